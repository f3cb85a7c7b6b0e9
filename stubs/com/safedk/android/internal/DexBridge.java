/*
 * Stand-in for SafeDK's com.safedk.android.internal.DexBridge, written for this project. SafeDK is
 * ad-review instrumentation that a build plugin injects; here its hooks do nothing.
 */
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {

    public static void appClassOnCreateBefore(Application application) {
    }
}
