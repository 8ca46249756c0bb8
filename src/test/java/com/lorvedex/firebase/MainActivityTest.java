/*
 * Robolectric tests of the home screen with the Fixtures settings. They cover card titles, the
 * popup controlled by show_dialoge, interstitial frequency on both networks, the help screen, and
 * the rating dialog after the about and install cards. Activity starts are only recorded, so
 * started reads the next recorded intent. Ad shows are counted from the lines printed while
 * capturePrints is active. tearDown puts back System.out, which capturePrints replaces.
 */
package com.lorvedex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.codemybrainsout.ratingdialog.RatingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final PrintStream out = System.out;

    @After
    public void tearDown() {
        System.setOut(out);
    }

    /**
     * The settings are filled before the activity is set up, so they are already in place when it
     * is created.
     */
    private static MainActivity home(String network, String showDialog) {
        Fixtures.settings(network, showDialog);
        return Robolectric.setupActivity(MainActivity.class);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one recorded intent. The short class name has the form
     * ".DownloadActivity", and the result is null when nothing was started.
     */
    private static String started(MainActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    @Test
    public void cardsShowTheTitlesOfTheSettings() {
        MainActivity home = home("google", "");
        assertEquals("Title1", ((TextView) home.findViewById(R.id.titleaboutId)).getText().toString());
        assertEquals("Title2", ((TextView) home.findViewById(R.id.titleusageId)).getText().toString());
        assertEquals("Title3", ((TextView) home.findViewById(R.id.titledownloadId)).getText().toString());
        assertEquals("Title4", ((TextView) home.findViewById(R.id.titleinstallId)).getText().toString());
    }

    @Test
    public void popupComesFirstAndItsButtonOpensTheLink() {
        // "Show" makes the popup come before the screen.
        MainActivity home = home("google", "Show");
        // Any other value of show_dialoge opens the screens at once: GuideScreensTest.
        home.findViewById(R.id.usageId).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Hello Please visit Go", text(popup, R.id.headLine_verif) + " " + text(popup, R.id.dialog_verif)
                + " " + text(popup, R.id.verif_text));
        // With the popup showing, no screen has been started yet.
        assertNull(started(home));

        popup.findViewById(R.id.verif_btn).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/page", link.getDataString());
        assertFalse(popup.isShowing());

        // After the popup's button has been used, the next card opens its screen directly.
        home.findViewById(R.id.downloadId).performClick();
        assertEquals(".DownloadActivity", started(home));
    }

    @Test
    public void anInterstitialEveryNbShowInterstitialClicks() {
        for (String network : new String[] {"google", "facebook"}) {
            MainActivity home = home(network, "");
            // Both networks' interstitials are loaded up front, and idle lets the loads finish
            // before counting starts.
            SplashScreen.loadintergoogle(home);
            SplashScreen.loadinterfacebook(home);
            Fixtures.idle();
            // Capture starts after the loads, so only shows are counted.
            ByteArrayOutputStream printed = Fixtures.capturePrints();
            StringBuilder shown = new StringBuilder();
            // Four clicks alternate between two cards.
            for (int id : new int[] {R.id.usageId, R.id.downloadId, R.id.usageId, R.id.downloadId}) {
                home.findViewById(id).performClick();
                Fixtures.idle();
                shown.append(Fixtures.count(printed, "Interstitial ad shown: " + network.charAt(0) + "-inter"));
            }
            // System.out is restored before the next network. Otherwise the next capture would
            // wrap this tee, and this buffer would keep filling.
            System.setOut(out);
            // The running counts after each click are 1, 1, 2, 2. That means ads on clicks 1 and
            // 3, one every nbShowInterstitial = 2 clicks, starting with the first.
            assertEquals(network, "1122", shown.toString());
        }
    }

    @Test
    public void helpOpensTheHelpScreenWithAnInterstitial() {
        MainActivity home = home("google", "");
        SplashScreen.loadintergoogle(home);
        Fixtures.idle();
        ByteArrayOutputStream printed = Fixtures.capturePrints();
        home.findViewById(R.id.helpId).performClick();
        assertEquals(".HelpActivity", started(home));
        // Help shows the interstitial on its very first click.
        assertEquals(1, Fixtures.count(printed, "Interstitial ad shown: g-inter"));
    }

    /**
     * Returns the first view of the type in depth-first order, the root included, or null when
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aboutAndInstallAskForARating() {
        // An empty network names neither ad network, so the test looks only at the rating dialog.
        MainActivity home = home("", "");
        home.findViewById(R.id.aboutId).performClick();
        assertEquals(".AboutActivity", started(home));
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        // A 2-star rating brings up the feedback form. Submitting it closes the dialog and starts
        // nothing.
        find(rating.getWindow().getDecorView(), RatingBar.class).setRating(2);
        find(rating.getWindow().getDecorView(), EditText.class).setText("Too slow");
        find(rating.getWindow().getDecorView(), Button.class).performClick();
        assertFalse(rating.isShowing());
        assertNull(started(home));

        home.findViewById(R.id.installId).performClick();
        assertEquals(".InstallActivity", started(home));
        rating = ShadowDialog.getLatestDialog();
        // A 4-star rating opens the app's store page at once and closes the dialog. The store
        // intent is the one recorded after InstallActivity's.
        find(rating.getWindow().getDecorView(), RatingBar.class).setRating(4);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=com.lorvedex.firebase", store.getDataString());
        assertFalse(rating.isShowing());
    }
}
