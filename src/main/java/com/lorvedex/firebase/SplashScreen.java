/*
 * Shows a splash layout with a progress bar, then runs two timed steps on a Handler. After 5000 ms
 * it starts loading an interstitial for the network named in SettingsClass.networkToUse, and 2000
 * ms later it hides the progress bar and replaces itself with MainActivity. The loaded ads are
 * kept in static fields, so other screens can show them later through showintergoogle or
 * showinterfacebook without holding this activity. After an ad is dismissed, its load method's
 * callback loads another, so one stays ready for the next show call.
 */
package com.lorvedex.firebase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class SplashScreen extends AppCompatActivity {

    public static final String TAG = MainActivity.class.getSimpleName();

    private ProgressBar pgsBar;
    /**
     * Delay in milliseconds before the ad load step; together with the second 2000 ms step, the
     * splash lasts about 7000 ms.
     */
    private final int SPLASH_DISPLAY_LENGTH = 5000;
    /**
     * Static so the ads outlive this activity; the load methods set them and the show methods read
     * them.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    public static com.facebook.ads.InterstitialAd interstitialAd;
    private Button showbtn;
    private Button hidebtn;
    /**
     * Created on the main thread, so both delayed steps run there; onDestroy clears its queue.
     */
    private final Handler handler = new Handler();


    /**
     * Returns the characters of source in reverse order; "abc" gives "cba".
     */
    public String reverse(String source) {
        return new StringBuilder(source).reverse().toString();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        pgsBar = findViewById(R.id.pBar);


        // Runs after SPLASH_DISPLAY_LENGTH and reads the settings only then, so if the response
        // has not arrived by that time networkToUse is still empty and no interstitial is loaded.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The application context is passed, so the static ads and their callbacks keep no
                // reference to this activity.
                if(SettingsClass.networkToUse.equals("google"))
                    SplashScreen.loadintergoogle(getApplicationContext());
                else if(SettingsClass.networkToUse.equals("facebook"))
                    SplashScreen.loadinterfacebook(getApplicationContext());


                // Nested so the 2000 ms count starts only after the load has been started; the
                // load itself is asynchronous and may still be running when MainActivity opens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        pgsBar.setVisibility(View.GONE);

                        String finalPackageName = reverse(SettingsClass.packageNameReverse);
                        String packageName2 = getPackageName();
                        if (packageName2.equals(finalPackageName)) {

                        }

                        // finish removes the splash from the back stack, so Back from MainActivity
                        // does not return here.
                        Intent startIntent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(startIntent);
                        finish();

                    }
                }, 2000);



            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // Back during the delay leaves the app: the pending steps must not open MainActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


 /**
  * Stores the loaded ad in the static mInterstitialAd and sets it to null on a load failure or once
  * it is dismissed, so showintergoogle can tell whether an ad is ready.
  */
 public static   void loadintergoogle(final Context context) {

     System.out.println("loadintergoogle : "+SettingsClass.Interstitial);

    AdRequest adRequest = new AdRequest.Builder().build();

    // The ad unit ID is read from SettingsClass at call time, so a load started before the
    // settings arrive uses the placeholder ID.
    com.google.android.gms.ads.interstitial.InterstitialAd.load(context,SettingsClass.Interstitial, adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
            // The mInterstitialAd reference will be null until
            // an ad is loaded.
            mInterstitialAd = interstitialAd;
            Log.i(TAG, "onAdLoaded");

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show
                    super.onAdFailedToShowFullScreenContent(adError);
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    super.onAdShowedFullScreenContent();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    super.onAdDismissedFullScreenContent();
                    // The ad shows only once: drop it and load the next, so an ad is ready for a
                    // later show call.
                    mInterstitialAd = null;
                    loadintergoogle(context);

                }


            });

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            Log.i(TAG, loadAdError.getMessage());
            // No retry follows a failed load; another ad is requested only when loadintergoogle is
            // called again.
            mInterstitialAd = null;


        }
    });
}


    /**
     * Each call creates a new ad object and replaces the static reference, so an ad loaded earlier
     * can no longer be reached through showinterfacebook.
     */
    public static void loadinterfacebook(final Context context)
    {

            interstitialAd = new com.facebook.ads.InterstitialAd(context, SettingsClass.fb_Interstitial);

            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e(TAG, "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                    // Interstitial dismissed callback
                    Log.e(TAG, "Interstitial ad dismissed.");
                    // Reloads the same ad object after it is dismissed, so a later
                    // showinterfacebook finds a loaded ad again.
                    interstitialAd.loadAd();

                }

                // Errors are only logged and start no new load.
                @Override
                public void onError(Ad ad, com.facebook.ads.AdError adError) {
                    // Ad error callback
                    Log.d(TAG, "intera : " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            };
            interstitialAd.setAdListener(interstitialAdListener);

            // Loading is asynchronous; isAdLoaded becomes true only once onAdLoaded has run.
            interstitialAd.loadAd();
        }


    /**
     * Shows the cached google ad on the given activity, or only logs when none is loaded;
     * dismissing the ad then clears it and starts the next load.
     */
    public static void showintergoogle(Activity activity)
    {

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }


    }

    /**
     * Shows the facebook ad only if it exists, has finished loading and is not invalidated; in
     * every other case it returns without showing or reloading.
     */
    public static void showinterfacebook() {

        if (interstitialAd!= null && interstitialAd.isAdLoaded()) {
            if (interstitialAd.isAdInvalidated()) {

                return;
            }

            interstitialAd.show();
        }
    }

    public static void requestNewInterstitial() {

    }
}
