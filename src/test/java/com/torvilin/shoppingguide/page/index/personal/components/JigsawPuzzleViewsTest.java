/*
 * Checks how each jigsaw module view maps banners to its image slots. Styles 3 and 4 fill fixed
 * slots in banner order and leave the rest empty, style 2 shows every banner in a staggered grid
 * of the given column count, and a background colour lands on the inner root view. Data that
 * yields no banners leaves an already bound view unchanged and a new one empty.
 */
package com.torvilin.shoppingguide.page.index.personal.components;

import static com.torvilin.shoppingguide.ViewTestSupport.activity;
import static com.torvilin.shoppingguide.ViewTestSupport.banners;
import static com.torvilin.shoppingguide.ViewTestSupport.glideModel;
import static com.torvilin.shoppingguide.ViewTestSupport.idle;
import static com.torvilin.shoppingguide.ViewTestSupport.pickData;
import static com.torvilin.shoppingguide.ViewTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JigsawPuzzleViewsTest{

    private static final String URL = "http://localhost/banner";

    private Activity activity;

    @Before
    public void setUp(){
        activity = activity();
    }

    @Test
    public void style3FillsOneSlotPerBanner() throws Exception{
        JigsawPuzzleStyle3View view = show(activity, new JigsawPuzzleStyle3View(activity));

        view.bindData(pickData(banners(URL + 1, URL + 2)), 0);
        // Set after binding, the colour is expected on root rather than on the view itself.
        view.setBackgroundColor(Color.RED);

        assertEquals(URL + 1, glideModel(view.img1));
        assertEquals(URL + 2, glideModel(view.img2));
        // Two banners for three slots leave img3 never loaded.
        assertNull(glideModel(view.img3));
        assertEquals(Color.RED, ((ColorDrawable) view.root.getBackground()).getColor());
    }

    @Test
    public void style4FillsOnlyItsFourSlots() throws Exception{
        JigsawPuzzleStyle4View view = show(activity, new JigsawPuzzleStyle4View(activity));

        // Five banners for four slots: the fifth has nowhere to go.
        view.bindData(pickData(banners(URL + 1, URL + 2, URL + 3, URL + 4, URL + 5)), 0);

        assertEquals(URL + 1, glideModel(view.img1));
        assertEquals(URL + 2, glideModel(view.img2));
        assertEquals(URL + 3, glideModel(view.img3));
        assertEquals(URL + 4, glideModel(view.img4));
    }

    @Test
    public void style2ShowsBannersInAStaggeredGrid() throws Exception{
        JigsawPuzzleStyle2View view = show(activity, new JigsawPuzzleStyle2View(activity));

        view.bindData(pickData(banners(URL + 1, URL + 2, URL + 3)), 2);
        view.setBackgroundColor(Color.BLUE);
        // Layout of the grid's children runs on the main looper.
        idle();

        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) view.recyclerView.getLayoutManager();
        assertEquals(2, layoutManager.getSpanCount());
        assertEquals(StaggeredGridLayoutManager.VERTICAL, layoutManager.getOrientation());
        assertEquals(3, view.recyclerView.getChildCount());
        for (int i = 0; i < 3; i++){
            assertEquals(URL + (i + 1), glideModel(view.recyclerView.getChildAt(i)));
        }
        assertEquals(Color.BLUE, ((ColorDrawable) view.root.getBackground()).getColor());
    }

    @Test
    public void unusableModuleDataLeavesEachViewAsItWas() throws Exception{
        // Malformed JSON, a null list and an empty list all give no banners.
        String[] unusable = {"not json", "{\"bannerItemList\":null}", "{\"bannerItemList\":[]}"};

        JigsawPuzzleStyle2View style2 = show(activity, new JigsawPuzzleStyle2View(activity));
        style2.bindData(pickData(banners(URL + 1)), 2);
        // Keeping the adapter shows that later binds did not swap in a new one.
        RecyclerView.Adapter<?> adapter = style2.recyclerView.getAdapter();
        // Styles 3 and 4 are bound without being shown; their slots are read straight off the
        // views.
        JigsawPuzzleStyle3View style3 = new JigsawPuzzleStyle3View(activity);
        style3.bindData(pickData(banners(URL + 1)), 0);
        JigsawPuzzleStyle4View style4 = new JigsawPuzzleStyle4View(activity);
        style4.bindData(pickData(banners(URL + 1)), 0);

        for (String json : unusable){
            style2.bindData(pickData(json), 2);
            style3.bindData(pickData(json), 0);
            style4.bindData(pickData(json), 0);
            // The JSON is the message, naming the case that failed.
            assertSame(json, adapter, style2.recyclerView.getAdapter());
            assertEquals(json, URL + 1, glideModel(style3.img1));
            assertEquals(json, URL + 1, glideModel(style4.img1));
        }

        JigsawPuzzleStyle3View fresh = new JigsawPuzzleStyle3View(activity);
        // A view never bound with banners keeps its slot unloaded, and malformed JSON does not
        // throw out of bindData.
        fresh.bindData(pickData("not json"), 0);
        assertNull(glideModel(fresh.img1));
    }
}
