/*
 * Shows the splash logo, then after a fixed number of timer ticks opens FalHafezActivity and
 * closes itself. A Timer fires every 300 ms after a 1 ms delay, and each tick moves to the UI
 * thread, where count is incremented. Tick 1 reveals and animates the logo, and tick 18 cancels
 * the timer and switches screens, about 1 + 17 × 300 = 5101 ms after scheduling.
 */
package com.CalneZa.Calneza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class Splash extends Activity {

    Context mContext = this;

    private ImageView splash;
    private Animation animation ;
    private int count =0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //Fullscreen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Set Logo Splash
        splash = (ImageView) findViewById(R.id.splash_logo_iv);
        animation = AnimationUtils.loadAnimation(this, R.anim.splash_back);
        // Hidden until the first tick, so the animation starts when the logo first appears.
        splash.setVisibility(View.INVISIBLE);

        //Set Timer Splash
        final Timer tm = new Timer();
        tm.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {

                // TimerTask runs on the timer's own thread, so view changes and count updates are
                // moved to the UI thread; count is therefore only touched there.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Back has closed the splash: stop here, open nothing
                        if (isFinishing()) {
                            tm.cancel();
                            return;
                        }
                        count++;
                        if (count == 1)
                        {
                            splash.setVisibility(View.VISIBLE);
                            splash.startAnimation(animation);
                        }

                        if (count == 18)
                        {
                            // Cancelling first stops further ticks, so count never passes 18 and
                            // the next screen is started once.
                            tm.cancel();
                            finish();
                            Intent intent_activityFalHafez = new Intent(Splash.this, FalHafezActivity.class);
                            startActivity(intent_activityFalHafez);
                        }
                    }
                });
            }
        }, 1, 300);
    }
}
