/*
 * Shows a text page from SettingsClass.title4 and SettingsClass.text4, with ads from the network
 * named by SettingsClass.networkToUse. onCreate sets the layout, starts the Facebook audience
 * network, hands the activity to AdManager and fills the two text views. It then places one banner
 * in unitadsInstall or fbunitadsInstall and makes that container visible. onDestroy releases
 * whichever banner was built. A value other than "google" or "facebook" leaves the page without
 * ads.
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

public class InstallActivity extends AppCompatActivity {

    private com.facebook.ads.AdView adViewFb;
    private AdView adViewAdmob;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install);
        AudienceNetworkAds.initialize(this);

        // The Google path calls initAd before refreshAd, and the Facebook path uses loadNativeAd
        // instead. Each call gets this activity for both arguments.
        if (SettingsClass.networkToUse.equals("google")){
            AdManager.initAd(this);
            AdManager.refreshAd(this,this);
        }
        else if (SettingsClass.networkToUse.equals("facebook")){
            AdManager.loadNativeAd(this,this);
        }

        TextView title = findViewById(R.id.textView2);
        title.setText(SettingsClass.title4);
        TextView text = findViewById(R.id.textView5);
        text.setText(SettingsClass.text4);


        if (SettingsClass.networkToUse.equals("google")){
            LinearLayout lln = findViewById(R.id.unitadsInstall);
            lln.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();
            adViewAdmob = new AdView(this);
            adViewAdmob.setAdUnitId(SettingsClass.admBanner);
            adViewAdmob.setAdSize(AdSize.SMART_BANNER);
            // AdMob needs the unit id and size set before loadAd, and SMART_BANNER fits the width
            // of the screen.
            adViewAdmob.loadAd(adRequest);
            lln.addView(adViewAdmob);
        }
        else if (SettingsClass.networkToUse.equals("facebook")){
            LinearLayout fb = findViewById(R.id.fbunitadsInstall);
            adViewFb = new com.facebook.ads.AdView(this, SettingsClass.fb_admBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            fb.setVisibility(View.VISIBLE);
            fb.addView(adViewFb);
            adViewFb.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // At most one of the two banners exists, depending on the branch taken in onCreate, so
        // both fields are checked for null before super.onDestroy.
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        if (adViewAdmob != null) {
            adViewAdmob.destroy();
        }
        super.onDestroy();
    }
}
