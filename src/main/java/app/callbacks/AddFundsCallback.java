package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import com.e.MahaLaxmiMatkaApp.AddFunds;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONException;
import org.json.JSONObject;

import d.e.b.r;
import h.n.c.g_2;
import k.a0;
import k.d_2;
import k.f_2;

/**
 * Handles the add-funds response. Every path closes the progress dialog, and only a status other
 * than "true" shows the server's msg.
 */
public final class AddFundsCallback implements f_2<r> {
    public final AddFunds funds;


    @Override
    public void b(d_2<r> call, a0<r> response) {
        g_2.e(call, "call");
        g_2.e(response, "response");
        r jsonObject;
        String jsObject;
        JSONObject jsob;
        Log.e("UPIresponse", response.toString());
        if (response.a()) {
            try {
                jsonObject = (r) response.b;
                g_2.c(jsonObject);
                jsObject = jsonObject.toString();
                jsob = new JSONObject(jsObject);
                // Only the exact text "true" counts as success; values like "True" or "1" fall
                // through to the else branch.
                if (jsob.getString("status").equals("true")) {
                    funds.getProgressDialog().dismiss();
                } else {
                    funds.getProgressDialog().dismiss();
                    // A failing status must still carry "msg", or getString throws JSONException
                    // before the snackbar appears.
                    Snackbar.k(funds.getRootView(), jsob.getString("msg"), -1).l();
                }
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
        } else {

            funds.getProgressDialog().dismiss();
            // Code 500 gets its own message; every other code gets the generic one.
            if (response.a.e == 500) {
                Toast.makeText(funds, "Internal server error", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(funds, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void a(d_2<r> call, Throwable t) {
        g_2.e(call, "call");
        g_2.e(t, "t");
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
