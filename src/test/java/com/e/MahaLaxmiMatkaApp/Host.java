/*
 * Static helpers that make asynchronous work observable in a Robolectric run. settle drains both
 * the OkHttp dispatcher behind ApiClient and the main looper. nextStarted polls for an activity
 * that a timer launches. shownTexts flattens a view tree into its visible texts.
 */
package com.e.MahaLaxmiMatkaApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.data.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * The host's part of a run, shared by the launcher and the tests: waits for the app's API calls
 * and timers, and reads what a screen shows.
 */
final class Host {
    private Host() {
    }

    // Runs the main looper until every API call in flight has answered and its callback has run.
    static void settle() throws InterruptedException {
        // When no client is set, Retrofit's default call factory is an OkHttpClient, which is why
        // this cast holds.
        OkHttpClient http = (OkHttpClient) ApiClient.client.callFactory();
        long end = System.currentTimeMillis() + 10000;
        do {
            // Idling first runs the posted work, including callbacks that may enqueue further
            // calls, before the running count is read.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (http.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end);
        // One last idle delivers the callbacks that were posted after the final pass, once no call
        // is still running.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The next activity that the given one starts, waiting up to 5 s for a timer to start it.
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // 250 tries at 20 ms each give the 5 s wait; the method returns null when nothing starts
        // in that time.
        for (int i = 0; i < 250; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    // The texts of the shown TextViews below view, in layout order.
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also fails when an ancestor is hidden, and empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(shownTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
