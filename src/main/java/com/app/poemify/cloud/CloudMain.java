/*
 * Logs an ANError at error level as a banner naming the tag, then its code, message, detail and
 * body on separate lines.
 */
package com.app.poemify.cloud;

import com.androidnetworking.error.ANError;
import com.app.poemify.utils.Print;

public class CloudMain {

    public static void printError(ANError error, String tag) {
        Print.e(" ***** Cloud Manager error " + tag +"  *****");
        Print.e("Error code: " + error.getErrorCode());
        Print.e("Error message: " + error.getMessage());
        Print.e("Details: " + error.getErrorDetail());
        Print.e("Error body: " + error.getErrorBody());
    }
}
