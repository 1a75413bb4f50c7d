/*
 * Gives the tests and the example one way to build a resumed Activity, put a view in it, drain the
 * main looper, build module data, and read back which URL Glide was asked to load.
 */
package com.torvilin.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.request.GenericRequest;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torvilin.shoppingguide.page.index.home.obj.HomePickData;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * What the tests and the example share: a plain Activity, module data, and what Glide was asked
 * to load into a view.
 */
public final class ViewTestSupport{

    private ViewTestSupport(){
    }

    public static Activity activity(){
        // setup() drives the Activity through create, start and resume.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Puts the view in the Activity and lets it lay out.
     */
    public static <V extends View> V show(Activity activity, V view){
        activity.setContentView(view);
        idle();
        return view;
    }

    public static void idle(){
        // Runs every task queued on the main looper, including the layout passes that
        // RecyclerViews request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static HomePickData pickData(String moduleDataJson){
        JsonObject data = new JsonObject();
        data.addProperty("moduleTitle", "pick");
        data.addProperty("moduleDataJsonStr", moduleDataJson);
        // Going through Gson fills the private fields, which have no setters.
        return new Gson().fromJson(data, HomePickData.class);
    }

    /**
     * Module JSON with one banner, without a jump, for each URL.
     */
    public static String banners(String... urls){
        StringBuilder json = new StringBuilder("{\"bannerItemList\":[");
        for (int i = 0; i < urls.length; i++){
            // URLs go in unescaped, so they must hold no quote or backslash; banners("a", "b")
            // gives {"bannerItemList":[{"bannerImgUrl":"a"},{"bannerImgUrl":"b"}]}.
            json.append(i == 0 ? "" : ",").append("{\"bannerImgUrl\":\"").append(urls[i]).append("\"}");
        }
        return json.append("]}").toString();
    }

    /**
     * The model (the URL) of the Glide request on the view, or null when Glide never loaded into it.
     */
    public static Object glideModel(View view) throws ReflectiveOperationException{
        if (!(view.getTag() instanceof GenericRequest)){
            return null;
        }
        // The URL sits in GenericRequest's private model field, so it is read by reflection.
        Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }
}
