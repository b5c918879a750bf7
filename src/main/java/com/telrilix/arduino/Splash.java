/*
 * Shows the splash image full-window for two seconds, then starts HomePage and closes itself.
 */
package com.telrilix.arduino;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.ImageView;

public class Splash extends Activity {

    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView img = new ImageView(this);
        img.setBackgroundResource(R.drawable.splash);
        setContentView(img);
        creatingSplashScreen();
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the wait ends must not start HomePage afterwards.
        timer.cancel();
        super.onDestroy();
    }

    private void createFirstScreen() {
        startActivity(new Intent(Splash.this, HomePage.class));
        // Finishing keeps Back on HomePage from returning here.
        finish();
    }


    // SPLASH SCREEN
    private void creatingSplashScreen() {
        // Counts down 2000 ms with 1000 ms ticks. Only onFinish acts.
        timer = new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                createFirstScreen();
            }
        }.start();
    }

}
