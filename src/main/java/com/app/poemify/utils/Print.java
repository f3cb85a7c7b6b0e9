/*
 * Logging front end: e and n convert their argument to text and pass it to show, whose empty body
 * discards it.
 */
package com.app.poemify.utils;

public class Print {

    public static final String TAG = "bazinga";

    public static final boolean CAN_PRINT = false;

    public static void e(String message) {
        show(message);
    }

    public static void n(int value) {
        show(value + "");
    }

    public static void n(float value) {
        show(value + "");
    }

    // logging is disabled
    private static void show(String message) {
    }
}
