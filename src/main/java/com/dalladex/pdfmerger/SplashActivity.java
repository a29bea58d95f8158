/*
 * Runs the launch screen: it sets up startup helpers, starts the Mobile Ads SDK and, after 4
 * seconds, runs a TaskRunner with code 21. A second launcher start of an already running task
 * finishes at once without showing anything. Each resume posts another delayed runner, and onPause
 * cancels messages with what 0 on the shared handler. Destruction clears the ad container and
 * requests garbage collection.
 */
package com.dalladex.pdfmerger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;

import startup.LaunchHelper;

import ui.InitListener;
import app.pdf.ui.TaskRunner;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set true in onResume and false in onPause, so it reflects whether the screen is in the
     * foreground.
     */
    public boolean isResumed = true;
    /**
     * Stays null when onCreate returns early, which is why onPause checks it.
     */
    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When this activity is not the task root but was started from the launcher with
        // ACTION_MAIN, the app's task already exists, so this copy finishes instead of stacking a
        // second splash on it.
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        // Each call uses a new LaunchHelper; prepare is called before start.
        new LaunchHelper().prepare(this);
        new LaunchHelper().start(this);

        InitListener mInitListener;
        handler = new Handler();
        mInitListener = new InitListener();
        MobileAds.initialize(this, mInitListener);
        // On a first launch onCreate and onResume both post a runner, so two are queued, each 4000
        // ms out.
        handler.postDelayed(new TaskRunner(SplashActivity.this, 21), 4000);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The layout is missing when onCreate finished before setContentView.
        if (findViewById(R.id.splashAdlayout) != null) {
            ((RelativeLayout) findViewById(R.id.splashAdlayout)).removeAllViews();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
    }

    @Override
    public final void onResume() {
        isResumed = true;
        // Posted again on every resume, which follows each pause that cancelled the earlier
        // messages.
        handler.postDelayed(new TaskRunner(SplashActivity.this, 21), 4000);
        super.onResume();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        try {
            // Installed in attachBaseContext so secondary dex classes are available before
            // onCreate; a RuntimeException is printed, not rethrown.
            MultiDex.install(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        isResumed = false;
        if (handler != null) {
            // Only messages with what 0 on this handler are removed.
            handler.removeMessages(0);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }
}
