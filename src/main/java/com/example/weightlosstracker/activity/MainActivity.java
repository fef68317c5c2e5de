/*
 * Hosts the tracker's main screen: a five-slot bottom tab bar that swaps between four content
 * layouts, a banner ad, and a back-button flow that leads through an optional rating prompt and an
 * interstitial ad to an exit confirmation. onCreate inflates the SettingsHost binding, then sets
 * up ads, then the preferences and layout references, and finally the tabs and the four tab
 * controllers, which all share that binding. Selecting a tab recolors it, shows one layout through
 * visibilityTab, refreshes that tab's controller and updates the title. Back on a secondary tab
 * returns to the overview; back on the overview runs checkRatingPrompt, which counts exits in
 * preferences.
 */
package com.example.weightlosstracker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.continuum.bmi.weighttracker.R;
import com.google.android.material.tabs.TabLayout;

import unnamed.DimensUtils;
import unnamed.AppPreferences;
import unnamed.WeightDataListener;
import unnamed.WeightOverviewController;
import unnamed.ProfileSettingsView;
import unnamed.ColorResolver;
import unnamed.BmiStatsView;
import unnamed.AppDialog;
import unnamed.BaseActivity;
import unnamed.AdConfig;
import unnamed.SettingsHost;
import unnamed.InterstitialAdHelper;

public class MainActivity extends BaseActivity {

    /**
     * Created in initViews; holds the ratingGiven flag and the ratingCnt counter that
     * checkRatingPrompt reads on every exit attempt.
     */
    public AppPreferences appPreferences;
    public WeightDataListener historyTabController;
    public BmiStatsView statisticsTabController;
    public ProfileSettingsView settingsTabController;
    public WeightOverviewController overviewTabController;


    /**
     * View binding inflated in onCreate; it must exist before initBannerAd and setupTabs read its
     * views, and it is passed to each tab controller.
     */
    public SettingsHost binding;
    /**
     * Content areas for the four real tabs; visibilityTab hides all four before showing the chosen
     * one.
     */
    public RelativeLayout overview_layout, history_layout, statistic_layout, setting_layout;
    /**
     * Created in initBannerAd; while it is null, confirmExit goes straight to the exit dialog.
     */
    public InterstitialAdHelper interstitialAd;
    // Index 2 is an empty, disabled placeholder tab
    public final int[] tab_Name = {R.string.overview,
            R.string.statistics,
            0,
            R.string.history,
            R.string.settings};
    /**
     * Parallel to tab_Name by tab position; setupTabs handles slot 2 separately, so its 0 entry is
     * never used here.
     */
    public final int[] tab_Img = {R.drawable.home,
            R.drawable.statistic,
            0,
            R.drawable.history,
            R.drawable.settings};


    /**
     * Marks the rating as given only when a network is reachable, so an offline tap keeps the
     * prompt cycle running. It then opens the store page, falling back to the web link built from
     * R.string.menu_share_link plus the package id when no app handles the market URI, and finally
     * closes the dialog and the activity.
     */
    private void rateApp(Dialog rateDialog, View v) {
        if (isNetworkAvailable()) {
            appPreferences.putBoolean("ratingGiven", true);
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.weighttracker")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.menu_share_link) + "com.example.weighttracker")));
        }
        rateDialog.dismiss();
        finish();
    }

    /**
     * Cancel path of the rating dialog: the app exits without the exit confirmation or the
     * interstitial.
     */
    private void dismissAndFinish(Dialog rateDialog, View v) {
        rateDialog.dismiss();
        finish();
    }

    /**
     * Positive-button handler of the exit dialog; finishing here ends this activity.
     */
    private void exitApp(DialogInterface dialog, int v) {
        finish();
    }

