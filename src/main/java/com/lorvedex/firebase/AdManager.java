/*
 * Fills a guide screen's native ad slot from one of two networks. refreshAd loads through Google
 * Mobile Ads with SettingsClass.admob_native_1, and loadNativeAd loads through Facebook Audience
 * Network with SettingsClass.facebook_native_1. Both load asynchronously and, on success, pass the
 * headline to showHeadline, which swaps it into the activity's nativeAdFrame and makes the frame
 * visible. On failure they only log, so the frame keeps its earlier content and visibility. initAd
 * starts the Google Mobile Ads SDK for the given context.
 */
package com.lorvedex.firebase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads the native ad of a guide screen on the network that the settings chose, and shows its
 * headline in the screen's nativeAdFrame.
 */
public class AdManager {

    /**
     * The simple class name, "AdManager", tags both failure logs.
     */
    private static final String TAG = AdManager.class.getSimpleName();

    public static void initAd(Context context) {
        MobileAds.initialize(context);
    }

    public static void refreshAd(Context context, final Activity activity) {
        // The ad unit id is read once, when the loader is built, so a later settings change does
        // not affect this request.
        AdLoader adLoader = new AdLoader.Builder(context, SettingsClass.admob_native_1)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Only the headline is taken from the loaded ad. Its other assets are not
                        // shown.
                        showHeadline(activity, nativeAd.getHeadline());
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(TAG, "native ad : " + loadAdError.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAd(Context context, final Activity activity) {
        // The Audience Network class is written out in full because Google's NativeAd is the one
        // imported under the short name.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, SettingsClass.facebook_native_1);
        nativeAd.setAdListener(new NativeAdListener() {
            // Media, click and impression callbacks are left empty, since only the load result
            // matters here.
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "native ad : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The headline comes from the captured nativeAd rather than the ad parameter,
                // which is why the variable is final.
                showHeadline(activity, nativeAd.getAdHeadline());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // The load starts only after the listener is attached, so every callback reaches it.
        nativeAd.loadAd();
    }

    private static void showHeadline(Activity activity, String headline) {
        // The activity's layout must contain R.id.nativeAdFrame.
        FrameLayout frame = activity.findViewById(R.id.nativeAdFrame);
        TextView text = new TextView(activity);
        text.setText(headline);
        // Old views are cleared first, so each later load replaces the headline instead of
        // stacking another TextView.
        frame.removeAllViews();
        frame.addView(text);
        frame.setVisibility(View.VISIBLE);
    }
}
