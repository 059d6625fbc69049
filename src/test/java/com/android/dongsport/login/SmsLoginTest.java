/*
 * Signs in with the SMS code the server sent to PHONE, with the agreement ticked, and expects Main
 * to start with a token stored.
 */
package com.android.dongsport.login;

import static org.junit.Assert.assertFalse;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;

import org.junit.Test;

/** Log in by SMS code (the login screen's default form). */
public class SmsLoginTest extends SignInFlow {

    @Test
    public void theCodeSentByTheServerLogsIn() {
        LoginActivity login = login();
        type(login, R.id.loginverificationPhone, PHONE);
        click(login, R.id.GetVerificationCode);
        type(login, R.id.loginVerification, smsCode(PHONE));
        agree(login);
        click(login, R.id.GoLogin);
        started(MainActivity.class);
        assertFalse(token().isEmpty());
    }
}
