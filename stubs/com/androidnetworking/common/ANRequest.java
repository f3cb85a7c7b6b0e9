/*
 * Stand-in for com.androidnetworking.common.ANRequest of the android-networking library, written
 * for this project: an asynchronous form POST over OkHttp that answers on the main thread.
 */
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ANRequest {

    private final Request request;

    private ANRequest(Request request) {
        this.request = request;
    }

    /**
     * Sends the request in the background. A 2xx reply goes to onResponse with its body; any other
     * reply goes to onError with its code and body; a failed connection goes to onError with the
     * detail "connectionError". Both are called on the main thread.
     */
    public void getAsString(StringRequestListener listener) {
        AndroidNetworking.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(listener, null, new ANError(0, null, "connectionError", e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        answer(listener, text, null);
                    } else {
                        answer(listener, null, new ANError(response.code(), text, "responseFromServerError", null));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void answer(StringRequestListener listener, String response, ANError error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error == null) {
                listener.onResponse(response);
            } else {
                listener.onError(error);
            }
        });
    }

    /**
     * Collects the form fields (sent as application/x-www-form-urlencoded) and the tag.
     */
    public static class PostRequestBuilder {
        private final String url;
        private final FormBody.Builder form = new FormBody.Builder();
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            form.add(key, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Accepted for the callers' sake; see {@link Priority}.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(new Request.Builder().url(url).tag(tag).post(form.build()).build());
        }
    }
}
