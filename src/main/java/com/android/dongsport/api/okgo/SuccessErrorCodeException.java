/*
 * Checked exception carrying a numeric status and a message from a failed response.
 */
package com.android.dongsport.api.okgo;

public class SuccessErrorCodeException extends Exception {

    public int status;
    public String msg;

    public SuccessErrorCodeException(int status,String msg) {
        this.status=status;
        this.msg=msg;
    }
}
