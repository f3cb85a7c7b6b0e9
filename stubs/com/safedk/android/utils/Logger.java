/*
 * Stand-in for SafeDK's com.safedk.android.utils.Logger, written for this project. SafeDK is
 * ad-review instrumentation that a build plugin injects; here its hooks do nothing.
 */
package com.safedk.android.utils;

public class Logger {

    public static void d(String message) {
    }
}
