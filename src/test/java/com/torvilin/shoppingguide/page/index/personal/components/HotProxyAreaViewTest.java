/*
 * Checks the personal entry grid: it lays out one row with a column per entry, labels each cell,
 * prefers a remote image over a bundled drawable, reports clicks by position, and ignores
 * setNewData while its data is locked. An empty list still leaves a grid of one column.
 */
package com.torvilin.shoppingguide.page.index.personal.components;

import static com.torvilin.shoppingguide.ViewTestSupport.activity;
import static com.torvilin.shoppingguide.ViewTestSupport.glideModel;
import static com.torvilin.shoppingguide.ViewTestSupport.idle;
import static com.torvilin.shoppingguide.ViewTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1394169.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotProxyAreaViewTest{

    private Activity activity;
    private HotProxyAreaView view;

    @Before
    public void setUp(){
        activity = activity();
        view = show(activity, new HotProxyAreaView(activity));
    }

    private static List<PersonalTkConfigBean> entries(String json){
        // The TypeToken keeps the element type, which Gson needs to build PersonalTkConfigBean
        // objects instead of maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<PersonalTkConfigBean>>(){}.getType());
    }

    private List<PersonalTkConfigBean> threeEntries(){
        // Entry 1 has a remote image, entry 2 an empty img with a bundled drawable, and entry 3 an
        // empty text with a name, which the tests expect as its label.
        return entries("[{\"img\":\"http://localhost/order.png\",\"text\":\"Orders\",\"name\":\"order\"},"
                + "{\"img\":\"\",\"imgResourceId\":" + R.drawable.shape_personal_list_bac + ",\"text\":\"Fans\"},"
                + "{\"img\":\"http://localhost/earn.png\",\"text\":\"\",\"name\":\"Earnings\"}]");
    }

    private String label(int position){
        return ((TextView) view.getChildAt(position).findViewById(R.id.tv_label)).getText().toString();
    }

    private int spanCount(){
        return ((ScrollerGridLayoutManager) view.getLayoutManager()).getSpanCount();
    }

    @Test
    public void showsEntriesInOneRowAndReportsClicks(){
        List<PersonalTkConfigBean> entries = threeEntries();
        int[] clicked = {-1};
        view.setOnItemClickListener((adapter, cell, position) -> clicked[0] = position);

        view.setNewData(entries);
        idle();

        assertEquals(3, spanCount());
        assertEquals(3, view.getChildCount());
        // Equal tops show that all three cells share the first row.
        assertEquals(view.getChildAt(0).getTop(), view.getChildAt(2).getTop());
        assertEquals("Orders", label(0));
        assertEquals("Fans", label(1));
        assertEquals("Earnings", label(2));

        view.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        // getItemAt hands back the very object passed in, not a copy.
        assertSame(entries.get(2), view.getItemAt(2));
    }

    @Test
    public void remoteImageFirstThenBundledResource() throws Exception{
        view.setNewData(threeEntries());
        idle();

        View remote = view.getChildAt(0).findViewById(R.id.imageView);
        View bundled = view.getChildAt(1).findViewById(R.id.imageView);
        assertEquals("http://localhost/order.png", glideModel(remote));
        assertNull(remote.getBackground());
        assertNull(glideModel(bundled));
        // getDrawable builds a new Drawable each time, so the shared constant state is compared
        // instead.
        assertEquals(activity.getDrawable(R.drawable.shape_personal_list_bac).getConstantState(),
                bundled.getBackground().getConstantState());
    }

    @Test
    public void lockedDataIgnoresSetNewDataUntilUnlocked(){
        List<PersonalTkConfigBean> entries = threeEntries();

        // While locked, the span count and items follow the two locked entries, and setNewData
        // with three entries changes neither.
        view.setDataAndLock(entries.subList(0, 2), true);
        view.setNewData(entries);
        idle();
        assertEquals(2, spanCount());
        assertEquals(2, view.getAdapter().getItemCount());

        // Passing false unlocks, after which setNewData's three entries replace the one just set;
        // span count and item lookup need no layout, so there is no idle.
        view.setDataAndLock(entries.subList(0, 1), false);
        view.setNewData(entries);
        assertEquals(3, spanCount());
        assertSame(entries.get(2), view.getItemAt(2));
    }

    @Test
    public void noEntriesLeaveOneEmptyColumn(){
        view.setNewData(new ArrayList<>());
        idle();
        // GridLayoutManager rejects a span count below 1, so no entries still give one column.
        assertEquals(1, spanCount());
        assertEquals(0, view.getChildCount());

        view.setDataAndLock(new ArrayList<>(), true);
        assertEquals(1, spanCount());
    }
}
