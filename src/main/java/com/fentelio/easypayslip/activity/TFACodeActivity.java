/*
 * Runs the two-factor login check: it reads the login request and response handed in by
 * startThisActivity, shows the email or SMS send panel that matches the response's 2FA method, and
 * checks the entered code with the server once it is long enough. onCreate loads the extras and
 * then calls init, which wires every listener, so the fields below are only ready after both have
 * run. A passed check opens the dashboard, a failed one shows an error icon, and an invalid 2FA
 * method when resending the code leads to logout.
 */
package com.fentelio.easypayslip.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.LoginResponse;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.Login;
import com.fentelio.easypayslip.model.LoginForSend;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;

/**
 * Expects both extras to be present; onCreate closes the screen if reading them or building the
 * views throws.
 */
public class TFACodeActivity extends BaseActivity {

    private static final String KEY_LOGIN_FOR_SEND = "key_login_for_send";
    private static final String KEY_LOGIN_RESPONSE = "key_login_response";

    /**
     * Supplies only the email shown in textEmail.
     */
    private LoginForSend loginForSend;
    /**
     * Supplies the phone number shown in textMobile and the 2FA method that picks the layout and
     * the validation call.
     */
    private LoginResponse loginResponse;

    private TextView text2FADesc;
    private CustomEditText textEmail;
    private CustomEditText textMobile;
    private CustomLabelEditText textEnterCode;

    private View buttonHelp;
    private View smsTypeLayout;
    private View emailTypeLayout;
    private ImageView icon_check;

    private EmployerApi employerApi;
    /**
     * Replaced on each send request by showDialogLoading, so only the latest dialog is referenced
     * when a callback dismisses it.
     */
    private MaterialDialog loadingDialog;

    /**
     * The new-task flag lets this start from a Context that is not an Activity.
     */
    public static void startThisActivity(Context context, LoginForSend loginForSend, LoginResponse loginResponse) {
        Intent intent = new Intent(context, TFACodeActivity.class).
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                putExtra(KEY_LOGIN_FOR_SEND, loginForSend).
                putExtra(KEY_LOGIN_RESPONSE, loginResponse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfa_code);
        employerApi = new EmployerApi();
        // Any exception here, such as missing extras or a failed cast, is logged and the activity
        // finishes instead of showing a half-built screen.
        try {
            Bundle extras = getIntent().getExtras();
            loginForSend = (LoginForSend) extras.get(KEY_LOGIN_FOR_SEND);
            loginResponse = (LoginResponse) extras.get(KEY_LOGIN_RESPONSE);
            init();
        } catch (Exception e) {
            Log.e("TAG", "---- error Exception in = " + e);
            finish();
        }
    }

