/*
 * Shows a text page whose heading and body come from SettingsClass.title1 and SettingsClass.text1,
 * with ads from the network named by SettingsClass.networkToUse. onCreate sets the layout, starts
 * the Facebook audience network, passes the activity to AdManager and fills the two text views. It
 * then builds one banner for the chosen network, adds it to that network's container and makes the
 * container visible. onDestroy releases that banner. Any value other than "google" or "facebook"
 * skips both AdManager and the banner, so only the text shows.
 */
package com.lorvedex.firebase;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends AppCompatActivity {

    private com.facebook.ads.AdView adViewFb;
    private AdView adViewAdmob;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        AudienceNetworkAds.initialize(this);

        if (SettingsClass.networkToUse.equals("google")){
            AdManager.initAd(this);
            AdManager.refreshAd(this,this);
        }
        else if (SettingsClass.networkToUse.equals("facebook")){
            AdManager.loadNativeAd(this,this);
        }

        TextView title = findViewById(R.id.textView2);
        title.setText(SettingsClass.title1);
        TextView text = findViewById(R.id.textView5);
        text.setText(SettingsClass.text1);


        if (SettingsClass.networkToUse.equals("google")){
            LinearLayout lln = findViewById(R.id.unitadsAbout);
            lln.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adViewAdmob = new AdView(this);
            // The ad unit id and size are set before loadAd, as AdMob requires, and SMART_BANNER
            // fits the banner to the screen width.
            adViewAdmob.setAdUnitId(SettingsClass.admBanner);
            adViewAdmob.setAdSize(AdSize.SMART_BANNER);
            adViewAdmob.loadAd(adRequest);
            lln.addView(adViewAdmob);
        }
        else if (SettingsClass.networkToUse.equals("facebook")){
            LinearLayout fb = findViewById(R.id.fbunitadsAbout);
            adViewFb = new com.facebook.ads.AdView(this, SettingsClass.fb_admBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            fb.setVisibility(View.VISIBLE);
            fb.addView(adViewFb);
            adViewFb.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the branch that ran in onCreate assigns a banner, so the other field stays null and
        // is skipped. Both banners are destroyed before super.onDestroy.
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        if (adViewAdmob != null) {
            adViewAdmob.destroy();
        }
        super.onDestroy();
    }
}
