/*
 * Logs in by password: the form is switched to password mode, the show-password box is checked to
 * toggle masking, and a wrong password is tried before the right one, with the stored token read
 * after each attempt.
 */
package com.android.dongsport.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.dongsport.R;
import com.android.dongsport.main.MainActivity;

import org.junit.Test;

/** Log in with phone and password; a wrong password shows the server's message. */
public class PasswordLoginTest extends SignInFlow {

    @Test
    public void thePasswordFormLogsIn() {
        LoginActivity login = login();
        click(login, R.id.pwdBtn);
        assertEquals(View.VISIBLE, login.findViewById(R.id.pwdShow).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.verificationShow).getVisibility());
        type(login, R.id.LoginPhone, PHONE);
        type(login, R.id.loginPwd, "654321");
        EditText password = login.findViewById(R.id.loginPwd);
        CheckBox show = login.findViewById(R.id.loginPwdCheck);
        show.setChecked(true);
        // Checked shows the password as plain text; unchecked masks it again.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // The agreement is ticked before login is tried.
        agree(login);

        click(login, R.id.GoLogin);
        toast("账号或密码错误");
        // A failed login leaves the token empty.
        assertTrue(token().isEmpty());

        // Only the password is retyped; the phone stays as typed.
        type(login, R.id.loginPwd, "123456");
        click(login, R.id.GoLogin);
        started(MainActivity.class);
        assertFalse(token().isEmpty());
    }
}
