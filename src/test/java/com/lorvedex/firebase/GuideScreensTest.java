/*
 * Runs eight cases: two networks times four home cards. Each case loads the Fixtures settings with
 * show_dialoge empty and clicks the card on MainActivity. It then builds the activity from the
 * recorded intent and checks the title and text, the network's banner, and the native ad frame.
 * The banner and native views must hold text such as "Banner ad: g-banner", whose prefix is the
 * network's first letter.
 */
package com.lorvedex.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Each guide screen, opened from its card, on each network. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GuideScreensTest {

    /**
     * Each case is named by network and card id, and the id prints as its integer value.
     */
    @Parameters(name = "{0} {1}")
    public static List<Object[]> screens() {
        List<Object[]> screens = new ArrayList<>();
        for (String network : new String[] {"google", "facebook"}) {
            // Each row holds the network, the card to click, the expected "title text" from
            // Fixtures, and the banner container id, which differs by network.
            screens.add(new Object[] {network, R.id.aboutId, "Title1 Text1", network.equals("google") ? R.id.unitadsAbout : R.id.fbunitadsAbout});
            screens.add(new Object[] {network, R.id.usageId, "Title2 Text2", network.equals("google") ? R.id.unitads : R.id.fbunitads});
            screens.add(new Object[] {network, R.id.downloadId, "Title3 Text3", network.equals("google") ? R.id.unitadsDownload : R.id.fbunitadsDownload});
            screens.add(new Object[] {network, R.id.installId, "Title4 Text4", network.equals("google") ? R.id.unitadsInstall : R.id.fbunitadsInstall});
        }
        return screens;
    }

    private final String network;
    private final int card;
    private final String texts;
    private final int banner;

    public GuideScreensTest(String network, int card, String texts, int banner) {
        this.network = network;
        this.card = card;
        this.texts = texts;
        this.banner = banner;
    }

    /**
     * Follows first children down to a TextView. A view that is neither a TextView nor a group
     * with a child makes the test fail.
     */
    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : text(((ViewGroup) view).getChildAt(0));
    }

    @Test
    public void showsTitleTextBannerAndNativeAd() throws Exception {
        Fixtures.settings(network, "");
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Robolectric only records the start request, so the test builds the new screen itself
        // from that intent.
        home.findViewById(card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class is loaded by the name in the intent, and the activity is built with that same
        // intent so its extras arrive. setup runs it through to resumed.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Idling lets the queued ad loads finish before the checks.
        Fixtures.idle();

        assertEquals(texts, text(screen.findViewById(R.id.textView2)) + " " + text(screen.findViewById(R.id.textView5)));
        // "google" gives "g" and "facebook" gives "f", matching ids such as g-banner and f-native
        // from Fixtures.
        String prefix = network.substring(0, 1);
        View container = screen.findViewById(banner);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals("Banner ad: " + prefix + "-banner", text(container));
        View frame = screen.findViewById(R.id.nativeAdFrame);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals("Native ad: " + prefix + "-native", text(frame));
    }
}
