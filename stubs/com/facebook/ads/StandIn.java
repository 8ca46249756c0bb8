/* Stand-in for Facebook Audience Network, an ad service that no registry here serves: only the members the app calls. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** What this folder's ads share: loads answered later on the main looper. No network. */
final class StandIn {

    private StandIn() {
    }

    /** An empty placement id fails; any other is filled, then reported loaded. */
    static void answerLoad(final Ad ad, final String placementId, final AdListener listener, final Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(ad, new AdError("No fill: empty placement id"));
                }
            } else {
                fill.run();
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            }
        });
    }

    static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(16, 16, 16, 16);
        view.setBackgroundColor(Color.rgb(187, 222, 251));
        view.setTextColor(Color.BLACK);
        return view;
    }
}
