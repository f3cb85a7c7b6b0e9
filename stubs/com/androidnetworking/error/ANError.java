/*
 * Stand-in for com.androidnetworking.error.ANError of the android-networking library, written for
 * this project.
 */
package com.androidnetworking.error;

/**
 * A failed request: the HTTP code and body of an error reply (code 0 and no body when the server
 * could not be reached), and a short detail such as "connectionError".
 */
public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;
    private final String errorDetail;

    public ANError(int errorCode, String errorBody, String errorDetail, Throwable cause) {
        super(cause != null ? cause.toString() : "HTTP " + errorCode, cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
        this.errorDetail = errorDetail;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    public String getErrorDetail() {
        return errorDetail;
    }
}
