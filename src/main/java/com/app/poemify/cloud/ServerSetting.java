package com.app.poemify.cloud;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The one setting that points the app at another server: when the system property
 * "poemify.server" holds a base URL (the local server stand-in, e.g. http://127.0.0.1:8080),
 * every request to https://server.example/app/... goes there instead. Unset, nothing changes.
 */
public class ServerSetting {

    private static final String SERVER_HOST = "server.example";

    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        String server = System.getProperty("poemify.server");
        if (server == null || server.isEmpty()) {
            return builder;
        }
        HttpUrl target = HttpUrl.get(server);
        return builder.addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (!url.host().equals(SERVER_HOST)) {
                return chain.proceed(chain.request());
            }
            HttpUrl redirected = url.newBuilder().scheme(target.scheme()).host(target.host())
                    .port(target.port()).build();
            return chain.proceed(chain.request().newBuilder().url(redirected).build());
        });
    }
}
