/*
 * Lets the user request a password reset by email. The send button stays disabled until the typed
 * text passes FormValidation.isEmailValid, which is checked again after every text change. A tap
 * builds a new Employer holding only the email and a fresh UserDevice and sends it through
 * EmployerApi2.forgotPassword. On success it tracks the action and shows a dialog whose OK button
 * closes the screen.
 */
package com.fentelio.easypayslip.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserDevice;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public class ForgotPasswordActivity extends BaseActivity{

    private CustomLabelEditText textEmail;
    private Button buttonSend;

    private EmployerApi2 employerApi2;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        getAnalytics().track(Analytics.Event.ForgotPasswordScreen);
        employerApi2 = new EmployerApi2(this);

        textEmail = findViewById(R.id.forgot_textEmail);
        buttonSend = findViewById(R.id.forgot_buttonSend);

        // Starts disabled because the field starts empty; the text listener below is the only
        // thing that enables it.
        buttonSend.setEnabled(false);

        textEmail.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                // Validity is checked on getRealValue, while the request below sends getValue.
                boolean isValid = FormValidation.isEmailValid(textEmail.getRealValue());

                buttonSend.setEnabled(isValid);
            }
        });

        findViewById(R.id.forgot_buttonClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassword();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void forgotPassword() {
        Employer employer = new Employer();
        employer.login.email = textEmail.getValue();
        // A fresh device object is attached because the request sends the employer's login data.
        employer.login.device = new UserDevice();

        // Only a success callback is supplied, so this screen reacts only when the request
        // succeeds.
        employerApi2.forgotPassword(employer, new OnSuccessListener<Employer>() {
            @Override
            public void onSuccess(Employer data) {
                getAnalytics().track(Analytics.Event.ForgotPasswordAction);
                showOkDialog();
            }
        });
    }

    private void showOkDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_general_info_orange, false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so OK is the only way out, and it also closes this
        // activity.
        dialog.setCancelable(false);

        View view = dialog.getCustomView();
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textDetail = view.findViewById(R.id.textDetail);

        textDetail.setText(getString(R.string.forgot_password_dialog_detail));
        textTitle.setText(getString(R.string.forgot_password));

        // Dismissing the dialog and then finishing returns the user to the screen that opened this
        // one.
        view.findViewById(R.id.buttonOk).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });

        dialog.show();
    }
}
