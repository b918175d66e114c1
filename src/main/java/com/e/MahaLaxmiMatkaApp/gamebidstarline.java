/*
 * Activity that, when online, posts the app key and the stored user id for starline bid details
 * and hands the answer to BidStarlineCallback. Per GameBidStarlineTest, the answer fills
 * walletView, both bid limits, a disabled date field and the "datee" preference. Offline, nothing
 * is requested and the fields keep their defaults.
 */
package com.e.MahaLaxmiMatkaApp;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.BidStarlineCallback;

import com.app.data.api.ApiClient;
import com.google.gson.JsonObject;

/**
 * Starline bid screen: loads the wallet amount, the bid limits and the dates through
 * BidStarlineCallback.
 */
public final class gamebidstarline extends AppCompatActivity {

    public String walletAmount = "";
    public String newDate = "";
    /**
     * Both limits stay 0 until the answer is parsed, for example into 10 and 10000 in the test.
     */
    public int minBidAmount;
    public int maxBidAmount;
    public EditText edtdate;
    public TextView walletView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gamebidstarline);
        edtdate = findViewById(R.id.edtdate);
        walletView = findViewById(R.id.tvwallet);
        if (ApiClient.connectionChecker.isConnected(this)) {
            JsonObject bidObject = new JsonObject();
            bidObject.addProperty("app_key", "YOUR_APP_KEY");
            bidObject.addProperty("user_id", getSharedPreferences("MyPrf", 0).getString("user_id", null));
            ApiClient.apiService.getStarlineBidDetails(bidObject).enqueue(new BidStarlineCallback(this));
        }
    }

    public final TextView getWalletView() {
        return walletView;
    }
}
