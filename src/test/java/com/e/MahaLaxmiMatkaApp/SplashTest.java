/*
 * Runs Splash three times against the same MyPrf preferences, changing keys each time so a
 * different next screen is expected: login with no user_id, SecurityPin when user_id and pinenter
 * are set, and MainActivity once pinenter is removed.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Intent afterSplash() throws InterruptedException {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Each call builds a fresh Splash, so preferences written since the last call take effect.
        return Host.nextStarted(splash);
    }

    @Test
    public void splashOpensLoginPinOrHome() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrf", 0);
        prefs.edit().putString("countdown", "1").commit();
        assertEquals(login.class.getName(), afterSplash().getComponent().getClassName());
        // Reaching login also leaves countdown at "0", replacing the "1" written above.
        assertEquals("0", prefs.getString("countdown", null));

        prefs.edit().putString("user_id", "7").putString("pinenter", "1").commit();
        Intent pin = afterSplash();
        assertEquals(SecurityPin.class.getName(), pin.getComponent().getClassName());
        // The PIN screen is opened with empty payment extras and screen "1".
        assertEquals("", pin.getStringExtra("paymentmethod"));
        assertEquals("", pin.getStringExtra("point"));
        assertEquals("", pin.getStringExtra("note"));
        assertEquals("1", pin.getStringExtra("screen"));

        prefs.edit().remove("pinenter").commit();
        assertEquals(MainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
