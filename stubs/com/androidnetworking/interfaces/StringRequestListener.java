/*
 * Stand-in for com.androidnetworking.interfaces.StringRequestListener of the android-networking
 * library, written for this project.
 */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Receives the answer of a request on the main thread: exactly one of the two is called.
 */
public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
