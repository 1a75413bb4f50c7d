/*
 * Binds a Context once through with() and then loads a URL into a SuperDraweeView with Glide,
 * adding a placeholder only when a resource id is given.
 */
package com.dtk.lib_view.imageview;

import android.content.Context;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads remote images into SuperDraweeViews through Glide.
 */
public class DraweeImageLoader{

    private final Context context;

    private DraweeImageLoader(Context context){
        this.context = context;
    }

    public static DraweeImageLoader with(Context context){
        return new DraweeImageLoader(context);
    }

    /**
     * placeholderResId 0 shows no placeholder while the image loads.
     */
    public void load(String url, SuperDraweeView view, int placeholderResId){
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (placeholderResId != 0){
            request = request.placeholder(placeholderResId);
        }
        // Glide keeps this request on the view, which is what ViewTestSupport.glideModel reads
        // back in the tests.
        request.into(view);
    }
}
