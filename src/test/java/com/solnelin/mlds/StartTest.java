/*
 * Starts the login screen against the per-test server and prints the organisation, account and
 * password fields and the button text to standard output. It checks only that the button shows the
 * main_login_btn string.
 */
package com.solnelin.mlds;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;

import com.solnelin.mlds.business.main.R;
import com.solnelin.mlds.business.main.view.LoginActivity;

import org.junit.Test;

/** The README's start command: opens the launcher screen against the replacement server and prints it. */
public class StartTest extends AppTestSupport {

    @Test
    public void startsAtLogin() {
        LoginActivity login = start(LoginActivity.class);
        EditText org = (EditText) login.findViewById(R.id.user_org_edit);
        EditText account = (EditText) login.findViewById(R.id.user_account_edit);
        EditText password = (EditText) login.findViewById(R.id.user_password_edit);
        Button button = (Button) login.findViewById(R.id.loginBtn);
        // The printed values show what the fields start with, which the assertion below does not
        // check.
        System.out.println("LoginActivity: org=[" + org.getText() + "] account=[" + account.getText()
                + "] password=[" + password.getText() + "] button=[" + button.getText() + "]");
        assertEquals(login.getString(R.string.main_login_btn), button.getText().toString());
    }
}
