/*
 * Turns a home pick module's JSON into a list of banner images for a RecyclerView. setData parses
 * the JSON into MTopBannerData, each cell loads its banner URL through DraweeImageLoader, and a
 * click on a cell goes to the single OnBannerClickListener with the banner and its current
 * position. The list is replaced whole on each setData, and the listener is read at click time, so
 * either may be set before or after binding.
 */
package com.torvilin.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1394169.R;
import com.dtk.lib_view.imageview.DraweeImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.torvilin.shoppingguide.page.index.home.obj.HomePickData;
import com.torvilin.shoppingguide.page.index.home.obj.MTopBannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * One image per banner of a home pick module.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.ViewHolder>{

    public interface OnBannerClickListener{
        void onBannerClick(MTopBannerData.BannerItem bannerItem, int position);
    }

    private final Context context;
    /**
     * Starts empty, so the adapter reports no items until setData runs.
     */
    private List<MTopBannerData.BannerItem> bannerItems = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;

    public DetailsStillsAdapter(Context context){
        this.context = context;
    }

    /**
     * Shows the banners of the module's JSON. columns is the grid's span count, which the layout
     * manager already applies.
     */
    public void setData(HomePickData homePickData, int columns){
        // Gson returns null for a null JSON string and throws on malformed JSON; the null result
        // is handled on the next line.
        MTopBannerData bannerData = new Gson().fromJson(homePickData.getModuleDataJsonStr(), MTopBannerData.class);
        // A module without bannerItemList gets an empty list, so getItemCount and onBindViewHolder
        // need no null checks.
        bannerItems = bannerData == null || bannerData.getBannerItemList() == null
                ? new ArrayList<>() : bannerData.getBannerItemList();
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener){
        this.onBannerClickListener = onBannerClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // The cell layout's root must be a SuperDraweeView, or this cast fails.
        return new ViewHolder((SuperDraweeView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_index_home_pick_modules_details_stills_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        MTopBannerData.BannerItem item = bannerItems.get(position);
        DraweeImageLoader.with(context).load(item.getBannerImgUrl(), holder.image, 0);
        holder.image.setOnClickListener(v -> {
            if (onBannerClickListener != null){
                // The banner is the one captured at bind time, while the position is read at click
                // time and may differ if items have moved since.
                onBannerClickListener.onBannerClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount(){
        return bannerItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        final SuperDraweeView image;

        ViewHolder(SuperDraweeView image){
            super(image);
            this.image = image;
        }
    }
}
