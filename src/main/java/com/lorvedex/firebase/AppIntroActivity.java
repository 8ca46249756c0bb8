/*
 * Shows a one-slide intro built on AppIntro2, and both the done and skip buttons lead on to
 * MainActivity. onCreate sets the slide's title, description, image and background colour, and the
 * colour is resolved through ContextCompat from an app resource.
 */
package com.lorvedex.firebase;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro2;
import com.github.paolorotolo.appintro.AppIntro2Fragment;
import com.google.ads.consent.ConsentForm;

public class AppIntroActivity extends AppIntro2 {

    private ConsentForm form;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(AppIntro2Fragment.newInstance("Click OK to start", "Read our privacy policy...", R.drawable.img, ContextCompat.getColor(getApplicationContext(), R.color.darkblue)));


    }
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // finish removes the intro from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
    }
}
