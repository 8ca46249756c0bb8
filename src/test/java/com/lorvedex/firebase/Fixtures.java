/*
 * Helpers shared by the Robolectric tests. settings puts every SettingsClass field the tests read
 * into a known state, and idle runs what is queued on the main looper. capturePrints and count let
 * a test count the lines the code printed.
 */
package com.lorvedex.firebase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

/** Test helpers: SettingsClass's fields are static and shared by every test, so each test sets them. */
final class Fixtures {

    private Fixtures() {
    }

    /**
     * MainActivityTest expects an interstitial on clicks 1 and 3. That expectation rests on mCount
     * starting at 0 and nbShowInterstitial being 2.
     */
    static void settings(String network, String showDialog) {
        SettingsClass.networkToUse = network;
        SettingsClass.show_dialoge = showDialog;
        SettingsClass.mCount = 0;
        SettingsClass.nbShowInterstitial = 2;
        SettingsClass.Link = "example.com/page";
        SettingsClass.title1 = "Title1";
        SettingsClass.title2 = "Title2";
        SettingsClass.title3 = "Title3";
        SettingsClass.title4 = "Title4";
        // These fields are StringBuilders, and a fetch appends to them (SettingsClassTest sees
        // "Text1X1"). They are emptied and refilled in place, or their text would keep growing
        // from test to test.
        replace(SettingsClass.text1, "Text1");
        replace(SettingsClass.text2, "Text2");
        replace(SettingsClass.text3, "Text3");
        replace(SettingsClass.text4, "Text4");
        replace(SettingsClass.Button, "Go");
        replace(SettingsClass.Dialog, "Please visit");
        replace(SettingsClass.HeadLine, "Hello");
        SettingsClass.admBanner = "g-banner";
        SettingsClass.Interstitial = "g-inter";
        SettingsClass.admob_native_1 = "g-native";
        SettingsClass.admob_openapp_1 = "g-open";
        SettingsClass.fb_admBanner = "f-banner";
        SettingsClass.fb_Interstitial = "f-inter";
        SettingsClass.facebook_native_1 = "f-native";
    }

    /**
     * The same builder object is kept, so any code holding a reference to it sees the new text.
     */
    static void replace(StringBuilder builder, String text) {
        builder.setLength(0);
        builder.append(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Copies what System.out prints from now on, and still prints it. */
    static ByteArrayOutputStream capturePrints() {
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final PrintStream out = System.out;
        // Acts as a tee: each byte goes both to the buffer and to the stream that was System.out
        // before. The true flag flushes on println.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true));
        return printed;
    }

    static int count(ByteArrayOutputStream printed, String line) {
        // The line is used as a regex, so a "." matches any character. The -1 limit keeps trailing
        // empty pieces, so a match at the very end still counts. For example, "a x a" split on "a"
        // gives 3 pieces, which is 2 matches.
        return printed.toString().split(line, -1).length - 1;
    }
}
