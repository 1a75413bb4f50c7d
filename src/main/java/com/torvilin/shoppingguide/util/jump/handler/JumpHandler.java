/*
 * Turns a JumpBean into an ACTION_VIEW Intent and starts it from the given Activity.
 */
package com.torvilin.shoppingguide.util.jump.handler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dtk.lib_base.entity.JumpBean;

/**
 * Opens the target of a jump.
 */
public class JumpHandler{

    public static final String EXTRA_JUMP_TYPE = "jump_type";
    public static final String EXTRA_JUMP_UID = "jump_uid";

    /**
     * Starts an ACTION_VIEW Intent on the jump value, with the jump type and uid as extras.
     */
    public static void handleJump(Activity activity, JumpBean jumpBean, String jumpUid){
        // Uri.parse does not check the value, so a bare goods id such as 123 becomes the data
        // string 123; a null jumpBean throws here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpBean.getJump_value()));
        intent.putExtra(EXTRA_JUMP_TYPE, jumpBean.getJump_type());
        intent.putExtra(EXTRA_JUMP_UID, jumpUid);
        activity.startActivity(intent);
    }
}
