/*
 * Points SettingsClass's fetch at a local HTTP server through the settings.url system property. It
 * checks which static settings each kind of answer changes. The server answers /config.json with
 * the test's current status and body fields, so each fetch chooses its own answer. The request
 * completes off the test thread, so fetch polls in real time, idling the main looper, until the
 * awaited line is printed or title1 takes that value.
 */
package com.lorvedex.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SettingsClassTest {

    /**
     * A full answer choosing google. Every value differs from the Fixtures ones, so the asserts
     * can see which fields were applied.
     */
    private static final String GOOGLE = "{\"ad_network\":\"google\",\"admob_banner_1\":\"gb\",\"admob_inter_1\":\"gi\","
            + "\"admob_native_1\":\"gn\",\"admob_openapp_1\":\"go\",\"facebook_banner_1\":\"fb\","
            + "\"facebook_inter_1\":\"fi\",\"facebook_native_1\":\"fn\",\"title1\":\"T1\",\"title2\":\"T2\","
            + "\"title3\":\"T3\",\"title4\":\"T4\",\"text1\":\"X1\",\"text2\":\"X2\",\"text3\":\"X3\","
            + "\"text4\":\"X4\",\"Button\":\"B\",\"Dialog\":\"D\",\"HeadLine\":\"H\",\"Link\":\"l.example\","
            + "\"show_dialoge\":\"Show\"}";

    private final PrintStream out = System.out;
    /**
     * The earlier value is kept so tearDown can restore it.
     */
    private final String url = System.getProperty("settings.url");
    private HttpServer server;
    private int status = 404;
    private String body = "";
    private ByteArrayOutputStream printed;

    @Before
    public void setUp() throws Exception {
        Fixtures.settings("", "");
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // A length of 0 means a chunked response, so a body of any length, including empty,
            // can be written after it.
            exchange.sendResponseHeaders(status, 0);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(bytes);
            }
        });
        server.start();
        // The test relies on this property to send SettingsClass's request to the local server.
        System.setProperty("settings.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/config.json");
        printed = Fixtures.capturePrints();
    }

    @After
    public void tearDown() {
        System.setOut(out);
        System.setProperty("settings.url", url);
        server.stop(0);
    }

    /** Fetches through AppController's queue and waits until the answer is handled and printed or applied. */
    private void fetch(int status, String body, String until) throws InterruptedException {
        this.status = status;
        this.body = body;
        int before = Fixtures.count(printed, until);
        new SettingsClass();
        // Stops once the awaited text has been printed one more time than before, or title1 equals
        // it, because a successful fetch applies titles instead of printing. It gives up after 10
        // s of 20 ms steps, which is 500 steps.
        for (int waited = 0; Fixtures.count(printed, until) == before && !SettingsClass.title1.equals(until); waited += 20) {
            assertTrue("no answer", waited < 10000);
            Thread.sleep(20);
            Fixtures.idle();
        }
    }

    @Test
    public void fetchFillsTheSettingsOfTheChosenNetwork() throws Exception {
        fetch(200, GOOGLE, "T1");
        assertEquals("google", SettingsClass.networkToUse);
        assertEquals("gb gi gn go", SettingsClass.admBanner + " " + SettingsClass.Interstitial + " "
                + SettingsClass.admob_native_1 + " " + SettingsClass.admob_openapp_1);
        // Only the chosen network's ids are replaced, and the Facebook ones keep their Fixtures
        // values.
        assertEquals("f-banner f-inter f-native", SettingsClass.fb_admBanner + " " + SettingsClass.fb_Interstitial
                + " " + SettingsClass.facebook_native_1);
        assertEquals("T1 T2 T3 T4", SettingsClass.title1 + " " + SettingsClass.title2 + " " + SettingsClass.title3
                + " " + SettingsClass.title4);
        // Texts are appended to the existing builders: "Text1" plus "X1" gives "Text1X1". Button,
        // Dialog and HeadLine work the same way.
        assertEquals("Text1X1 Text2X2 Text3X3 Text4X4", SettingsClass.text1 + " " + SettingsClass.text2 + " "
                + SettingsClass.text3 + " " + SettingsClass.text4);
        assertEquals("GoB Please visitD HelloH", SettingsClass.Button + " " + SettingsClass.Dialog + " "
                + SettingsClass.HeadLine);
        assertEquals("l.example", SettingsClass.Link);
        assertEquals("Show", SettingsClass.show_dialoge);

        // Resets title1 to "Title1". Otherwise it would still equal "T1", and the next fetch would
        // stop waiting at once.
        Fixtures.settings("", "");
        fetch(200, GOOGLE.replace("\"google\"", "\"facebook\""), "T1");
        assertEquals("facebook", SettingsClass.networkToUse);
        assertEquals("fb fi fn", SettingsClass.fb_admBanner + " " + SettingsClass.fb_Interstitial + " "
                + SettingsClass.facebook_native_1);
        // Choosing facebook leaves the Google ids as they were.
        assertEquals("g-banner", SettingsClass.admBanner);
    }

    @Test
    public void failedFetchesArePrintedAndLeaveTheSettings() throws Exception {
        // A 500 status is printed as Volley's ServerError, and an empty 200 answer prints an
        // "error" line.
        fetch(500, "", "error : com.android.volley.ServerError");
        fetch(200, "", "error\n");
        // Renaming the key removes ad_network, which prints "ads error : ". After all three
        // failures, every setting keeps its Fixtures value.
        fetch(200, GOOGLE.replace("\"ad_network\"", "\"network\""), "ads error : ");
        assertEquals("", SettingsClass.networkToUse);
        assertEquals("Title1", SettingsClass.title1);
        assertEquals("Text1", SettingsClass.text1.toString());
        assertEquals("g-banner", SettingsClass.admBanner);
        assertEquals("example.com/page", SettingsClass.Link);
    }

    @Test
    public void checksOfStrings() {
        // Creating the object also starts a fetch, which this test does not wait for.
        SettingsClass settings = new SettingsClass();
        assertTrue(settings.checkStringVariable("a"));
        assertFalse(settings.checkStringVariable(null));
        assertFalse(settings.checkStringVariable("null"));
        assertFalse(settings.checkStringVariable(""));
        // Only "1" counts as true. "0", empty and null all give false.
        assertTrue(settings.stringToBool("1"));
        assertFalse(settings.stringToBool("0"));
        assertFalse(settings.stringToBool(""));
        assertFalse(settings.stringToBool(null));
    }
}
