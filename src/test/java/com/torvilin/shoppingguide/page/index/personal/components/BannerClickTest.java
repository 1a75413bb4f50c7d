/*
 * Checks what a banner click does in the three jigsaw module views: a banner with a jump logs
 * exactly one click event and then starts an ACTION_VIEW Intent, while a banner without one does
 * neither. Goods jumps and all other jump types log different item types and properties. Each
 * assertion reads the shared Robolectric log and the Activity's queue of started Intents, so the
 * order of click, then check, matters.
 */
package com.torvilin.shoppingguide.page.index.personal.components;

import static com.torvilin.shoppingguide.ViewTestSupport.activity;
import static com.torvilin.shoppingguide.ViewTestSupport.idle;
import static com.torvilin.shoppingguide.ViewTestSupport.pickData;
import static com.torvilin.shoppingguide.ViewTestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvilin.shoppingguide.util.jump.handler.JumpHandler;
import com.torvilin.shoppingguide.util.stat.event.common.EventTrackUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerClickTest{

    /**
     * The page path every module is expected to log and to put at the front of the jump uid.
     */
    private static final String PAGE = "首页/首页顶部分类1";
    /** Banner 1 leads to goods 123, banner 2 to a URL, banner 3 nowhere, banner 4 to a URL. */
    private static final String MODULE = "{\"bannerItemList\":["
            + "{\"bannerImgUrl\":\"http://localhost/1.png\",\"jumpBean\":{\"jump_type\":1,\"jump_value\":\"123\"}},"
            + "{\"bannerImgUrl\":\"http://localhost/2.png\",\"jumpBean\":{\"jump_type\":2,\"jump_value\":\"http://localhost/sale\"}},"
            + "{\"bannerImgUrl\":\"http://localhost/3.png\"},"
            + "{\"bannerImgUrl\":\"http://localhost/4.png\",\"jumpBean\":{\"jump_type\":3,\"jump_value\":\"http://localhost/four\"}}]}";

    private Activity activity;

    @Before
    public void setUp(){
        activity = activity();
        // Dropping whatever the Activity's setup logged lets the tests count tracked events from
        // zero.
        ShadowLog.reset();
    }

    private static List<ShadowLog.LogItem> tracked(){
        return ShadowLog.getLogsForTag(EventTrackUtil.TAG);
    }

    /**
     * The last tracked event is a click on column with the given item type and properties, and
     * the Activity then started an ACTION_VIEW Intent on target.
     */
    private void assertTrackedThenOpened(String column, String itemTypeAndProperties, String target, int jumpType){
        // Only the newest log line is checked, since one test clicks three times without clearing
        // the log.
        List<ShadowLog.LogItem> tracked = tracked();
        assertEquals("eventType=click columnName=" + column + " pagePath=" + PAGE + " itemType=" + itemTypeAndProperties,
                tracked.get(tracked.size() - 1).msg);
        // getNextStartedActivity removes the Intent it returns, so each check sees the Intent of
        // its own click.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(target, intent.getDataString());
        assertEquals(jumpType, intent.getIntExtra(JumpHandler.EXTRA_JUMP_TYPE, -1));
        // The uid is expected in raw joined form, not URL-encoded.
        assertEquals(PAGE + "/" + column, intent.getStringExtra(JumpHandler.EXTRA_JUMP_UID));
    }

    @Test
    public void goodsBannerIsTrackedThenOpened(){
        JigsawPuzzleStyle3View view = show(activity, new JigsawPuzzleStyle3View(activity));
        view.bindData(pickData(MODULE), 0);

        view.img1.performClick();

        assertEquals(1, tracked().size());
        // A goods jump, type 1, logs as item type goods with only gid, its value, in the
        // properties, and the value 123 is also the Intent's data string.
        assertTrackedThenOpened("首页轮播banner1", "goods properties={gid=123}", "123", 1);
    }

    @Test
    public void otherJumpsAreTrackedAsNormalInEveryStyle(){
        String sale = "normal properties={jump_type=2, jump_value=http://localhost/sale}";
        JigsawPuzzleStyle3View style3 = show(activity, new JigsawPuzzleStyle3View(activity));
        style3.bindData(pickData(MODULE), 0);
        style3.img2.performClick();
        assertTrackedThenOpened("首页轮播banner2", sale, "http://localhost/sale", 2);

        // Each show replaces the Activity's content view, so only the newest module is on screen.
        JigsawPuzzleStyle2View style2 = show(activity, new JigsawPuzzleStyle2View(activity));
        style2.bindData(pickData(MODULE), 2);
        // The staggered grid has no children until the main looper runs its layout.
        idle();
        // Child 1 is banner 2, the URL jump.
        style2.recyclerView.getChildAt(1).performClick();
        assertTrackedThenOpened("首页轮播banner2", sale, "http://localhost/sale", 2);

        JigsawPuzzleStyle4View style4 = show(activity, new JigsawPuzzleStyle4View(activity));
        style4.bindData(pickData(MODULE), 0);
        style4.img4.performClick();
        assertTrackedThenOpened("首页轮播banner4", "normal properties={jump_type=3, jump_value=http://localhost/four}",
                "http://localhost/four", 3);
    }

    @Test
    public void bannerWithoutJumpDoesNothing(){
        JigsawPuzzleStyle2View view = show(activity, new JigsawPuzzleStyle2View(activity));
        view.bindData(pickData(MODULE), 2);
        idle();

        // Child 2 is banner 3, which has no jumpBean.
        view.recyclerView.getChildAt(2).performClick();

        assertEquals(0, tracked().size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
