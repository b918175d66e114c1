/*
 * Activity that posts an add-funds request. onCreate sets up the amount field, a non-cancelable
 * progress dialog and the stored user id. A click shows the dialog, builds the JSON body and
 * enqueues the call. AddFundsCallback gets this activity and reaches the dialog and the root view
 * through the two getters. AddFundsTest expects the dialog closed once the answer has arrived.
 */
package com.e.MahaLaxmiMatkaApp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.AddFundsCallback;

import com.app.data.api.ApiClient;
import com.google.gson.JsonObject;

/**
 * Add-funds screen: the button sends the typed amount for the stored user, and AddFundsCallback
 * handles the answer.
 */
public final class AddFunds extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public EditText amountField;
    public String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        amountField = findViewById(R.id.edtamount);
        progressDialog = new ProgressDialog(this);
        // Non-cancelable, so Back does not dismiss the wait while the request is pending.
        progressDialog.setCancelable(false);
        SharedPreferences prf = getSharedPreferences("MyPrf", 0);
        // Read only once, at creation, so a login that changes later is not seen by this screen
        // instance.
        userId = prf.getString("user_id", null);
        Button addButton = findViewById(R.id.btnaddfunds);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                JsonObject fundsObject = new JsonObject();
                fundsObject.addProperty("app_key", "YOUR_APP_KEY");
                fundsObject.addProperty("user_id", userId);
                // The typed text is sent unparsed, so an empty field sends "". The server's
                // refusal message is then what the user sees, as AddFundsTest checks.
                fundsObject.addProperty("amount", amountField.getText().toString());
                // AddFunds.this is needed because inside the anonymous listener plain this is the
                // OnClickListener.
                ApiClient.apiService.addFunds(fundsObject).enqueue(new AddFundsCallback(AddFunds.this));
            }
        });
    }

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final View getRootView() {
        return findViewById(R.id.addfundsroot);
    }
}
