/*
 * Shows the logged-in user's wallet balance and transaction history, both fetched from the server.
 * onCreate wires the views and click handlers, shows an uncancellable progress dialog, and reads
 * user_id from MyPrf. It then calls loadBalance and loadTransactions, which swipe-to-refresh calls
 * again. Each method posts a JSON body with app_key and user_id through Retrofit's enqueue. The
 * callbacks either set balanceView or rebuild the transactions list and its adapter. The progress
 * dialog and the refresh spinner are turned off only by the transaction request's callbacks or its
 * offline branch.
 */
package com.e.MahaLaxmiMatkaApp;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.data.api.ApiClient;
import com.app.ui.adapter.TransactionAdapter;
import com.app.ui.model.TransactionModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Wallet extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public RecyclerView transactionList;
    public ImageView addButton;
    public ImageView backButton;
    public TextView balanceView;

    public SwipeRefreshLayout swipeRefreshLayout;
    public String userId = "";
    public String walletAmount = "";
    /**
     * Holds the rows the adapter displays; loadTransactions empties and refills this same list on
     * each call.
     */
    public final ArrayList<TransactionModel> transactions = new ArrayList<TransactionModel>();
    public String transactionIdA = "";
    public String transactionIdB = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        backButton = findViewById(R.id.imgback);
        // Handler id 0 goes back and id 1 opens AddFunds; see WalletClickHandler.
        backButton.setOnClickListener(new WalletClickHandler(0, this));
        addButton = findViewById(R.id.addicon);

        ProgressDialog dialog = new ProgressDialog(this);
        try {
            // The dialog appears at once and stays up until loadTransactions dismisses it in a
            // callback or in its offline branch.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_progress);
        } catch (Exception e) {
            // The dialog is kept even if its custom look could not be applied.
        }
        this.progressDialog = dialog;
        this.swipeRefreshLayout = findViewById(R.id.swipeToRefresh);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.apppink);
        this.swipeRefreshLayout.setRefreshing(false);
        this.transactionList = findViewById(R.id.rvtransaction);
        this.transactionList.setHasFixedSize(true);
        this.transactionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        addButton.setOnClickListener(new WalletClickHandler(1, this));
        this.balanceView = findViewById(R.id.tvbalance);
        SharedPreferences prf = getSharedPreferences("MyPrf", 0);
        // Null when nobody is logged in, and in that case the requests below carry no usable user
        // id.
        this.userId = prf.getString("user_id", null);

        String.valueOf(prf.getString("transfer_point_status", null));
        String.valueOf(prf.getString("withdrawstatus", null));
        Log.e("transactionid1", "          " + transactionIdB + "       " + transactionIdA);
        loadBalance();

        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public final void onRefresh() {
                // Both requests start again; the spinner is switched on after them and only
                // loadTransactions' callbacks switch it off.
                loadBalance();
                loadTransactions();
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        loadBalance();
        loadTransactions();
    }

    public final void loadBalance() {
        // When offline, no request is sent and the balance text keeps its previous value.
        if (!ApiClient.connectionChecker.isConnected(this)) {
            // Offline, the Snackbar is anchored on the screen's root, mainrelay.
            Snackbar.make(findViewById(R.id.mainrelay), "No Internet Connection", Snackbar.LENGTH_SHORT).show();
            return;
        }
        JsonObject walletjsonObject = new JsonObject();
        walletjsonObject.addProperty("app_key", "YOUR_APP_KEY");
        walletjsonObject.addProperty("user_id", userId);
        // The request body is {"app_key": ..., "user_id": ...}; the callback runs after the server
        // replies, on the main thread.
        ApiClient.apiService.getWalletBalance(walletjsonObject).enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                try {
                    if (response.isSuccessful()) {
                        JsonObject body = response.body();

                        // The Gson body is reparsed as an org.json object from its text; getString
                        // throws JSONException when a key is missing or the value is JSON null.
                        JSONObject response1 = new JSONObject(body.toString());
                        // The status is compared as the string "true". For example,
                        // {"status":"true","wallet_amt":"250"} shows 250, and any other status
                        // shows the server's msg.
                        if (response1.getString("status").equals("true")) {
                            walletAmount = response1.getString("wallet_amt");
                            response1.getString("transfer_point_status");
                            balanceView.setText(walletAmount);
                            return;
                        }

                        Snackbar.make(findViewById(R.id.mainrelay), response1.getString("msg"), Snackbar.LENGTH_SHORT).show();
                    } else if (response.code() == 500) {
                        Toast.makeText(Wallet.this, "Internal server error", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Wallet.this, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Throwable undeclared) {
                    // Parsing errors leave onResponse as they are, unwrapped, instead of being
                    // caught and shown.
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures show the exception's own message.
                Toast.makeText(Wallet.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Rethrows checked exceptions (such as JSON errors) unchanged.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        });
    }

    public final void loadTransactions() {
        // The list is cleared before the connectivity check, so repeated refreshes never duplicate
        // rows.
        this.transactions.clear();
        if (ApiClient.connectionChecker.isConnected(this)) {
            this.progressDialog.show();
            JsonObject walletjsonObject = new JsonObject();
            walletjsonObject.addProperty("app_key", "YOUR_APP_KEY");
            walletjsonObject.addProperty("user_id", userId);
            ApiClient.apiService.getTransactionHistory(walletjsonObject).enqueue(new Callback<JsonObject>() {

                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        if (response.isSuccessful()) {
                            swipeRefreshLayout.setRefreshing(false);
                            JsonObject body = response.body();
                            JSONObject jsob = new JSONObject(body.toString());
                            // The dialog is dismissed before the status check, so the error branch
                            // below also closes it.
                            getProgressDialog().dismiss();
                            if (!jsob.getString("status").equals("true")) {
                                Snackbar.make(findViewById(R.id.mainrelay), jsob.getString("msg"), Snackbar.LENGTH_SHORT).show();
                                return;
                            }
                            JSONArray transactionHistory = jsob.getJSONArray("transaction_history");
                            int length = transactionHistory.length();
                            // Rows are added in response order. For example, a two-element
                            // transaction_history gives two TransactionModels; all eight keys must
                            // be present in each entry or JSONException is thrown.
                            for (int i = 0; i < length; i++) {
                                JSONObject jobj = transactionHistory.getJSONObject(i);
                                transactions.add(new TransactionModel(jobj.getString("transaction_id"), jobj.getString("amount"), jobj.getString("transaction_type"), jobj.getString("transaction_note"), jobj.getString("transfer_note"), jobj.getString("amount_status"), jobj.getString("insert_date"), jobj.getString("tx_request_number")));
                            }
                            // A new adapter is built over the refilled list each time instead of
                            // notifying the old one.
                            TransactionAdapter adapter = new TransactionAdapter(Wallet.this, transactions);
                            transactionList.setAdapter(adapter);
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            getProgressDialog().dismiss();
                            if (response.code() == 500) {
                                Toast.makeText(Wallet.this, "Internal server error", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Wallet.this, "Server has encountered a problem and needs to close. We are sorry for the inconvenience.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    swipeRefreshLayout.setRefreshing(false);
                    // A failed call still has to close the dialog and the spinner opened for it.
                    getProgressDialog().dismiss();
                    Toast.makeText(Wallet.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                }

                // Rethrows checked exceptions (such as JSON errors) unchanged.
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
            // Returns here so that the offline handling below runs only when there is no
            // connection.
            return;
        }
        // Offline: the dialog is closed at once, since no callback will come to close it.
        this.progressDialog.dismiss();
        Snackbar.make(findViewById(R.id.mainrelay), "No Internet Connection", Snackbar.LENGTH_SHORT).show();
    }

    public final ProgressDialog getProgressDialog() {
        // The request callbacks use this getter to reach the dialog.
        return this.progressDialog;
    }
}
