/*
 * Holds app-wide settings in static fields, starting from placeholder ad unit IDs and sample
 * titles, and overwrites them from a JSON document fetched over HTTP with Volley. Building an
 * instance starts fetchData, which queues one GET request. The response is parsed in the listener
 * callback, so the statics change some time after construction, and other classes read whatever
 * values are there at that moment. The ad network named in the JSON decides which set of ad IDs is
 * replaced. Two helpers test whether a string is present, or equal to "1".
 */
package com.lorvedex.firebase;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsClass {
    private RequestQueue fRequestQueue;
    /**
     * The JVM system property settings.url, when set, replaces the default address; fetchData uses
     * whichever value is in place when it builds the request.
     */
    private String url = System.getProperty("settings.url", "https://settings-db.example/config.json");




    /**
     * Ad unit IDs for the google network; they keep these placeholders unless a response with
     * ad_network "google" is parsed.
     */
    public static String admBanner = "XXXXXXXXXXXXXXXXXXXXXXXX";
    public static String admob_native_1 = "XXXXXXXXXXXXXXXXXXXXXXXX";
    public static String Interstitial = "XXXXXXXXXXXXXXXXXXXXXXXX";
    public static String admob_openapp_1= "XXXXXXXXXXXXXXXXXXXXXXXX";
    /**
     * Ad placement IDs for the facebook network, replaced only when ad_network is "facebook".
     */
    public static String fb_admBanner = "IMG_16_9_APP_INSTALL#XXXXXXXXXXXXXXXXXXXXXXXX";
    public static String fb_Interstitial = "IMG_16_9_APP_INSTALL#XXXXXXXXXXXXXXXXXXXXXXXX";
    public static String facebook_native_1 = "IMG_16_9_APP_INSTALL#XXXXXXXXXXXXXXXXXXXXXXXX";


    /**
     * Stored reversed; SplashScreen reverses it again before comparing it with the running package
     * name.
     */
    public static String packageNameReverse = "sfdez.hds.moc";
    /**
     * Empty until a response is parsed; readers compare it with "google" and "facebook", and any
     * other value, including empty, selects neither network.
     */
    public static String networkToUse ="";
    public static int mCount  = 1;
    public static int nbShowInterstitial  = 2;

    public static String title1 = "Title1";
    public static String title2 = "Title2";
    public static String title3 = "Title3";
    public static String title4 = "Title4";
    /**
     * The text, button and dialog fields are StringBuilders that start empty and receive the JSON
     * text by appending.
     */
    public static StringBuilder text1 = new StringBuilder("");
    public static StringBuilder text2 = new StringBuilder("");
    public static StringBuilder text3 = new StringBuilder("");
    public static StringBuilder text4 = new StringBuilder("");
    public static StringBuilder Button = new StringBuilder("");
    public static StringBuilder Dialog = new StringBuilder("");
    public static StringBuilder HeadLine = new StringBuilder("");
    public static String Link = "";
    public static String show_dialoge = "";


    /**
     * The constructor only fires the request, so the fields are not yet filled when it returns.
     */
    public SettingsClass()
    {
         fetchData();
    }

    public void fetchData()
    {
        System.out.println("fetchData");

         // Volley calls the listener or the error listener once the request finishes, delivering
         // on the main thread on Android.
         StringRequest  stringRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {

                    // An empty body skips all parsing and leaves every field at its previous
                    // value.
                    if (!response.isEmpty() && response != "") {

                        JSONObject jsonObject = new JSONObject(response);


                        /* ad mob settings */
                        networkToUse = jsonObject.getString("ad_network");

                        if(networkToUse != "" && !networkToUse.isEmpty()) {

                            if (networkToUse.equals("google"))
                            {
                                admBanner = jsonObject.getString("admob_banner_1");
                                Interstitial = jsonObject.getString("admob_inter_1");
                                admob_native_1 = jsonObject.getString("admob_native_1");
                                admob_openapp_1 = jsonObject.getString("admob_openapp_1");
                            }

                            else if (networkToUse.equals("facebook"))
                            {
                                fb_admBanner = jsonObject.getString("facebook_banner_1");
                                fb_Interstitial = jsonObject.getString("facebook_inter_1");
                                facebook_native_1 = jsonObject.getString("facebook_native_1");
                            }
                        }

                        // Titles and texts are read whatever ad network is named, even one that
                        // matches neither branch.
                        title1 = jsonObject.getString("title1");
                        title2 = jsonObject.getString("title2");
                        title3 = jsonObject.getString("title3");
                        title4 = jsonObject.getString("title4");

                        // append adds to the builder's current contents rather than replacing
                        // them.
                        text1.append(jsonObject.getString("text1"));
                        text2.append(jsonObject.getString("text2"));
                        text3.append(jsonObject.getString("text3"));
                        text4.append(jsonObject.getString("text4"));
                        Button.append(jsonObject.getString("Button"));
                        Dialog.append(jsonObject.getString("Dialog"));
                        HeadLine.append(jsonObject.getString("HeadLine"));
                        Link = jsonObject.getString("Link");

                        show_dialoge = jsonObject.getString("show_dialoge");

                    }

                    else {
                        System.out.println("error");
                    }

                } catch (JSONException e) {
                    System.out.println("ads error : "+e.getMessage());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                System.out.println("error : " +error.toString());

            }
        });

        // Sets the first attempt's timeout to 7000 ms and keeps Volley's default retry count and
        // backoff multiplier; the value printed next is that 7000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(7000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        System.out.println("timeout : " +stringRequest.getTimeoutMs());
        // AppController's shared queue sends the request; nothing here waits for the result.
        AppController.getInstance().addToRequestQueue(stringRequest);

    }

    /**
     * Returns true only for a non-null, non-empty string that is not the literal text "null":
     * "abc" gives true, while null, "" and "null" give false.
     */
    public  boolean checkStringVariable(String message)
    {
        if(message != null && !"null".equals(message) && message.length() != 0 && message != "" && !message.isEmpty())
            return  true;
        else
            return  false;
    }

    /**
     * Returns true only when val is exactly "1"; "0", "true", an empty string and null all give
     * false.
     */
    public boolean stringToBool(String val)
    {
        if(val != null && val != "null" && val.length() != 0 && val != "" && !val.isEmpty()) {

            if(val.equals("1"))
                return  true;
            else
                return  false;
        }
        else
            return  false;
    }

}
