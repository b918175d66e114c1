/*
 * A single JUnit method used as an entry point, not as a check. It seeds the login preferences
 * from system properties, builds the launcher activity from the manifest, then walks the chain of
 * started activities, settling each one. It prints the final screen's visible texts and the latest
 * toast. It asserts nothing, so it passes unless an exception is thrown.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in its host, Robolectric, against the API server that api.base.url
 * names (stubs/api_server.py on port 8080 by default). It starts the manifest's launcher activity,
 * lets the splash timer run, starts the screen it asks for (and any that one starts), lets the
 * answers arrive and prints the screen now shown. The "MyPrf" values of a logged-in phone may be
 * given as -Duser_id=..., -Duser_name=... and -Dmobileno=... (README). Surefire leaves it out of a
 * plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences.Editor prefs = app.getSharedPreferences("MyPrf", 0).edit();
        for (String key : new String[] {"user_id", "user_name", "mobileno"}) {
            // Only the properties that are given get written, so a missing one leaves its key
            // absent.
            if (System.getProperty(key) != null) {
                prefs.putString(key, System.getProperty(key));
            }
        }
        // commit writes synchronously, so the values are in place before the splash reads them.
        prefs.commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the class named in the intent's component and builds it with that intent, so the
        // intent's extras reach the activity.
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        Activity screen = splash;
        // follows each screen to the one it starts, as a blocked account's home opens login
        for (Intent next = Host.nextStarted(splash); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            // Each screen is settled before its next intent is read, so activities started from
            // its API callbacks are seen. The loop ends when a screen starts nothing.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Host.settle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.shownTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // The toast printed may come from any screen in the chain, not only the last one.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
