/*
 * Applies the reply of a starline bid-screen request to the gamebidstarline activity. On HTTP
 * success it copies the wallet amount, the minimum and maximum bid, the display date and the new
 * date from the JSON into the activity. It stores the new date in the "MyPrf" preferences, shows
 * the wallet amount and locks the date field. HTTP errors and transport failures only show a
 * toast, and no progress dialog is involved.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.e.MahaLaxmiMatkaApp.gamebidstarline;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.JsonObject;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public final class BidStarlineCallback implements Callback<JsonObject> {
    /**
     * The screen that receives the parsed values and supplies the context for preferences and
     * toasts; set once by the constructor.
     */
    public final gamebidstarline activity;


    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        try {
            if (response.isSuccessful()) {
                JsonObject jsonObject = response.body();
                Intrinsics.checkNotNull(jsonObject);
                String sobj = jsonObject.toString();
                // The Gson body is re-parsed with org.json, so any of the keys read below that is
                // missing throws JSONException.
                JSONObject jsob = new JSONObject(sobj);
                activity.walletAmount = jsob.getString("wallet_amt");
                String min_bid_amount = jsob.getString("min_bid_amount");
                Intrinsics.checkNotNullExpressionValue(min_bid_amount, "jsob.getString(\"min_bid_amount\")");
                // Integer.parseInt turns "10" into 10, but a value like "10.5" or "" throws
                // NumberFormatException, which the JSONException handler does not catch, so it
                // leaves onResponse and the remaining fields stay unset.
                activity.minBidAmount = Integer.parseInt(min_bid_amount);
                String max_bid_amount = jsob.getString("max_bid_amount");
                Intrinsics.checkNotNullExpressionValue(max_bid_amount, "jsob.getString(\"max_bid_amount\")");
                activity.maxBidAmount = Integer.parseInt(max_bid_amount);
                // "date" is only shown in the field, while "new_date" is kept in the activity and
                // in preferences, so the two can differ.
                activity.edtdate.setText(jsob.getString("date"));
                activity.newDate =jsob.getString("new_date");

                SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrf", Context.MODE_PRIVATE).edit();
                Intrinsics.checkNotNullExpressionValue(editor, "getSharedPreferences(\"My\u2026text.MODE_PRIVATE).edit()");
                editor.putString("datee", jsob.getString("new_date"));
                // apply queues an asynchronous write, and the following commit writes
                // synchronously; its boolean result is ignored.
                editor.apply();
                editor.commit();

                activity.getWalletView().setText(activity.walletAmount);
                // The field is disabled after its text is set, so the user cannot change the date
                // the server sent.
                activity.edtdate.setEnabled(false);
            } else if (response.code() == 500) {
                Toast.makeText(activity, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // onResponse declares no checked exceptions, so JSONException is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }


    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // Unlike the other callbacks, there is no progress dialog to dismiss here, only the toast.
        Toast.makeText(activity, t.getMessage(), Toast.LENGTH_SHORT).show();

    }

    public BidStarlineCallback(gamebidstarline activity) {
        this.activity = activity;
    }

    // Rethrows a checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
