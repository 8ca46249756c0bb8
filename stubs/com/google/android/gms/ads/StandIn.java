/* Stand-in for Google Mobile Ads, an ad service that no registry here serves: only the members the app calls. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** What this folder's ads share: loads answered later on the main looper, and full-screen ads. */
public final class StandIn {

    private StandIn() {
    }

    /** An empty ad unit id fails; any other is filled with ad. No network. */
    public static <T> void answerLoad(final String adUnitId, final AdLoadCallback<T> callback, final T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid request: empty ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundColor(Color.rgb(255, 224, 130));
        view.setTextColor(Color.BLACK);
        return view;
    }

    /** A loaded interstitial or app open ad. */
    public abstract static class FullScreenAd {
        private final String kind;
        private final String adUnitId;
        private FullScreenContentCallback callback;

        protected FullScreenAd(String kind, String adUnitId) {
            this.kind = kind;
            this.adUnitId = adUnitId;
        }

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /** Shows the ad, and the user closes it at once. */
        public void show(Activity activity) {
            // This shows again on every call, while the real SDK reports a second show as a
            // failure.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
            System.out.println(kind + " ad shown: " + adUnitId);
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
