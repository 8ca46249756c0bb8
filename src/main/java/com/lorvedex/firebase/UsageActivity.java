/*
 * Displays the second title and text from SettingsClass and adds ads for the network named in
 * SettingsClass.networkToUse: a native ad through AdManager and a banner placed in that network's
 * container, which is made visible. The facebook SDK is initialized first, whichever network is
 * chosen. With any other network value, including empty, no ads are requested and both containers
 * keep their layout visibility. onDestroy destroys whichever banner was created.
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

public class UsageActivity extends AppCompatActivity {

    private AdView adViewAdmob;
    private com.facebook.ads.AdView adViewFb;



    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usage);

        AudienceNetworkAds.initialize(this);

        // The network is read when the activity is created, so the settings response must have
        // been parsed by then for any ad to load.
        if(SettingsClass.networkToUse.equals("google"))
        {
            AdManager.initAd(this);
            AdManager.refreshAd(this,this);

        }
        else if(SettingsClass.networkToUse.equals("facebook"))
        {
            AdManager.loadNativeAd(this, this);
        }

        TextView txtTitle = findViewById(R.id.textView2);
        txtTitle.setText(SettingsClass.title2);

        TextView txtText = findViewById(R.id.textView5);
        txtText.setText(SettingsClass.text2);

        if(SettingsClass.networkToUse.equals("google")) {

            LinearLayout bannerAdContainer;
            bannerAdContainer = findViewById(R.id.unitads);
            bannerAdContainer.setVisibility(View.VISIBLE);

            AdRequest adRequest = new AdRequest.Builder().build();

            adViewAdmob = new AdView(this);
            adViewAdmob.setAdUnitId(SettingsClass.admBanner);
            // SMART_BANNER sizes the banner to the width of the screen.
            adViewAdmob.setAdSize(AdSize.SMART_BANNER);
            adViewAdmob.loadAd(adRequest);
            bannerAdContainer.addView(adViewAdmob);
        }
        else if(SettingsClass.networkToUse.equals("facebook"))
        {
            LinearLayout fbbannerAdContainer = findViewById(R.id.fbunitads);

            // BANNER_HEIGHT_50 requests a facebook banner 50 dp high.
            adViewFb = new com.facebook.ads.AdView(this, SettingsClass.fb_admBanner, com.facebook.ads.AdSize.BANNER_HEIGHT_50);

            fbbannerAdContainer.setVisibility(View.VISIBLE);

            fbbannerAdContainer.addView(adViewFb);
            // The view is added before loadAd, so the container already holds it while the ad
            // loads.
            adViewFb.loadAd();
        }

    }

    @Override
    protected void onDestroy() {
        // Each banner is only created in its own network's branch.
        if (adViewFb != null) {
            adViewFb.destroy();
        }
        if (adViewAdmob != null) {
            adViewAdmob.destroy();
        }
        super.onDestroy();
    }
}