    private void init() {
        getAnalytics().track(Analytics.Event.TFAValidationScreen);

        // Sets up the Zendesk help center with an anonymous identity so buttonHelp can open it
        // without a signed-in user.
        Zendesk.INSTANCE.init(this, getString(R.string.ZENDESK_URL), getString(R.string.ZENDESK_APP_ID), getString(R.string.ZENDESK_CLIENT_ID));
        Support.INSTANCE.init(Zendesk.INSTANCE);
        Identity identity = new AnonymousIdentity.Builder().build();
        Zendesk.INSTANCE.setIdentity(identity);

        ImageButton buttonPaste = findViewById(R.id.buttonPaste);
        icon_check = findViewById(R.id.icon_check);
        buttonHelp = findViewById(R.id.buttonHelp);
        text2FADesc = findViewById(R.id.text2FADesc);

        textEmail = findViewById(R.id.textEmail);
        textMobile = findViewById(R.id.textMobile);
        textEnterCode = findViewById(R.id.textEnterCode);

        emailTypeLayout = findViewById(R.id.emailTypeLayout);
        smsTypeLayout = findViewById(R.id.smsTypeLayout);
        // Both send panels start hidden; at most one is shown below, and neither is shown for the
        // app method or a null method.
        emailTypeLayout.setVisibility(View.GONE);
        smsTypeLayout.setVisibility(View.GONE);

        // The email and phone fields are display-only.
        textEmail.setEnabled(false);
        textMobile.setEnabled(false);

        textEmail.setText(loginForSend.email);
        textMobile.setText(loginResponse.phoneNumber);

        // With a null method no panel is shown and the description keeps its layout text, but
        // codes still go through the email/SMS check below.
        Login.Method2FA method2FA = loginResponse.get2faMethod();
        if (method2FA != null) {
            if (method2FA == Login.Method2FA.app) {
                text2FADesc.setText(getString(R.string.tfa_instruction_code));
            } else if (method2FA == Login.Method2FA.email) {
                emailTypeLayout.setVisibility(View.VISIBLE);
                text2FADesc.setText(getString(R.string.tfa_desc_email_type));
            } else if (method2FA == Login.Method2FA.sms) {
                smsTypeLayout.setVisibility(View.VISIBLE);
                text2FADesc.setText(getString(R.string.tfa_desc_sms_type));
            }
        }

        textEnterCode.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                // Validation starts once the code has six or more characters, e.g. at the sixth
                // digit of "123456", and runs again on each later change while it stays that long;
                // shorter input resets the icon to the lock.
                if (textEnterCode.getValue().length() > 5) {
                    if (method2FA == Login.Method2FA.app) {
                        validateCodeForApp();
                    } else {
                        validateEmailOrSmsCode(textEnterCode.getValue());
                    }
                } else {
                    icon_check.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.tfa_validation_lock));
                }
            }
        });

        findViewById(R.id.buttonSendCodeByEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send2FAValidationCodeByEmailOrSMS(false);
            }
        });

        findViewById(R.id.buttonSendCodeViaText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send2FAValidationCodeByEmailOrSMS(true);
            }
        });

        findViewById(R.id.buttonClose).setOnClickListener(v -> finish());
        buttonPaste.setOnClickListener(v -> pasteFromClipBoard());
        buttonHelp.setOnClickListener(v -> HelpCenterActivity.builder().show(this));
    }

    /**
     * Asks the server to resend the code, true for SMS and false for email; the loading dialog
     * blocks input until either callback dismisses it.
     */
    private void send2FAValidationCodeByEmailOrSMS(boolean isSMS) {
        showDialogLoading();
        employerApi.send2FAValidationCodeByEmailOrSMS(isSMS, new OnResponseListener<ResponseService>() {
            @Override
            public void onResult(ResponseService response) {
                loadingDialog.dismiss();
                showMessage(false, response.message);
            }

            @Override
            public void onFail(boolean incorrect2FAMethod, String error) {
                loadingDialog.dismiss();
                // An invalid 2FA method ends the session; otherwise the server's error text is
                // shown, or a generic retry message when it is null.
                if (incorrect2FAMethod) {
                    logout();
                } else if (error != null) {
                    showMessage(true, error);
                } else {
                    showMessage(true, getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    /**
     * A success marks the icon as checked, records the analytics event and opens the dashboard;
     * any failure only swaps in the error icon, so the user can edit the code and trigger another
     * check.
     */
    private void validateEmailOrSmsCode(String code) {
        new EmployerApi2(this).validate2FAEmailOrSMSCode(code, new OnResponseListener<Employer>() {
            @Override
            public void onResult(Employer response) {
                icon_check.setImageDrawable(ContextCompat.getDrawable(TFACodeActivity.this, R.mipmap.tfa_validation_check));
                getAnalytics().track(Analytics.Event.TFAValidationAction);
                goToDashboard();
            }

            @Override
            public void onFail(boolean incorrect2FAMethod, String error) {
                icon_check.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.tfa_validation_error));
            }
        });
    }

    /**
     * Reads the current field value itself and then follows the same success and failure steps as
     * validateEmailOrSmsCode, but through the app-code endpoint.
     */
    private void validateCodeForApp() {
        String code = textEnterCode.getValue();
        new EmployerApi2(this).validate2FAApp(code, new OnResponseListener<Employer>() {
            @Override
            public void onResult(Employer response) {
                icon_check.setImageDrawable(ContextCompat.getDrawable(TFACodeActivity.this, R.mipmap.tfa_validation_check));
                getAnalytics().track(Analytics.Event.TFAValidationAction);
                goToDashboard();
            }

            @Override
            public void onFail(boolean usePassword, String error) {
                icon_check.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.tfa_validation_error));
            }
        });
    }

    public void showMessage(boolean isError, String message) {
        if (isError) {
            ZToast.error(this, message);
        } else {
            ZToast.info(this, message);
        }
    }

    /**
     * Pastes only the first clipboard item, turned into text; an empty or absent clip leaves the
     * field as it is.
     */
    private void pasteFromClipBoard() {
        String pasteData = null;
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip()) {
            android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            pasteData = item.coerceToText(this).toString();
        }
        if (!TextUtils.isEmpty(pasteData)) {
            try {
                textEnterCode.setText(pasteData);
            } catch (Exception e) {
                Log.e("error", e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Not cancelable, so the user cannot dismiss it before the request returns.
     */
    private void showDialogLoading() {
        loadingDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_loading, false)
                .build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    private void goToDashboard() {
        // Passes nulls for both dashboard arguments.
        DashboardActivity.startThisActivity(this, null, null);
    }
}
