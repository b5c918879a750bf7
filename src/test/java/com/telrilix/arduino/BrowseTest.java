/*
 * Checks browsing the asset tree under ROOT from HomePage: folder rows show the next level's list,
 * page rows show the page in a WebView, and the toolbar arrow or the back key return one level.
 * Each test starts HomePage through App, taps rows by their text, and reads the toolbar title and
 * the one view in content_frame. The helpers open a fragment straight from a path and find the
 * toolbar's navigation button.
 */
package com.telrilix.arduino;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.webkit.WebView;

import com.draberex.commons.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Asset path of the root folder; the page test expects it as the folder of the base URL, under
     * the asset URL prefix.
     */
    static final String ROOT = "Arduino Complete/Arduino Libraries";

    @Test
    public void folderRowOpensNextLevelAndBackArrowPopsIt() {
        HomePage home = App.start();
        assertEquals("Arduino Libraries", App.title(home));
        // Rows are names with any .html ending dropped: the Servo row later opens Servo.html.
        assertEquals(Arrays.asList("EEPROM", "Ethernet", "Servo", "Wire"), App.rows((ListView) App.shown(home)));

        App.tap((ListView) App.shown(home), "Ethernet");
        assertEquals("Ethernet", App.title(home));
        assertEquals(Arrays.asList("Client", "Server"), App.rows((ListView) App.shown(home)));

        // Once the screen is below the root, the navigation button acts as the back arrow; the pop
        // only takes effect after idle, so idle runs before the title is read.
        navigationButton(home).performClick();
        App.idle();
        assertEquals("Arduino Libraries", App.title(home));
        // Back at the root the list is rebuilt with the same four rows as at the start.
        assertEquals(4, ((ListView) App.shown(home)).getAdapter().getCount());
    }

    @Test
    public void recreatedScreenShowsTheOpenFolderOnce() {
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        App.idle();
        App.tap((ListView) App.shown(controller.get()), "Ethernet");

        // recreate rebuilds the activity from its saved state; the restored fragment must not be
        // added a second time, which the child count of one checks.
        HomePage home = controller.recreate().get();
        App.idle();
        assertEquals("Ethernet", App.title(home));
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.content_frame)).getChildCount());
        assertEquals(Arrays.asList("Client", "Server"), App.rows((ListView) App.shown(home)));
    }

    @Test
    public void pageRowShowsThePageWithTheStylesheet() {
        HomePage home = App.start();
        App.tap((ListView) App.shown(home), "Servo");

        assertEquals("Servo", App.title(home));
        // The page is loaded as data with a base URL in its own folder, so the link
        // ../../css/look.css climbs from Arduino Libraries past Arduino Complete to the asset
        // root.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) App.shown(home)).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/" + ROOT + "/Servo.html", page.baseUrl);
        assertTrue(page.data.contains("href='../../css/look.css'"));
        assertTrue(page.data.contains("<h1>Servo</h1>"));
    }

    @Test
    public void backKeyPopsOneLevelThenFinishesAtTheRoot() {
        HomePage home = App.start();
        App.tap((ListView) App.shown(home), "Ethernet");
        App.tap((ListView) App.shown(home), "Client");

        // Two opened levels need two back presses to reach the root, and the activity stays open
        // through both.
        home.onBackPressed();
        App.idle();
        assertEquals("Ethernet", App.title(home));
        home.onBackPressed();
        App.idle();
        assertEquals("Arduino Libraries", App.title(home));
        assertTrue(!home.isFinishing());

        // At the root no level is left to pop, so this press finishes the activity; isFinishing is
        // set at once, with no idle.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void missingFolderShowsNoListAndMissingPageAnEmptyBody() {
        HomePage home = App.start();
        // A path with no asset folder leaves content_frame empty, because the fragment gives no
        // view.
        open(home, new StartList(), ROOT + "/Missing");
        assertNull(App.shown(home));

        // A missing page still loads, and its body holds only two line breaks.
        open(home, new ShowData(), ROOT + "/Missing.html");
        String data = shadowOf((WebView) App.shown(home)).getLastLoadDataWithBaseURL().data;
        assertTrue(data.endsWith("<body><br /><br /></body></html>"));
    }

    /**
     * Opens the fragment as HomePage would, passing the path under folder_name; the fragment
     * transaction commits only when the main looper is idled.
     */
    static void open(HomePage home, android.support.v4.app.Fragment fragment, String path) {
        Bundle args = new Bundle();
        args.putString("folder_name", path);
        Common.addFragment(home, fragment, args);
        App.idle();
    }

    /**
     * The first ImageButton child of the toolbar is taken as the navigation button; if there is
     * none, the test fails.
     */
    static View navigationButton(HomePage home) {
        for (int i = 0; i < home.toolbar.getChildCount(); i++) {
            if (home.toolbar.getChildAt(i) instanceof ImageButton) {
                return home.toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }
}
