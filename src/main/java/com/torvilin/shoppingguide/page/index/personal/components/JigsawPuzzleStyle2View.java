/*
 * Shows a home-pick module as a grid of banner cells and turns a tap on a cell into a tracked
 * click followed by a jump. The constructor inflates the layout into this view and binds root and
 * recyclerView, so both exist before bindData runs. bindData parses the module's JSON into banner
 * data and stops when no banners come out. Otherwise it builds a fresh layout manager and adapter
 * on every call. The position argument is used as the grid's column count for the layout manager,
 * the spacing decoration and the adapter.
 */
package com.torvilin.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1394169.R;
import com.torvilin.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.torvilin.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.torvilin.shoppingguide.page.index.home.obj.HomePickData;
import com.torvilin.shoppingguide.page.index.home.obj.MTopBannerData;
import com.torvilin.shoppingguide.util.jump.handler.JumpHandler;
import com.torvilin.shoppingguide.util.stat.event.common.AppShowOpParamsBean;
import com.torvilin.shoppingguide.util.stat.event.common.EventTrackUtil;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public class JigsawPuzzleStyle2View extends FrameLayout{

    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.recycerview)
    RecyclerView recyclerView;

    /**
     * Application context, handed to the adapter and to every tracking call.
     */
    private Context appContext;
    /**
     * The view's context cast to an Activity, so construction throws ClassCastException for any
     * other context. JumpHandler receives it on each tap.
     */
    private Activity activity;
    private String moduleDataJson;
    private String moduleTitle;
    private int position;
    private MTopBannerData bannerData;
    private HomePickData homePickData;
    private int cachedInt;
    /**
     * Kept so the spacing decoration is added at most once. It keeps the column count of the first
     * bind that got past the empty check.
     */
    private GridSpacingItemDecoration gridDecoration;

    public JigsawPuzzleStyle2View(@NonNull Context context){
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);

        appContext = getContext().getApplicationContext();
        activity = (Activity) getContext();
    }

    public void bindData(final HomePickData homePickData, int position){
        this.position = position;
        this.homePickData = homePickData;
        // Any parse failure is swallowed and leaves bannerData null, so the check below returns.
        bannerData = null;
        try{
            moduleTitle = this.homePickData.getModuleTitle();
            moduleDataJson = this.homePickData.getModuleDataJsonStr();
            bannerData = new Gson().fromJson(moduleDataJson, new TypeToken<MTopBannerData>(){}.getType());
        } catch (Exception ignored){}

        if (bannerData == null || bannerData.getBannerItemList() == null || bannerData.getBannerItemList().isEmpty()){
            return;
        }

        // Columns equal position: a position of 2 lays the banners out in two vertical columns.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(this.position, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A new adapter on each bind replaces the earlier one, so no cells from a previous module
        // are reused.
        DetailsStillsAdapter detailsStillsAdapter = new DetailsStillsAdapter(appContext);
        recyclerView.setAdapter(detailsStillsAdapter);
        // The decoration is added only once so repeated binds do not stack spacing
        if (gridDecoration == null){
            gridDecoration = new GridSpacingItemDecoration(this.position, 0, true);
            recyclerView.addItemDecoration(gridDecoration);
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The adapter gets the whole HomePickData and the column count, not the parsed bannerData.
        // The parse above only decides whether anything is shown.
        detailsStillsAdapter.setData(homePickData, this.position);
        // bannerItem and pos arrive through the adapter's callback; a banner without a JumpBean
        // does nothing when tapped.
        detailsStillsAdapter.setOnBannerClickListener((bannerItem, pos) -> {
            JumpBean jumpBean = bannerItem.getJumpBean();
            if (jumpBean != null){
                int jumpType = jumpBean.getJump_type();
                AppShowOpParamsBean appShowOpParamsBean = new AppShowOpParamsBean();
                appShowOpParamsBean.setEventType("click");
                // The column name is one-based: a tap reported as pos 0 is logged as banner1, pos
                // 2 as banner3.
                appShowOpParamsBean.setColumnName("首页轮播banner" + (pos + 1));
                appShowOpParamsBean.setPagePath("首页/首页顶部分类1");

                Properties properties = new Properties();
                // Jump type 1 logs a goods item with the jump value as gid. Every other type logs
                // a normal item whose properties come from putJumpProperties, and its return value
                // replaces the empty set.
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

                // The page path and column name are the same ones sent with the event, so the jump
                // uid matches the logged click.
                String jumpUid = EventTrackUtil.getJumpUid(false, appShowOpParamsBean.getPagePath(), appShowOpParamsBean.getColumnName());
                JumpHandler.handleJump(activity, jumpBean, jumpUid);
            }

        });
    }

    @Override
    public void setBackgroundColor(int color){
        // Colours the inflated root layout rather than this FrameLayout, so a module background
        // set by callers reaches the visible content.
        root.setBackgroundColor(color);
    }
}
