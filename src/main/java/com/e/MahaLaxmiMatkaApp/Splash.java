/*
 * Waits three seconds, then picks the app's first real screen from saved preferences. onCreate
 * resets countdown to "0" in MyPrf, reads user_id and pinenter into fields, and schedules a
 * one-shot Timer task. The task opens the PIN screen when a user is stored and pinenter is "1",
 * MainActivity when a user is stored otherwise, and login when no user is stored. It then finishes
 * the splash. onDestroy cancels the timer, so the task only runs while the activity is alive.
 */
package com.e.MahaLaxmiMatkaApp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public final class Splash extends AppCompatActivity {

    /**
     * Both fields are null when the key was never saved; the timer task reads them later, not
     * onCreate.
     */
    public String userId = "";
    public String pinEnter = "";
    public SharedPreferences prefs;
    public Timer timer;

    @Override
    public void onBackPressed() {
        // Back navigation is disabled while the splash screen is shown.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrf", 0);
        this.prefs = sharedPreferences;
        sharedPreferences.getString("player_id", null);
        SharedPreferences.Editor edit = getSharedPreferences("MyPrf", 0).edit();
        // Written on every launch, so countdown always starts at "0" once the splash has run.
        edit.putString("countdown", "0");
        edit.apply();
        edit.commit();
        SharedPreferences prf = getSharedPreferences("MyPrf", 0);
        this.userId = prf.getString("user_id", null);
        this.pinEnter = prf.getString("pinenter", null);
        this.timer = new Timer();
        // The task runs on the Timer's own background thread, 3000 ms after scheduling, not on the
        // main thread.
        this.timer.schedule(new TimerTask() {

            @Override
            public void run() {
                Intent intent;
                Splash splash = Splash.this;
                // A null user_id means nobody is logged in. For example, user_id "42" with
                // pinenter "1" goes to SecurityPin, and user_id "42" with pinenter null or "0"
                // goes to MainActivity.
                if (splash.userId != null) {
                    String pinstatus = splash.pinEnter;
                    String num = "1";
                    // Calling equals on the literal keeps a null pinenter from throwing; null
                    // simply takes the MainActivity branch.
                    if (num.equals(pinstatus)) {
                        intent = new Intent(splash, SecurityPin.class);
                        intent.putExtra("paymentmethod", "");
                        intent.putExtra("point", "");
                        intent.putExtra("note", "");
                        // screen "1" is passed together with empty payment extras.
                        intent.putExtra("screen", num);
                    } else {
                        intent = new Intent(splash, MainActivity.class);
                    }
                } else {
                    intent = new Intent(splash, login.class);
                }
                splash.startActivity(intent);
                splash.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not return here.
                splash.finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recreated splash schedules its own timer, so this one is cancelled, and its thread ends.
        this.timer.cancel();
    }
}
