/*
 * Runs SplashScreen under Robolectric against the stub ad networks, which answer each load with a
 * post to the main looper, so every check waits on that looper before reading the static ad
 * fields. Those fields are static and outlive one activity, so the first two tests null them
 * before waiting.
 */
package com.lorvedex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void loadsAnInterstitialThenOpensTheHomeScreen() {
        Fixtures.settings("google", "");
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Cleared after setup so that the non-null check below can only pass if a load is answered
        // during the wait.
        SplashScreen.mInterstitialAd = null;
        shadowOf(Looper.getMainLooper()).idleFor(5000, TimeUnit.MILLISECONDS);
        Fixtures.idle();
        assertNotNull(SplashScreen.mInterstitialAd);
        assertFalse(splash.isFinishing());

        // At 5000 ms the splash is still open; by 7000 ms in all it must have started MainActivity
        // and be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loadsTheInterstitialOfTheFacebookNetwork() {
        Fixtures.settings("facebook", "");
        SplashScreen.interstitialAd = null;
        Robolectric.setupActivity(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(5000, TimeUnit.MILLISECONDS);
        Fixtures.idle();
        // The stub sets this flag only after it fills a non-empty placement id.
        assertTrue(SplashScreen.interstitialAd.isAdLoaded());
    }

    @Test
    public void aFailedLoadLeavesNoInterstitialToShow() {
        Fixtures.settings("google", "");
        SplashScreen.loadintergoogle(RuntimeEnvironment.getApplication());
        Fixtures.idle();
        assertNotNull(SplashScreen.mInterstitialAd);

        // An empty unit id makes the stub load fail, and the failure must clear the ad kept from
        // the first load.
        SettingsClass.Interstitial = "";
        SplashScreen.loadintergoogle(RuntimeEnvironment.getApplication());
        Fixtures.idle();
        assertNull(SplashScreen.mInterstitialAd);
    }
}
