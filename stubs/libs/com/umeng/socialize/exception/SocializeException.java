// Stand-in for the old Umeng social SDK's com.umeng.socialize.exception.SocializeException, which no registry serves.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    public SocializeException(String message) {
        super(message);
    }
}
