package com.android.dongsport.api.okgo;

/**
 * Body of a non-200 reply, read by StringCallback.convertResponse.
 */
public class ErrorResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
