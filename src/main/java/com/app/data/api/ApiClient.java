/*
 * Builds one process-wide Retrofit instance when the class loads, with Gson converting JSON
 * bodies, and derives the shared ApiService proxy from it. Screens check the network through
 * Connectivity and enqueue calls on apiService. Because these are static finals, api.base.url must
 * be set before ApiClient is first touched; changing it later has no effect.
 */
package com.app.data.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The JSON API's Retrofit client. The server's address is the "api.base.url" system property,
 * this machine's port 8080 when it is not set.
 */
public final class ApiClient {

    public static final Connectivity connectionChecker = new Connectivity();

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so a value given through the
     * property must keep the trailing slash.
     */
    public static final Retrofit client = new Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "http://localhost:8080/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    public static final ApiService apiService = client.create(ApiService.class);

    private ApiClient() {
    }

    // The one connectivity check, reached as ApiClient.Connectivity and as connectionChecker.
    public static final class Connectivity {
        public static boolean isConnected(Context context) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null active network info counts as offline instead of throwing, and so does a
            // network that exists but is not connected.
            return info != null && info.isConnected();
        }
    }
}
