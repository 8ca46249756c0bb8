package com.lorvedex.firebase;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: starts the settings fetch and the app open ad manager, and holds the one Volley
 * queue that SettingsClass sends its request through.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before SettingsClass starts its fetch, which reaches the queue through
        // getInstance().
        mInstance = this;
        new SettingsClass();
        new AppOpenManager(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The queue is made on the first request and reused for all later ones.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(request);
    }
}
