/*
 * Checks under Robolectric that the AppIntro library's done and skip buttons both leave the intro.
 * Each click must start MainActivity and finish the intro.
 */
package com.lorvedex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppIntroActivityTest {

    @Test
    public void doneAndSkipOpenTheHomeScreen() {
        for (int button : new int[] {com.github.paolorotolo.appintro.R.id.done, com.github.paolorotolo.appintro.R.id.skip}) {
            // A fresh intro is set up for each button, because the first click finishes its
            // activity.
            AppIntroActivity intro = Robolectric.setupActivity(AppIntroActivity.class);
            intro.findViewById(button).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
            assertTrue(intro.isFinishing());
        }
    }
}
