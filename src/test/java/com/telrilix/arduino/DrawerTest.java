/*
 * Checks HomePage's navigation drawer: its row texts and icons, how the home and content_frame
 * menu items open and close it, and what tapping a row starts, such as store pages, a mail chooser
 * or the Updates dialog. Rows are found by their HomeObject text. Under Robolectric, settle moves
 * the drawer's slide along by hand.
 */
package com.telrilix.arduino;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draberex.dialogs.Updates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerShowsIconRowsAndTheMenuItemsToggleIt() {
        HomePage home = App.start();
        ListView drawer = drawerList(home);
        assertEquals(Arrays.asList("Remove Ads", "Updates", "Free App of the Day", "Arduino Complete",
                "Arduino Examples", "Arduino Boards", "Facebook", "Feedback", "Rate App", "Share App",
                "Our Free Apps"), texts(drawer));
        // getView builds a fresh row for index 1, the Updates row; slot 0 of the compound
        // drawables is the left icon that SliderAdapter sets.
        TextView row = (TextView) drawer.getAdapter().getView(1, null, drawer);
        assertEquals("Updates", row.getText().toString());
        assertNotNull(row.getCompoundDrawables()[0]);

        DrawerLayout layout = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        // Choosing the home item opens the drawer, but the open state is reached only after settle
        // runs the slide.
        home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(layout);
        assertTrue(layout.isDrawerOpen(GravityCompat.START));

        // The content_frame id used as a menu item toggles the drawer: the first call closes the
        // open drawer and the second opens it again.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.content_frame));
        settle(layout);
        assertFalse(layout.isDrawerOpen(GravityCompat.START));
        home.onOptionsItemSelected(new RoboMenuItem(R.id.content_frame));
        settle(layout);
        assertTrue(layout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void linkRowsOpenTheirStorePages() {
        HomePage home = App.start();
        tapRow(home, "Arduino Complete");
        // getNextStartedActivity removes the oldest started intent from the queue, so each tap is
        // followed by exactly one read.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(home.getString(R.string.play_store_arduino_complete_free), store.getDataString());

        // Rate App opens the store page for this app's own package id.
        tapRow(home, "Rate App");
        assertEquals("https://play.google.com/store/apps/details?id=com.telrilix.arduino_libraries",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackAndShareRowsOpenAMailChooser() {
        HomePage home = App.start();
        tapRow(home, "Feedback");
        // Feedback wraps an ACTION_SEND mail in a chooser; the mail goes to the to_email string
        // and its subject is the app name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share your feedback...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {home.getString(R.string.to_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Arduino Libraries", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tapRow(home, "Share App");
        // Share App uses the same chooser, but its recipient list holds one empty string.
        mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void updatesShowOnceAVersionAndAlwaysFromTheDrawer() {
        HomePage home = App.start();
        // The first start shows Updates by itself, because no update_read key is stored yet for
        // this version.
        Dialog updates = ShadowDialog.getLatestDialog();
        assertTrue(updates instanceof Updates && updates.isShowing());
        // inAppOK is the CustomAlert's button; its click dismisses the dialog, and the dismiss
        // listener stores the key.
        updates.findViewById(R.id.inAppOK).performClick();
        App.idle();
        assertFalse(updates.isShowing());
        // With version name 2.7 the stored key is update_read2.7.
        assertTrue(home.getSharedPreferences("myPref", Context.MODE_PRIVATE).contains("update_read2.7"));

        // A second start with the key stored shows no new dialog, so the count of shown dialogs
        // stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        home = App.start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Opened from the drawer, the dialog shows whether or not the key is stored.
        tapRow(home, "Updates");
        assertTrue(ShadowDialog.getLatestDialog() instanceof Updates && ShadowDialog.getLatestDialog().isShowing());
    }

    static ListView drawerList(HomePage home) {
        return (ListView) home.findViewById(R.id.left_drawer);
    }

    static void tapRow(HomePage home, String text) {
        App.tap(drawerList(home), texts(drawerList(home)).indexOf(text));
    }

    /**
     * Drawer items are HomeObjects, so each row's text comes from getText, not from toString.
     */
    static java.util.List<String> texts(ListView drawer) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            texts.add(((com.draberex.objects.HomeObject) drawer.getAdapter().getItem(i)).getText());
        }
        return texts;
    }

    /** Under Robolectric the drawer slides only from computeScroll, which no drawing calls. */
    static void settle(DrawerLayout layout) {
        App.idle();
        // Moving the clock on by a second lets the slide's time pass; computeScroll then moves the
        // drawer to where that time puts it, and the final idle delivers the open or closed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.computeScroll();
        App.idle();
    }
}
