/*
 * Lays the three home pick module views and the personal entry grid into one scrolling page of a
 * Robolectric Activity, binds them to a JSON sample and prints what each cell or slot was asked to
 * load. The order matters: show the page, bind, drain the main looper so the RecyclerViews create
 * their children, read the views, then click. Each click is reported through what the app code
 * leaves behind: EventTrackUtil lines in the Android log and the Intent the Activity was asked to
 * start.
 */
import static com.torvilin.shoppingguide.ViewTestSupport.glideModel;
import static com.torvilin.shoppingguide.ViewTestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1394169.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.google.gson.Gson;
import com.torvilin.shoppingguide.ViewTestSupport;
import com.torvilin.shoppingguide.page.index.home.obj.HomePickData;
import com.torvilin.shoppingguide.page.index.personal.components.HotProxyAreaView;
import com.torvilin.shoppingguide.page.index.personal.components.JigsawPuzzleStyle2View;
import com.torvilin.shoppingguide.page.index.personal.components.JigsawPuzzleStyle3View;
import com.torvilin.shoppingguide.page.index.personal.components.JigsawPuzzleStyle4View;
import com.torvilin.shoppingguide.util.stat.event.common.EventTrackUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The host's part, and no more: a plain Activity showing the three home pick modules and the
 * personal entry grid bound to the JSON file named by -Dexample.json. It prints what each view
 * shows, then clicks the first banner of each module and prints what was tracked and opened.
 * Not a test: Surefire runs it only when asked with -Dtest=ShoppingGuideExample.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingGuideExample{

    /**
     * Gson fills these by name from the sample's top-level keys; a missing key leaves its field
     * null or 0.
     */
    static class Sample{
        int columns;
        HomePickData style2;
        HomePickData style3;
        HomePickData style4;
        List<PersonalTkConfigBean> personalEntries;
    }

    @Test
    public void run() throws Exception{
        // Without the property, a relative path is used, resolved against the working directory.
        String path = System.getProperty("example.json", "example/sample.json");
        // A missing file or malformed JSON throws here, before any view is built.
        Sample sample = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Sample.class);

        Activity activity = ViewTestSupport.activity();
        JigsawPuzzleStyle2View style2 = new JigsawPuzzleStyle2View(activity);
        JigsawPuzzleStyle3View style3 = new JigsawPuzzleStyle3View(activity);
        JigsawPuzzleStyle4View style4 = new JigsawPuzzleStyle4View(activity);
        HotProxyAreaView entries = new HotProxyAreaView(activity);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(style2);
        page.addView(style3);
        page.addView(style4);
        page.addView(entries);
        ScrollView screen = new ScrollView(activity);
        screen.addView(page);
        ViewTestSupport.show(activity, screen);

        // Only style 2 takes a column count, which becomes its grid's span count; styles 3 and 4
        // get 0.
        style2.bindData(sample.style2, sample.columns);
        style3.bindData(sample.style3, 0);
        style4.bindData(sample.style4, 0);
        // A sample without personalEntries leaves the grid empty rather than passing null to
        // setNewData.
        if (sample.personalEntries != null){
            entries.setNewData(sample.personalEntries);
        }
        entries.setOnItemClickListener((adapter, view, position) ->
                System.out.println("entry clicked: " + position));
        // The RecyclerViews add their cells in a layout pass queued on the main looper, so the
        // child counts below depend on this.
        idle();

        RecyclerView grid = style2.findViewById(R.id.recycerview);
        System.out.println("style 2, " + grid.getChildCount() + " cells:");
        for (int i = 0; i < grid.getChildCount(); i++){
            System.out.println("  cell " + (i + 1) + " loads " + glideModel(grid.getChildAt(i)));
        }
        printSlots("style 3", style3, R.id.img1, R.id.img2, R.id.img3);
        printSlots("style 4", style4, R.id.img1, R.id.img2, R.id.img3, R.id.img4);
        // The cast holds because the grid uses ScrollerGridLayoutManager, a GridLayoutManager
        // subtype.
        System.out.println("personal entries, " + entries.getChildCount() + " cells in "
                + ((GridLayoutManager) entries.getLayoutManager()).getSpanCount() + " columns:");
        for (int i = 0; i < entries.getChildCount(); i++){
            View cell = entries.getChildAt(i);
            View image = cell.findViewById(R.id.imageView);
            // A cell that Glide loaded nothing into is reported by the bundled resource id of
            // entry i, taking child i as adapter position i.
            System.out.println("  \"" + ((TextView) cell.findViewById(R.id.tv_label)).getText() + "\" "
                    + (glideModel(image) != null ? "loads " + glideModel(image)
                    : "shows resource " + entries.getItemAt(i).getImgResourceId()));
        }

        // With no style 2 banners there is no child 0, and click then prints no tracked lines and
        // that nothing was started.
        click(activity, "style 2 cell 1", grid.getChildAt(0));
        click(activity, "style 3 img1", style3.findViewById(R.id.img1));
        click(activity, "style 4 img1", style4.findViewById(R.id.img1));
    }

    private static void printSlots(String name, View module, int... ids) throws Exception{
        System.out.println(name + ":");
        for (int i = 0; i < ids.length; i++){
            Object url = glideModel(module.findViewById(ids[i]));
            System.out.println("  img" + (i + 1) + (url == null ? " shows nothing" : " loads " + url));
        }
    }

    /**
     * Clearing the log first limits the printout to this click's events; getNextStartedActivity
     * removes the Intent it returns, so no later click reports it again.
     */
    private static void click(Activity activity, String name, View banner){
        ShadowLog.reset();
        if (banner != null){
            banner.performClick();
        }
        System.out.println("click on " + name + ":");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EventTrackUtil.TAG)){
            System.out.println("  tracked " + item.msg);
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        System.out.println(intent == null ? "  started nothing"
                : "  started " + intent.getAction() + " on " + intent.getDataString() + " with " + intent.getExtras());
    }
}
