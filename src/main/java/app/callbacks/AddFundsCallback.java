/*
 * Handles the reply to an add-funds request for the AddFunds screen. Every outcome first dismisses
 * that screen's progress dialog. A body whose "status" is not "true" then shows its "msg" in a
 * snackbar, and an HTTP error or a transport failure shows a toast.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.e.MahaLaxmiMatkaApp.AddFunds;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class AddFundsCallback implements Callback<JsonObject> {
    /**
     * The screen whose progress dialog, root view and context every outcome uses; set once by the
     * constructor.
     */
    public final AddFunds funds;


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        JsonObject jsonObject;
        String jsObject;
        JSONObject jsob;
        Log.e("UPIresponse", response.toString());
        if (response.isSuccessful()) {
            try {
                jsonObject = response.body();
                Intrinsics.checkNotNull(jsonObject);
                jsObject = jsonObject.toString();
                // The Gson body is turned back into text and parsed again with org.json, so a
                // missing "status", or a missing "msg" on the non-"true" path, throws
                // JSONException.
                jsob = new JSONObject(jsObject);
                // Only the exact string "true" counts as success, and it does nothing beyond
                // dismissing the dialog; "false", "1" or any other value shows the server's "msg".
                if (jsob.getString("status").equals("true")) {
                    funds.getProgressDialog().dismiss();
                } else {
                    funds.getProgressDialog().dismiss();
                    Snackbar.make(funds.getRootView(), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        } else {

            funds.getProgressDialog().dismiss();
            // A 500 gets its own toast, and any other non-2xx code, such as 404, gets the generic
            // one.
            if (response.code() == 500) {
                Toast.makeText(funds, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(funds, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        funds.getProgressDialog().dismiss();
        Toast.makeText(funds, t.getMessage(), Toast.LENGTH_SHORT).show();
    }


    public AddFundsCallback(AddFunds funds) {
        this.funds = funds;
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