    /**
     * Builds the rating dialog from R.layout.rate_d with a transparent window background. Its
     * three controls differ: the close area only dismisses and leaves the app open, okay goes
     * through rateApp, and cancel dismisses and finishes. Any exception while building it is
     * caught and ignored, so no dialog appears and the back press that led here has no further
     * effect.
     */
    public void showRatingDialog() {
        try {
            final Dialog rateDialog = new Dialog(this);
            rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            rateDialog.setContentView(R.layout.rate_d);
            try {
                // getWindow can return null; the catch keeps that from aborting the dialog.
                rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            TextView rateok = rateDialog.findViewById(R.id.okay);
            TextView ratecancle = rateDialog.findViewById(R.id.cancel);
            LinearLayout loutClose = rateDialog.findViewById(R.id.loutClose);

            loutClose.setOnClickListener(v -> rateDialog.dismiss());
            rateok.setOnClickListener(v -> rateApp(rateDialog, v));
            ratecancle.setOnClickListener(v -> dismissAndFinish(rateDialog, v));
            rateDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the interstitial first when one was created, opening the exit dialog from the callback
     * passed to showAd; otherwise opens the dialog directly.
     */
    public void confirmExit() {
        if (interstitialAd != null) {
            interstitialAd.showAd(() -> {
                showExitDialog();
            });
        } else {
            showExitDialog();
        }
    }
    public void showExitDialog() {
        AppDialog.Builder builder = new AppDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.exit_msg));
        builder.setPositiveButton(getResources().getString(R.string.exit_btn), (di, i) -> exitApp(di, i));
        // Only the positive button finishes; the negative handler is empty, so the dialog just
        // closes and the user stays.
        builder.setNegativeButton(getResources().getString(R.string.exit_no), (di, i) -> { });
        AppDialog alertDialog = builder.create();
        alertDialog.show();
    }
    /**
     * Must run after binding is set in onCreate. The banner height is 60 dp converted to pixels
     * with DimensUtils.dpToPx before setup and load.
     */
    public void initBannerAd() {
      this.interstitialAd = new InterstitialAdHelper(this);
      binding.bannerView.setHeight(DimensUtils.dpToPx(60));
      binding.bannerView.setup(AdConfig.getInstance().getBannerId(), true);
      binding.bannerView.load();
    }
    public final void initViews() {
        this.appPreferences = new AppPreferences(this);
        this.appPreferences.getBoolean("isFirstLoad", false);
        this.overview_layout = findViewById(R.id.rOverView_layout);
        this.history_layout = findViewById(R.id.rHistory_layout);
        this.statistic_layout = findViewById(R.id.rStatistic_layout);
        this.history_layout = findViewById(R.id.rHistory_layout);
        this.setting_layout = findViewById(R.id.rSetting_layout);
    }

    /**
     * On API 23 and later, checks the active network for Wi-Fi, cellular, Ethernet or Bluetooth
     * transport, and a missing network or capabilities object counts as offline. Older versions
     * fall back to NetworkInfo.isConnected.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;

            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null &&
                    (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }


    /**
     * Decides what a back press on the overview does. Once ratingGiven is true, every exit goes
     * straight to confirmExit. Otherwise ratingCnt counts exits: when it equals
     * DimensUtils.ratingPromptCount or is 0, it resets to 1 and the rating dialog replaces the
     * exit flow; any other value is incremented and the exit flow runs. If ratingPromptCount were
     * 3, a stored 1 gives plain exits at 1→2 and 2→3, then the rating dialog at 3, which resets to
     * 1. Exceptions are caught and ignored, so the back press then does nothing.
     */
    public void checkRatingPrompt() {
        try {
            boolean isRateGiven = appPreferences.getBoolean("ratingGiven", false);

            if (isRateGiven) {
                confirmExit();
            } else {
                if (appPreferences.getInt("ratingCnt") == DimensUtils.ratingPromptCount || appPreferences.getInt("ratingCnt") == 0) {
                    appPreferences.putInt("ratingCnt", 1);
                    showRatingDialog();
                } else {
                    appPreferences.putInt("ratingCnt", (appPreferences.getInt("ratingCnt") + 1));
                    confirmExit();
                }
            }
        } catch (Exception e) {
        }
    }



    /**
     * Must run after initViews, because the tab listener uses the layout fields set there. Five
     * tabs are added to match the five entries of tab_Name and tab_Img, and the controllers are
     * built once here and reused on every selection.
     */
    public final void setupTabs() {
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab());
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab());
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab());
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab());
        this.binding.tabLayout.addTab(this.binding.tabLayout.newTab());

        overviewTabController = new WeightOverviewController(this, binding);
        historyTabController = new WeightDataListener(binding, this);
        statisticsTabController = new BmiStatsView(this, binding);
        settingsTabController = new ProfileSettingsView(this, binding);



        // Each tab gets a custom view inflated from R.layout.nav_tab with no parent. Tab 0 starts
        // in colorPrimary to match the TabLayout's initial selection of the first tab, and the
        // rest start gray.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            @SuppressLint("InflateParams") RelativeLayout pView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.nav_tab, null);
            TextView nav_txt = pView.findViewById(R.id.nav_label);
            ImageView nav_img = pView.findViewById(R.id.nav_icon);

            // Slot 2 is kept out of the string and icon lookups because its tab_Name entry is 0,
            // which getString cannot resolve.
            if (i != 2) {
                nav_txt.setText(getResources().getString(tab_Name[i]));
                nav_img.setImageResource(tab_Img[i]);
                if (i == 0) {
                    nav_txt.setTextColor(ColorResolver.getColor(this, R.color.colorPrimary));
                    nav_img.setColorFilter(ColorResolver.getColor(this, R.color.colorPrimary));
                } else {
                    nav_txt.setTextColor(ColorResolver.getColor(this, R.color.gray));
                    nav_img.setColorFilter(ColorResolver.getColor(this, R.color.gray));
                }
            } else {
                nav_txt.setText("");
                nav_img.setImageResource(0);
                // The TabLayout's first child is the strip holding the tab views, so its child 2
                // is this placeholder's view, which is then disabled.
                ViewGroup vt = (ViewGroup) binding.tabLayout.getChildAt(0);
                ViewGroup vg = (ViewGroup) vt.getChildAt(2);
                vg.setEnabled(false);
            }
            binding.tabLayout.getTabAt(i).setCustomView(pView);

        }

        // Selection drives the screen: the new tab turns colorPrimary, the old one turns gray, and
        // the switch shows the matching layout. Position 2 has no case, so selecting it would only
        // recolor.
        binding.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View pView = tab.getCustomView();
                TextView nav_txt = pView.findViewById(R.id.nav_label);
                ImageView nav_img = pView.findViewById(R.id.nav_icon);
                nav_txt.setTextColor(ColorResolver.getColor(MainActivity.this, R.color.gray));
                nav_img.setColorFilter(ColorResolver.getColor(MainActivity.this, R.color.gray));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View pView = tab.getCustomView();
                TextView nav_txt = pView.findViewById(R.id.nav_label);
                ImageView nav_img = pView.findViewById(R.id.nav_icon);
                nav_txt.setTextColor(ColorResolver.getColor(MainActivity.this, R.color.colorPrimary));
                nav_img.setColorFilter(ColorResolver.getColor(MainActivity.this, R.color.colorPrimary));

                switch (binding.tabLayout.getSelectedTabPosition()) {
                    case 0:
                        visibilityTab(overview_layout);
                        // The controller is refreshed on every selection of its tab, not only the
                        // first one.
                        overviewTabController.refreshData();
                        // overviewAction is visible only on the overview tab; every other case
                        // hides it.
                        binding.overviewAction.setVisibility(View.VISIBLE);


                        binding.titleText.setText(getString(R.string.overview));
                        break;
                    case 1:
                        visibilityTab(statistic_layout);
                        statisticsTabController.reloadSettings();
                        binding.overviewAction.setVisibility(View.GONE);


                        binding.titleText.setText(getString(R.string.statistics));
                        break;
                    case 3:
                        visibilityTab(history_layout);
                        historyTabController.refreshData();
                        binding.overviewAction.setVisibility(View.GONE);

                        binding.titleText.setText(getString(R.string.history));
                        break;
                    case 4:
                        visibilityTab(setting_layout);
                        // Click listeners are attached again on each visit to the settings tab.
                        settingsTabController.setClickListeners();

                        binding.overviewAction.setVisibility(View.GONE);
                        binding.titleText.setText(getString(R.string.settings));
                        break;
                }
            }
        });
    }

    /**
     * On any secondary tab, back returns to the overview instead of leaving. Selecting tab 0 also
     * fires onTabSelected, which refreshes the overview and its title. Only on the overview does
     * back start the rating and exit flow.
     */
    @Override
    public void onBackPressed() {
        if (statistic_layout.getVisibility() == View.VISIBLE
                || history_layout.getVisibility() == View.VISIBLE || setting_layout.getVisibility() == View.VISIBLE) {
            visibilityTab(overview_layout);
            binding.tabLayout.getTabAt(0).select();
        } else {
            checkRatingPrompt();
        }
    }

    /**
     * Order matters: binding must be set before initBannerAd and setupTabs read it, and initViews
     * must supply the preferences and layouts before any tab selection or back press uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsHost.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initBannerAd();
        initViews();
        setupTabs();

    }
    /**
     * Hides all four content layouts, then shows the given view, so passing one of them leaves
     * exactly that one visible.
     */
    public void visibilityTab(View view) {
        overview_layout.setVisibility(View.GONE);
        history_layout.setVisibility(View.GONE);
        statistic_layout.setVisibility(View.GONE);
        setting_layout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
