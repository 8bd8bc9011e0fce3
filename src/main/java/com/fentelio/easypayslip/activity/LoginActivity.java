/*
 * Reads the email and password fields, checks that neither is empty, and sends them through
 * EmployerApi2.login; only the success callback is handled here, where the sign-in is tracked, the
 * employer is handed to analytics and the dashboard is opened. The layout activity_login must
 * supply the two input fields and the two buttons looked up in onCreate.
 */
package com.fentelio.easypayslip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.LoginForSend;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.view.ZTextInputLayout;

/**
 * Sign-in with email and password. EmployerApi2.login opens TFACodeActivity by itself when the
 * second factor is still to be checked; otherwise the dashboard opens here.
 */
public class LoginActivity extends BaseActivity {

    private ZTextInputLayout textEmail;
    private ZTextInputLayout textPassword;

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getAnalytics().track(Analytics.Event.LoginScreen);

        textEmail = findViewById(R.id.signIn_emailEditText);
        textPassword = findViewById(R.id.signIn_passwordEditText);

        findViewById(R.id.signIn_okButton).setOnClickListener(v -> login());
        findViewById(R.id.signIn_forgotPassword).setOnClickListener(v -> ForgotPasswordActivity.startThisActivity(this));
    }

    /**
     * Both fields are checked, so every empty one is marked at once; nothing is sent until both
     * are filled.
     */
    private boolean isValidInputs() {
        // Marks from an earlier tap are cleared first, so a field filled in since then is no
        // longer shown as wrong.
        textEmail.removeError();
        textPassword.removeError();

        boolean isValid = true;
        // The email is checked with getRealValue, the same call login uses to build the body, so
        // the value checked is the value sent.
        if (!FormValidation.isNotEmpty("email", textEmail.getRealValue())) {
            textEmail.setError("");
            isValid = false;
        }
        if (!FormValidation.isNotEmpty("password", textPassword.getValue())) {
            textPassword.setError("");
            isValid = false;
        }
        return isValid;
    }

    private void login() {
        if (!isValidInputs()) {
            return;
        }
        LoginForSend body = new LoginForSend(textEmail.getRealValue(), textPassword.getValue());
        new EmployerApi2(this).login(body, new OnSuccessListener<Employer>() {
            @Override
            public void onSuccess(Employer employer) {
                // The login is tracked before setUserSignIn, and both happen before the dashboard
                // starts, so the sign-in is attributed to the employer just returned.
                getAnalytics().track(Analytics.Event.LoginAction);
                getAnalytics().setUserSignIn(employer);
                DashboardActivity.startThisActivity(LoginActivity.this, null, null);
            }
        });
    }
}
