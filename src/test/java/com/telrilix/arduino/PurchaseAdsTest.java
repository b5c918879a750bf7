/*
 * Checks the Remove Ads purchase and the ads HomePage shows. IabHelper here answers through the
 * main looper from OWNED, which decides what the inventory holds and whether a purchase succeeds.
 * The ad classes on the classpath log each shown ad under the tag Ads, and adsShown reads those
 * lines in order, so ads are counted by log lines. The stored in_app_remove_ads_purchased pref
 * decides whether a back press shows an ad.
 */
package com.telrilix.arduino;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.inapp_purchase.utils.IabHelper;
import com.common.inapp_purchase.utils.Logger;
import com.draberex.commons.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAdsTest {

    @After
    public void forgetOwnedItems() {
        // OWNED is static and outlives each test, so an item added in one test would otherwise
        // count as owned in the next.
        IabHelper.OWNED.clear();
    }

    @Test
    public void unpaidPurchaseLeavesTheRowAndPrefs() {
        HomePage home = App.start();
        assertEquals("Remove Ads", DrawerTest.texts(DrawerTest.drawerList(home)).get(0));

        // HomePage's billing callbacks log only while Logger.DEBUG is set, so it is needed here to
        // see onPurchaseError.
        Logger.DEBUG = true;
        // remove_ads is not in OWNED, so the purchase flow answers with a cancel response and
        // nothing is recorded.
        DrawerTest.tapRow(home, "Remove Ads");
        assertTrue(ShadowLog.getLogsForTag("HomePage In App").toString().contains("onPurchaseError"));
        assertEquals("Remove Ads", DrawerTest.texts(DrawerTest.drawerList(home)).get(0));
        assertFalse(Common.ifRemoveAdsPurchased(home));
    }

    @Test
    public void ownedItemHidesTheRowAndIsRecorded() {
        // Added before start, so the inventory query finds the item owned; the row is dropped and
        // the purchase is stored in prefs, which the second start reads.
        IabHelper.OWNED.add("remove_ads");
        HomePage home = App.start();
        assertFalse(DrawerTest.texts(DrawerTest.drawerList(home)).contains("Remove Ads"));
        assertTrue(Common.ifRemoveAdsPurchased(home));

        home = App.start();
        assertFalse(DrawerTest.texts(DrawerTest.drawerList(home)).contains("Remove Ads"));
    }

    @Test
    public void recordedPurchaseShowsTheSnackbarAndStopsTheBackAd() {
        HomePage home = App.start();
        // With no purchase recorded, a back press shows one ad.
        home.onBackPressed();
        assertEquals(1, adsShown().size());

        home = App.start();
        // Storing 1 under this key marks the purchase as recorded; tapping Remove Ads then drops
        // the row and shows a snackbar instead of starting a purchase.
        new Common(home).saveToPreferences(home.getString(R.string.in_app_remove_ads_purchased), "1");
        DrawerTest.tapRow(home, "Remove Ads");
        assertFalse(DrawerTest.texts(DrawerTest.drawerList(home)).contains("Remove Ads"));
        assertTrue(hasText(home.findViewById(android.R.id.content), "You already purchased for remove ads."));

        home.onBackPressed();
        // The count stays at one: the entry from the first back press is still logged, and this
        // press adds none.
        assertEquals(1, adsShown().size());
    }

    @Test
    public void openAdsShowsAdMobOnceLoadedElseAppBrain() {
        // Only create has run, and InterstitialAd posts its load to the main looper, so the first
        // open_ads falls back to AppBrain; after resume and idle the load has run, and the second
        // open_ads shows the InterstitialAd.
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).create();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.open_ads));
        controller.start().resume();
        App.idle();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.open_ads));

        // Free App of the Day shows the AppBrain interstitial directly, which makes the third
        // entry in the log.
        DrawerTest.tapRow(controller.get(), "Free App of the Day");
        List<String> expected = new ArrayList<>();
        expected.add("AppBrain interstitial");
        expected.add("AdMob interstitial");
        expected.add("AppBrain interstitial");
        assertEquals(expected, adsShown());
    }

    static List<String> adsShown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            shown.add(item.msg);
        }
        return shown;
    }

    /**
     * Searches the view tree depth first for a TextView with exactly this text; this is how the
     * snackbar's message is found.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
