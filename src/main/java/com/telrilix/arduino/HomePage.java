/*
 * Runs the main screen of the app. It hosts a navigation drawer and a content frame that holds
 * folder lists, and in the free build it shows ads and sells a remove-ads in-app purchase.
 * onCreate builds the toolbar, the drawer and its option list, and places the root StartList on
 * first launch. It then starts the purchase check and initialises the AppBrain and StartApp SDKs.
 * Other fragments reach into this activity: StartList changes the toolbar and drawer toggle, and
 * ShowData reads admobLoaded and interstitial. Back presses pop folder fragments, and at the root
 * they may show an ad before finishing.
 */
package com.telrilix.arduino;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.draberex.adapters.SliderAdapter;
import com.draberex.commons.Common;
import com.draberex.objects.HomeObject;
import com.draberex.silderMenu.SliderMenu;
import com.common.inapp_purchase.utils.IabHelper;
import com.common.inapp_purchase.utils.InAppPurchase;
import com.common.inapp_purchase.utils.InAppStateListener;
import com.common.inapp_purchase.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.Random;

public class HomePage extends AppCompatActivity implements InAppStateListener {

    private DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    private ListView mDrawerList;
    /**
     * Tracks the settled state of the drawer. The toggle callbacks in setUpDrawer set it, and
     * openDrawer reads it to decide between opening and closing.
     */
    private Boolean drawerOpened = false;
    Common common;

    /**
     * Backing list of sliderAdapter, so any change to it must be followed by notifyDataSetChanged.
     * selectItem indexes it with the clicked position.
     */
    ArrayList<HomeObject> sliderOptions;
    SliderAdapter sliderAdapter;

    /**
     * Public because StartList replaces its navigation icon and click listener.
     */
    public Toolbar toolbar;


    // IN APP PURCHASE
    InAppPurchase inAppPurchase;
    private static String TAG = "HomePage In App";
    IabHelper iabHelper;
    /**
     * Passed to InAppPurchase as its negation, so true here sends false.
     */
    Boolean isConsumeEnabled = true;


    // Admob interstitial ad
    InterstitialAd interstitial;
    /**
     * Set true only by the current interstitial's onAdLoaded callback. loadFullScreenAd and
     * ShowData check it before showing that interstitial.
     */
    Boolean admobLoaded = false;


    /**
     * Stays null until the end of onCreate, which is why onBackPressed and onResume check it.
     */
    private StartAppAd startAppAd;

