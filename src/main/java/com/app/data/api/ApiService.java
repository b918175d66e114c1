/*
 * Retrofit interface whose proxy ApiClient creates. Each method posts to a path relative to the
 * base URL, so addFunds goes to <base>add_funds, with Gson writing the JsonObject as the body.
 * Each Call comes back unstarted and has to be enqueued.
 */
package com.app.data.api;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The API's calls: each posts a JSON object and answers one.
 */
public interface ApiService {

    @POST("app_details")
    Call<JsonObject> getAppDetails(@Body JsonObject body);

    @POST("user_details")
    Call<JsonObject> getUserDetails(@Body JsonObject body);

    @POST("wallet_balance")
    Call<JsonObject> getWalletBalance(@Body JsonObject body);

    @POST("transaction_history")
    Call<JsonObject> getTransactionHistory(@Body JsonObject body);

    @POST("add_funds")
    Call<JsonObject> addFunds(@Body JsonObject body);

    @POST("starline_bid_details")
    Call<JsonObject> getStarlineBidDetails(@Body JsonObject body);
}
