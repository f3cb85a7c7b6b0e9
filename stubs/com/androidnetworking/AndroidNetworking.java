/*
 * Stand-in for the android-networking library (com.androidnetworking), written for this project
 * from the app's calls: form POSTs sent through the OkHttpClient handed to initialize().
 */
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    private static OkHttpClient client;

    /**
     * Every request made afterwards goes through the given client.
     */
    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    /**
     * The client from initialize(), or a default one when initialize() has not run.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
