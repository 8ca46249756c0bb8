/*
 * Sends one HelpActivity to the background and back three times. It then counts, in the captured
 * System.out, the lines announcing the app open ad g-open. The first start must show none, and
 * each return must add to the count.
 */
package com.lorvedex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * The original System.out is kept here so tearDown can undo capturePrints.
     */
    private final PrintStream out = System.out;

    @After
    public void tearDown() {
        System.setOut(out);
    }

    @Test
    public void showsALoadedAdWhenTheAppComesToTheForegroundAndLoadsTheNext() {
        Fixtures.settings("google", "");
        // The process lifecycle is set up by this provider, and a test does not get it on its own.
        // Without it, the app would get no foreground or background events from the activity
        // moving.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ByteArrayOutputStream printed = Fixtures.capturePrints();
        ActivityController<HelpActivity> screen = Robolectric.buildActivity(HelpActivity.class).setup();
        Fixtures.idle();
        assertEquals("the first start only loads an ad", 0, Fixtures.count(printed, "App open ad shown: g-open"));

        int[] shown = new int[3];
        for (int i = 0; i < shown.length; i++) {
            screen.pause().stop();
            // The process lifecycle reports going to the background only after a delay. The clock
            // is advanced a full second so the stop counts before the restart.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            screen.restart().resume();
            Fixtures.idle();
            shown[i] = Fixtures.count(printed, "App open ad shown: g-open");
        }
        assertTrue(shown[0] > 0);
        // Strictly rising counts mean every return showed an ad, so a new one was loaded after
        // each was shown.
        assertTrue("the ad loaded after dismissal shows next time", shown[1] > shown[0] && shown[2] > shown[1]);
    }
}
