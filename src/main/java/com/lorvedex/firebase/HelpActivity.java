package com.lorvedex.firebase;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen that tells how the app is used.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout; the interstitial before this screen is shown by the home screen.
        setContentView(R.layout.activity_help);
    }
}
