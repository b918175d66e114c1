/*
 * Retrofit callback for the app-details call. Every outcome first dismisses the activity's
 * progress dialog. A 2xx answer then ends quietly without reading the body, while an HTTP error or
 * a transport failure shows a short toast.
 */
package app.data.callbacks;

import android.widget.Toast;

import com.e.MahaLaxmiMatkaApp.MainActivity;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the app-details response: closes the progress dialog that MainActivity.onCreate showed.
 * Code 500 and other HTTP errors, and a failed call, are told in a toast.
 */
public final class AppDetailsCallback implements Callback<JsonObject> {
    /**
     * The activity gives the callback its progress dialog and also serves as the Context for each
     * toast.
     */
    public final MainActivity activity;

    public AppDetailsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The dialog is dismissed before any branch, so it closes on success, on every error code
        // and on failure alike.
        activity.getProgressDialog().dismiss();
        if (response.isSuccessful()) {
            return;
        }
        // Only 500 gets its own text. Any other non-2xx code, such as 404 or 403, falls through to
        // the generic message.
        if (response.code() == 500) {
            Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        activity.getProgressDialog().dismiss();
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