    /**
     * Called from onResume, so a new interstitial is requested every time this screen comes back.
     * The loaded flag is cleared until the new one reports loaded.
     */
    public void initAdmobInterstitials() {
        // Clearing the flag first keeps a previously loaded ad from counting as ready for the new
        // interstitial.
        admobLoaded = false;
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(this.getString(R.string.admob_key_interstitial));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("DC6A9D56CE595F52C1E9E93386C8A92D")
                .addTestDevice("36670563F49518E33D38D8DE708EEF8D")
                .addTestDevice("B8FE8423F1981DA628EC403EA2BEC7A2")
                .addTestDevice("5A0FB911880E2B2473356E40D1C68BE9")
                .addTestDevice("45342120C01CEB9FCCB98B8B4EB856CF")
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {
                Logger.logInfo(TAG, "onAdLoaded");
                admobLoaded = true;
            }
        });
    }


    @Override
    public void onBackPressed() {

        // A count of zero means only the root list is showing, because setHomePage adds it without
        // a back stack entry.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

            if (!Common.ifRemoveAdsPurchased(this) && !Common.isPaidApp()) {
                Logger.logInfo("Ad", "Back Ad...");
                // nextInt(10) yields 0 to 9. Values 6 to 9 (4 of 10) pick AppBrain, and 0 to 5 (6
                // of 10) pick StartApp. For example, r = 7 shows AppBrain.
                Random generator = new Random();
                int r = generator.nextInt(10);
                if (r > 5) {
                    Logger.logInfo("Ad", "Showing AppBrain Ad...");
                    AppBrain.getAds().showInterstitial(this);
                } else {
                    if (startAppAd != null) {
                        Logger.logInfo("Ad", "Showing startAppAd Ad...");
                        startAppAd.onBackPressed();
                    }
                }
            }

            // Runs whether or not an ad was shown.
            finish();

        } else {
            // Returns to the previous folder list.
            getSupportFragmentManager().popBackStack();
        }
    }


    private void initInApp() {
        inAppPurchase = new InAppPurchase(this, this,
                getString(R.string.IN_APP_ITEMID_REMOVE_ADS_KEY),
                getString(R.string.base64InAppKey), TAG, !isConsumeEnabled);

        // Inventory is queried only when purchase isn't yet recorded; results arrive through the
        // InAppStateListener callbacks below.
        if (!Common.ifRemoveAdsPurchased(this)) {
            Logger.logInfo(TAG, "CHECKING FOR IN APP PURCHASE...");
            // iabHelper is assigned only here, so a paid build or an already-purchased user leaves
            // it unset.
            iabHelper = inAppPurchase.QueryInventry();
        } else {
            Logger.logInfo(TAG, "Remove Ads Purchased Already...");
            // Hide from Menu Options;
            removeRemoveAdsPurchaseOption();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // The purchase helper gets the first chance at the result. super handles it only when the
        // helper returns false.
        Logger.logInfo(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Logger.logInfo(TAG, "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Removes the first drawer entry only when its text matches remove_ads, so a repeated call
     * leaves the new first entry in place. The preference write happens only when sliderOptions
     * exists.
     */
    private void removeRemoveAdsPurchaseOption() {
        Logger.logInfo(TAG, "Removing Purchase Option");
        // Hide from Menu Options;
        if (sliderOptions != null) {
            HomeObject clickedItem = sliderOptions.get(0);
            String title = clickedItem.getText();
            if (title.equalsIgnoreCase(getString(R.string.remove_ads))) {
                sliderOptions.remove(0);
                sliderAdapter.notifyDataSetChanged();
            }
            // Stores "1" under the in_app_remove_ads_purchased key.
            common.saveToPreferences(getString(R.string.in_app_remove_ads_purchased), String.valueOf(1));
        }
    }

    @Override
    public void onInAppInitialiseSuccess() {
        Logger.logInfo(TAG, "onInAppInitialiseSuccess");
    }

    @Override
    public void onInAppInitialiseError() {
        Logger.logInfo(TAG, "onInAppInitialiseError");
    }

    @Override
    public void onQueryInventryCompleted() {
        Logger.logInfo(TAG, "onQueryInventryCompleted");
    }

    /**
     * An earlier purchase found by the inventory query hides the option just as a new purchase
     * does.
     */
    @Override
    public void onAlreadyPurchased(String inappItemID) {
        Logger.logInfo(TAG, "onAlreadyPurchased");
        // Hide from slider Options;
        removeRemoveAdsPurchaseOption();
    }

    @Override
    public void onItemNotPurchased(String inappItemID) {
        Logger.logInfo(TAG, "onItemNotPurchased");
    }

    @Override
    public void onPurchaseSuccessfull(String inappItemID) {
        Logger.logInfo(TAG, "onPurchaseSuccessfull");
        // Hide from Menu Options;
        removeRemoveAdsPurchaseOption();
    }

    @Override
    public void onPurchaseError(String inappItemID, String purchaseState) {
        Logger.logInfo(TAG, "onPurchaseError");
    }

    @Override
    public void onQueryInventryError(String queryInventryState) {
        Logger.logInfo(TAG, "onPurchaseError");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each return to this screen requests a fresh interstitial.
        initAdmobInterstitials();

        if (startAppAd != null)
            startAppAd.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // Must exist before setHomePage, which reads the parent folder name from it.
        common = new Common(this);

        // A recreated screen gets its fragments back from the saved state.
        if (savedInstanceState == null)
            setHomePage();

        // Setting up drawer
        setUpDrawer();
        // Must run before initInApp, because removeRemoveAdsPurchaseOption does nothing while
        // sliderOptions is null.
        setSliderOptions();

        common.showUpdates();

        // Debug logger messages are disabled in release
        Logger.DEBUG = BuildConfig.DEBUG;

        if (!Common.isPaidApp()) {
            Logger.logInfo(TAG, "This is Free App " + getString(R.string.WHICH_APP));
            // Initialise IN APP
            initInApp();
        } else { // this is paid APP
            Logger.logInfo(TAG, "This is Paid App " + getString(R.string.WHICH_APP));
        }

        AppBrain.init(this);

        // The SDK is initialised before the StartAppAd that depends on it is created.
        StartAppSDK.init(this, getString(R.string.startapp_app_id), false);
        startAppAd = new StartAppAd(this);

    }

    /**
     * Called from onCreate and again by StartList when the root folder is shown. The old toggle's
     * listener is removed first so only one toggle stays registered.
     */
    public void setUpDrawer() {
        if (mDrawerToggle != null)
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        // Built with the toolbar, the toggle takes over the toolbar's navigation button to open
        // and close the drawer. This restores drawer behaviour after StartList set a back arrow.
        mDrawerToggle = new ActionBarDrawerToggle(this,
                mDrawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close) {

            /**
             * Called when a drawer has settled in a completely closed state.
             */
            public void onDrawerClosed(View view) {
                drawerOpened = false;
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            public void onDrawerOpened(View drawerView) {
                drawerOpened = true;
            }

        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);

        mDrawerList.setItemChecked(0, true);
    }


    /**
     * Rebuilds the list from SliderMenu each call, replacing any earlier removal of the remove-ads
     * entry.
     */
    public void setSliderOptions() {
        SliderMenu sliderMenu = new SliderMenu(this);
        sliderOptions = sliderMenu.getDatSource();
        sliderAdapter = new SliderAdapter(this, sliderOptions, true);
        mDrawerList.setAdapter(sliderAdapter);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shows AdMob only when both the flag and isLoaded() agree. If the flag is set but the ad is
     * no longer loaded, nothing is shown. Otherwise AppBrain is used.
     */
    private void loadFullScreenAd() {
        if (admobLoaded) { // Loading Admob
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } else { // Loading AppBrain
            AppBrain.getAds().showInterstitial(this);
        }
    }


    /** The click listener for ListView in the navigation drawer */
    private class DrawerItemClickListener implements
            android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(android.widget.AdapterView<?> arg0, View arg1,
                                int position, long arg3) {
            selectItem(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle gets first claim on clicks so the navigation button opens the drawer.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.open_ads:
                loadFullScreenAd();
                break;
            // Any item other than open_ads also toggles the drawer before going to the superclass.
            default:
                openDrawer();
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Relies on the tracked flag, which changes only once the drawer settles, rather than querying
     * the layout.
     */
    public void openDrawer() {
        if (!drawerOpened) {
            mDrawerLayout.openDrawer(Gravity.START);
        } else {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * The root list is added rather than replaced, and never put on the back stack.
     */
    void setHomePage() {

        Fragment fragment = new StartList();
        Bundle args = new Bundle();
        args.putString("folder_name", common.getParentFolderName());
        fragment.setArguments(args);

        FragmentManager frgManager = getSupportFragmentManager();
        frgManager.beginTransaction()
                .add(R.id.content_frame, fragment).commit();
    }

    /**
     * Matches the trimmed entry text, ignoring case, against each option string. The checks are
     * independent ifs, so every match runs. Only the already-purchased remove-ads path returns
     * early.
     */
    private void selectItem(int position) {

        mDrawerList.setItemChecked(position, true);
        mDrawerLayout.closeDrawer(mDrawerList);

        String clickedItem = sliderOptions.get(position).getText().trim();

        if (clickedItem.equalsIgnoreCase(getString(R.string.updates))) {
            common.showUpdateDialog();
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.arduino_complete))) {
            common.openUrl(getString(R.string.play_store_arduino_complete_free));
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.arduino_complete_pro))) {
            common.openUrl(getString(R.string.play_store_arduino_complete_pro));
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.free_app_of_the_day))) {
            AppBrain.getAds().showInterstitial(this);
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.arduino_boards))) {
            common.openUrl(getString(R.string.play_store_arduino_boards));
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.arduino_libraries))) {
            common.openUrl(getString(R.string.play_store_arduino_libraries_free));
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.arduino_examples))) {
            common.openUrl(getString(R.string.play_store_arduino_examples_free));
        }


        // When purchase is already recorded, the entry is removed again and a message is shown
        // instead of starting a purchase.
        if (clickedItem.equalsIgnoreCase(getString(R.string.remove_ads))) {
            if (Common.ifRemoveAdsPurchased(this)) {
                removeRemoveAdsPurchaseOption();
                Common.showSnackBarMessage(this, "You already purchased for remove ads.", "CLOSE", (ViewGroup) findViewById(android.R.id.content));
                return;
            } else {
                if (inAppPurchase != null)
                    inAppPurchase.initiatePurchase();
            }
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.feedback))) {
            common.sendMail(getString(R.string.app_name), "", "Share your feedback...", getString(R.string.to_email));
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.share_app))) {
            common.sendMail(getString(R.string.app_name), "", "Share app...", "");
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.facebook))) {
            common.openUrl(getString(R.string.facebook_arduino_app_page));
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.rate_app))) {
            // The rating link is the store URL with this app's package name appended.
            common.openUrl(getString(R.string.play_store_url) + getPackageName());
        }

        if (clickedItem.equalsIgnoreCase(getString(R.string.our_free_apps))) {
            common.openUrl(getString(R.string.play_store_all_apps_url));
        }

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

}
