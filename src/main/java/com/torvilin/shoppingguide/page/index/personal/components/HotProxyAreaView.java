package com.torvilin.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1394169.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of entries that never scrolls on its own. It starts at three columns, but every data set
 * changes the span count to the item count, and to one column when there are no items.
 */
public class HotProxyAreaView extends RecyclerView{

    public static class MineProxyGridAdapter extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder>{


        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data){
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item){
            bindItem(helper, item);
        }

        /**
         * The image and the label each fall back independently, so an item can show a remote image
         * with its name, or a bundled image with its text.
         */
        protected void bindItem(BaseViewHolder helper, PersonalTkConfigBean item){
            AppCompatImageView imageView = helper.getView(R.id.imageView);
            // Prefer the remote image; fall back to the bundled resource
            if (!StringUtil.isEmpty(item.getImg())){
                Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);
            } else {
                // A recycled cell drops the remote image of its earlier item.
                Glide.clear(imageView);
                imageView.setImageDrawable(null);
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            // When the text is empty, the name is shown instead.
            if (StringUtil.isEmpty(item.getText())){
                helper.setText(R.id.tv_label, item.getName());
            } else {
                helper.setText(R.id.tv_label, item.getText());
            }
        }
    }

    /**
     * Starts with no data. The one adapter instance serves the view for its whole lifetime.
     */
    private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
    private boolean dataLocked = false;
    private ScrollerGridLayoutManager layoutManager;

    public HotProxyAreaView(Context context){
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));
        layoutManager = new ScrollerGridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        // Both scroll flags are off so a parent scroller handles all scrolling.
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener){
        adapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItemAt(int index){
        return adapter.getItem(index);
    }

    /**
     * Does nothing while locked, so only setDataAndLock can replace the items then. Span count
     * equals item count, which puts all items in one row: 4 items give 4 columns, none gives 1.
     */
    public void setNewData(List<PersonalTkConfigBean> data){
        if (!dataLocked){
            adapter.setNewData(data);
            setSpanCount(data.size());
        }
    }

    /**
     * Always applies the data, even when locked. The flag decides whether later setNewData calls
     * are ignored, and passing false unlocks.
     */
    public void setDataAndLock(List<PersonalTkConfigBean> data, boolean locked){
        this.dataLocked = locked;
        adapter.setNewData(data);
        setSpanCount(data.size());
    }

    public void setSpanCount(int spanCount){
        // The grid needs at least one column.
        layoutManager.setSpanCount(Math.max(1, spanCount));
    }
}
