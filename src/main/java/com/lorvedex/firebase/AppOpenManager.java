package com.lorvedex.firebase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Shows an app open ad whenever the whole process comes to the foreground, and preloads the next
 * one.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final AppController myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Static, so the flag is shared by every instance of this manager.
     */
    private static boolean isShowingAd = false;
    private static final String LOG_TAG = "AppOpenManager";

    /**
     * Stays 0 until the first load, and then isAdAvailable depends only on appOpenAd being
     * non-null.
     */
    private long loadTime = 0;

    public AppOpenManager(AppController myApplication) {
        this.myApplication = myApplication;
        // Activity callbacks keep currentActivity current, and the process lifecycle drives
        // onStart.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /** LifecycleObserver methods */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // ON_START comes from ProcessLifecycleOwner, so it fires on app foregrounding, not on each
        // activity start.
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
    }


    //   Shows the ad if one isn't already showing.

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;

                            // Preloads the next ad right after dismissal so one is ready for the
                            // next foregrounding.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Drop the ad that can't show and load another for the next start.
                            appOpenAd = null;
                            fetchAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only once the ad really shows, so a second ON_START before this
                            // can still pass the guard.
                            isShowingAd = true;
                        }
                    };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity can be null after onActivityDestroyed, and it is passed to show
            // unchecked.
            appOpenAd.show(currentActivity);

        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            // With no usable ad, this start only triggers a load, and the ad shows on a later
            // start.
            fetchAd();
        }
    }


    //   Request an ad


    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            // Stops a second load while an ad that is fresh enough is held.
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        // Time of the load in epoch milliseconds, used for the age check.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                    }
                };
        AdRequest request = getAdRequest();
        // Every call makes a new request; there is no guard against two loads running at once.
        AppOpenAd.load(
                myApplication, SettingsClass.admob_openapp_1,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this.loadCallback);
    }

    // Creates and returns ad request
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    //Utility method that checks if ad exists and can be shown.
    public boolean isAdAvailable() {
        // An ad older than 4 hours counts as unavailable and is replaced on the next fetch.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    // Utility method to check if ad was loaded more than n hours ago.
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        // With numHours 4, the limit is 3600000 * 4 = 14400000 ms.
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** ActivityLifecycleCallback methods */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, even when the destroyed activity is not the current one.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
}
