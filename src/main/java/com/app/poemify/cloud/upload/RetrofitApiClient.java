/*
 * Lazily builds one shared Retrofit instance that uses a lenient Gson converter. Its OkHttp
 * client, passed first through ServerSetting.apply, has connect, write and read timeouts of 300
 * seconds each.
 */
package com.app.poemify.cloud.upload;

import com.app.poemify.cloud.ServerSetting;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiClient {

    private static Retrofit retrofit;
    /**
     * Lenient parsing accepts JSON that strict Gson would reject.
     */
    private static Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    private RetrofitApiClient() {

    }

    /**
     * Returns the shared Retrofit instance; the base URL only takes effect on the first call.
     */
    public static synchronized Retrofit getClient(String baseUrl) {

        // The method is synchronized, so concurrent first calls still build only one instance.
        if (retrofit == null) {

            // Timeouts are set after ServerSetting.apply, so these values replace any it sets.
            OkHttpClient okClient = ServerSetting.apply(new OkHttpClient.Builder())
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .build();

            // Retrofit's builder throws if the base URL's path does not end in a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okClient)
                    .build();
        }
        return retrofit;
    }
}
