/*
 * Runs the home screen: a toolbar and five cards. Four cards open a content page (about, usage,
 * download, install) and the fifth opens the help page. An interstitial from SplashScreen, chosen
 * by SettingsClass.networkToUse, is requested when this screen is created and again on card taps.
 * When SettingsClass.show_dialoge is "Show", a content card first shows a popup whose button opens
 * SettingsClass.Link and marks the session verified, and later taps go straight to the page. The
 * static counter SettingsClass.mCount spaces out interstitials across the four content cards.
 */
package com.lorvedex.firebase;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    /**
     * Builds and shows a rating dialog with a threshold of 3, and the feedback passed to
     * onFormSubmitted is dropped. Only the about and install cards call this.
     */
    public void showRate(){
        final RatingDialog ratingDialog = new RatingDialog.Builder(this)
                .threshold(3)
                .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                    @Override
                    public void onFormSubmitted(String feedback) {

                    }
                }).build();
        ratingDialog.show();
    }

    public void getUser_2() {
    }

    public static final String TAG = MainActivity.class.getSimpleName();

    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // One-element arrays let the anonymous click listeners below read and change these values,
        // because captured locals must be effectively final. A recreated activity runs onCreate
        // again and starts unverified.
        final int[] verified = {0};
        final String[] link = {"https://" + SettingsClass.Link};
        final String[] dialogSetting = {SettingsClass.show_dialoge};

        // This interstitial is requested every time the screen is created, whatever mCount is.
        if (SettingsClass.networkToUse.equals("google")){
            SplashScreen.showintergoogle(MainActivity.this);
        }
        else if (SettingsClass.networkToUse.equals("facebook")){
            SplashScreen.showinterfacebook();
        }




        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so content can draw
        // under the system bars.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // Card titles title1, title3 and title4 match the headings that AboutActivity,
        // DownloadActivity and InstallActivity show.
        final CardView about = findViewById(R.id.aboutId);
        TextView atitle = about.findViewById(R.id.titleaboutId);
        atitle.setText(SettingsClass.title1);


        final CardView usage = findViewById(R.id.usageId);
        TextView utitle = usage.findViewById(R.id.titleusageId);
        utitle.setText(SettingsClass.title2);


        final CardView download = findViewById(R.id.downloadId);
        TextView dtitle = download.findViewById(R.id.titledownloadId);
        dtitle.setText(SettingsClass.title3);


        final CardView install = findViewById(R.id.installId);
        TextView stitle = install.findViewById(R.id.titleinstallId);
        stitle.setText(SettingsClass.title4);


        // Unlike the other cards, help gets no title here, skips the popup and does not touch
        // mCount.
        final CardView help = findViewById(R.id.helpId);

        usage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the popup setting is on and verified is still 0, a tap only shows the
                // popup and does not open UsageActivity, so the card must be tapped again after
                // verifying.
                if (dialogSetting[0].equals("Show")) {

                    final dialog popup = new dialog(MainActivity.this);
                    // The popup cannot be dismissed by touching outside it or by pressing back.
                    // The getVerif listener set below is what dismisses it.
                    popup.setCanceledOnTouchOutside(false);
                    popup.setCancelable(false);
                    popup.getVerif().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the link in whatever app handles ACTION_VIEW, then dismisses
                            // the popup and sets verified. All four card listeners share this
                            // array.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                            startActivity(i);
                            popup.dismiss();
                            verified[0] = 1;
                        }
                    });
                    if (verified[0] == 0) {
                        popup.build();
                    } else {
                        Intent i = new Intent(MainActivity.this, UsageActivity.class);
                        startActivity(i);
                    }
                }
                else {
                    Intent i = new Intent(MainActivity.this, UsageActivity.class);
                    startActivity(i);
                }


                // An interstitial is requested when mCount is a multiple of nbShowInterstitial,
                // checked before the increment. With nbShowInterstitial 3, taps at mCount 0, 3 and
                // 6 request one, and taps at 1, 2, 4 and 5 do not. nbShowInterstitial must not be
                // 0, because % by zero throws ArithmeticException.
                if(SettingsClass.mCount%SettingsClass.nbShowInterstitial == 0){
                    if (SettingsClass.networkToUse.equals("google")){
                        SplashScreen.showintergoogle(MainActivity.this);
                    }
                    else if (SettingsClass.networkToUse.equals("facebook")){
                        SplashScreen.showinterfacebook();
                    }
                }

                // mCount is static in SettingsClass and shared by the four content cards, so a tap
                // on any of them advances the same cycle.
                SettingsClass.mCount++;
            }
        });

        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same popup gate as the usage card, leading to AboutActivity. It reads and sets
                // the same verified entry, so verifying from any card unlocks all four.
                if (dialogSetting[0].equals("Show")) {

                    final dialog popup = new dialog(MainActivity.this);
                    popup.setCanceledOnTouchOutside(false);
                    popup.setCancelable(false);
                    popup.getVerif().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                            startActivity(i);
                            popup.dismiss();
                            verified[0] = 1;
                        }
                    });
                    if (verified[0] == 0) {
                        popup.build();
                    } else {
                        Intent i = new Intent(MainActivity.this, AboutActivity.class);
                        startActivity(i);
                    }
                }
                else {
                    Intent i = new Intent(MainActivity.this, AboutActivity.class);
                    startActivity(i);
                }


                if(SettingsClass.mCount%SettingsClass.nbShowInterstitial == 0){
                    if (SettingsClass.networkToUse.equals("google")){
                        SplashScreen.showintergoogle(MainActivity.this);
                    }
                    else if (SettingsClass.networkToUse.equals("facebook")){
                        SplashScreen.showinterfacebook();
                    }
                }
                // Unlike usage and download, the about card also shows the rating dialog on every
                // tap, after the interstitial check.
                showRate();
                SettingsClass.mCount++;
            }



        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate and pacing as the usage card, with DownloadActivity as the target and
                // no rating dialog.
                if (dialogSetting[0].equals("Show")) {

                    final dialog popup = new dialog(MainActivity.this);
                    popup.setCanceledOnTouchOutside(false);
                    popup.setCancelable(false);
                    popup.getVerif().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                            startActivity(i);
                            popup.dismiss();
                            verified[0] = 1;
                        }
                    });
                    if (verified[0] == 0) {
                        popup.build();
                    } else {
                        Intent i = new Intent(MainActivity.this, DownloadActivity.class);
                        startActivity(i);
                    }
                }
                else {
                    Intent i = new Intent(MainActivity.this, DownloadActivity.class);
                    startActivity(i);
                }


                if(SettingsClass.mCount%SettingsClass.nbShowInterstitial == 0){
                    if (SettingsClass.networkToUse.equals("google")){
                        SplashScreen.showintergoogle(MainActivity.this);
                    }
                    else if (SettingsClass.networkToUse.equals("facebook")){
                        SplashScreen.showinterfacebook();
                    }
                }

                SettingsClass.mCount++;
            }
        });

        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate and pacing again, with InstallActivity as the target. Like about, this
                // card also shows the rating dialog.
                if (dialogSetting[0].equals("Show")) {

                    final dialog popup = new dialog(MainActivity.this);
                    popup.setCanceledOnTouchOutside(false);
                    popup.setCancelable(false);
                    popup.getVerif().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link[0]));
                            startActivity(i);
                            popup.dismiss();
                            verified[0] = 1;
                        }
                    });
                    if (verified[0] == 0) {
                        popup.build();
                    } else {
                        Intent i = new Intent(MainActivity.this, InstallActivity.class);
                        startActivity(i);
                    }
                }
                else {
                    Intent i = new Intent(MainActivity.this, InstallActivity.class);
                    startActivity(i);
                }


                if(SettingsClass.mCount%SettingsClass.nbShowInterstitial == 0){
                    if (SettingsClass.networkToUse.equals("google")){
                        SplashScreen.showintergoogle(MainActivity.this);
                    }
                    else if (SettingsClass.networkToUse.equals("facebook")){
                        SplashScreen.showinterfacebook();
                    }
                }

                showRate();

                SettingsClass.mCount++;
            }
        });

        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, HelpActivity.class);
                startActivity(i);

                // An interstitial is requested on every help tap, because mCount is neither
                // checked nor incremented here.
                if (SettingsClass.networkToUse.equals("google")){
                    SplashScreen.showintergoogle(MainActivity.this);
                }
                else if (SettingsClass.networkToUse.equals("facebook")){
                    SplashScreen.showinterfacebook();
                }
            }
        });

    }

}
