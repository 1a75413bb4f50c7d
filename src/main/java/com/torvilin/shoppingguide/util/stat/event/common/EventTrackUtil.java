/*
 * Logs each tracked event as one formatted line, and builds the jump properties and jump uid that
 * go with a banner click.
 */
package com.torvilin.shoppingguide.util.stat.event.common;

import android.content.Context;
import android.util.Log;

import com.dtk.lib_base.entity.JumpBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Event tracking. There is no analytics backend: each event is written whole, as one line of the
 * Android log under TAG.
 */
public class EventTrackUtil{

    public static final String TAG = "EventTrack";

    public static void trackEvent(Context context, String eventType, String columnName, String pagePath,
                                  String itemType, Properties properties){
        Log.i(TAG, "eventType=" + eventType + " columnName=" + columnName + " pagePath=" + pagePath
                + " itemType=" + itemType + " properties=" + new TreeMap<>(properties));
    }

    /**
     * Puts the jump's type and value in as jump_type and jump_value.
     */
    public static Properties putJumpProperties(Properties properties, JumpBean jumpBean){
        properties.setProperty("jump_type", String.valueOf(jumpBean.getJump_type()));
        // Properties rejects null values, so a jump without a value throws here.
        properties.setProperty("jump_value", jumpBean.getJump_value());
        return properties;
    }

    /**
     * The uid of a jump: page path and column name joined by "/", URL-encoded in UTF-8 when
     * encode is true.
     */
    public static String getJumpUid(boolean encode, String pagePath, String columnName){
        // For example, page 首页/首页顶部分类1 and column 首页轮播banner2 give 首页/首页顶部分类1/首页轮播banner2;
        // encoding also turns the slashes into %2F.
        String uid = pagePath + "/" + columnName;
        if (!encode){
            return uid;
        }
        try{
            return URLEncoder.encode(uid, "UTF-8");
        } catch (UnsupportedEncodingException e){
            // Unreachable in practice, since every Java platform supports UTF-8.
            throw new IllegalStateException(e);
        }
    }
}
