/*
 * Shows up to four banner images from a home-pick module in fixed slots, and a tap on a filled
 * slot logs a click event and then performs the banner's jump. Construction inflates the layout
 * and binds root and the four slots. bindData parses the module JSON into banner data and returns
 * early when the list is null or empty. Banner i fills slot i, and slots past the last banner are
 * cleared, so the view can be rebound to a module with fewer banners.
 */
package com.torvilin.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1394169.R;
import com.torvilin.shoppingguide.page.index.home.obj.HomePickData;
import com.torvilin.shoppingguide.page.index.home.obj.MTopBannerData;
import com.torvilin.shoppingguide.util.jump.handler.JumpHandler;
import com.torvilin.shoppingguide.util.stat.event.common.AppShowOpParamsBean;
import com.torvilin.shoppingguide.util.stat.event.common.EventTrackUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class JigsawPuzzleStyle4View extends FrameLayout{

    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;

    private Context appContext;
    /**
     * The view's context cast to an Activity, which makes construction throw ClassCastException
     * for any other context. It is passed to JumpHandler on each tap.
     */
    private Activity activity;
    private String moduleDataJson;
    private String moduleTitle;
    private int position;
    private MTopBannerData bannerData;
    private HomePickData homePickData;

    public JigsawPuzzleStyle4View(@NonNull Context context){
        this(context, null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
        ButterKnife.bind(this);

        appContext = getContext().getApplicationContext();
        activity = (Activity) getContext();
    }

    public void bindData(final HomePickData homePickData, int position){
        this.position = position;
        this.homePickData = homePickData;
        // Exceptions from parsing, or from a null homePickData, are caught and dropped.
        try{
            moduleTitle = this.homePickData.getModuleTitle();
            moduleDataJson = this.homePickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleDataJson, new TypeToken<MTopBannerData>(){}.getType());
        } catch (Exception ignored){}

        // Returns before any slot changes when the list is null, missing or empty.
        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()){
            return;
        }

        // Slot order here fixes placement: img1 shows the first banner, img4 the fourth.
        List<SuperDraweeView> imageViews = new ArrayList<>();
        imageViews.add(img1);
        imageViews.add(img2);
        imageViews.add(img3);
        imageViews.add(img4);
        // Only as many banners as there are image slots are shown
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++){
            // Items past the fourth are skipped. With fewer items, the loop below clears the
            // unfilled slots.
            if (i < imageViews.size()){
                MTopBannerData.BannerItem item = bannerData.getBannerItemList().get(i);
                DraweeImageLoader.with(appContext).load(item.getBannerImgUrl(), imageViews.get(i), 0);
                // Effectively final copy of i for the lambda. item is captured likewise, so every
                // listener refers to its own banner and index.
                int pos = i;
                imageViews.get(i).setOnClickListener(v -> {
                    JumpBean jumpBean = item.getJumpBean();
                    if (jumpBean != null){
                        int jumpType = jumpBean.getJump_type();
                        AppShowOpParamsBean appShowOpParamsBean = new AppShowOpParamsBean();
                        appShowOpParamsBean.setEventType("click");
                        // Index is logged one-based: a tap on the fourth slot becomes banner4.
                        appShowOpParamsBean.setColumnName("首页轮播banner" + (pos + 1));
                        appShowOpParamsBean.setPagePath("首页/首页顶部分类1");

                        Properties properties = new Properties();
                        // Type 1 marks the click as goods and stores the jump value as gid. Other
                        // types mark it normal and take properties from putJumpProperties, whose
                        // return value replaces the empty set.
                        if (jumpType == 1){
                            appShowOpParamsBean.setItemType("goods");
                            properties.put("gid", jumpBean.getJump_value());
                        } else {
                            appShowOpParamsBean.setItemType("normal");
                            properties = EventTrackUtil.putJumpProperties(properties, jumpBean);
                        }
                        appShowOpParamsBean.setProperties(properties);

                        EventTrackUtil.trackEvent(appContext, appShowOpParamsBean.getEventType(),
                                appShowOpParamsBean.getColumnName(), appShowOpParamsBean.getPagePath(), appShowOpParamsBean.getItemType(), appShowOpParamsBean.getProperties());

                        // The uid reuses the event's page path and column name, so the jump can be
                        // matched to the logged click.
                        String jumpUid = EventTrackUtil.getJumpUid(false, appShowOpParamsBean.getPagePath(), appShowOpParamsBean.getColumnName());
                        JumpHandler.handleJump(activity, jumpBean, jumpUid);
                    }
                });
            }
        }
        // Slots past the last banner drop the image and listener of an earlier bind; a null url
        // clears the image.
        for (int i = bannerData.getBannerItemList().size(); i < imageViews.size(); i++){
            // Example: with three banners the loop runs once, for i = 3, emptying img4. With four
            // or more banners it does not run.
            DraweeImageLoader.with(appContext).load(null, imageViews.get(i), 0);
            imageViews.get(i).setOnClickListener(null);
        }
    }

    @Override
    public void setBackgroundColor(int color){
        // Sets the colour on the inflated root instead of this FrameLayout, so it shows behind the
        // four slots.
        root.setBackgroundColor(color);
    }
}
