/*
 * Runs a two-factor verification screen. On start it shows the stored employer's email and mobile
 * in read-only fields, and it lets the user ask the server for a code by email or by SMS. It
 * validates the typed code on its own once the code is longer than five characters. On success it
 * hands control back to whichever caller the factory recorded: a settings screen, or an STP
 * declaration screen with an activity as a fallback. On failure it only changes the status icon.
 * The authenticator-app button is also passed to the caller rather than handled here.
 */
package com.fentelio.easypayslip.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public class TFASelectFragment extends BaseFragment {

    /**
     * Each factory sets only one of these callers. They are plain fields rather than arguments, so
     * they are null if the system recreates the fragment with its default constructor.
     */
    private SettingsFragment settingsFragment;
    private PayrollSTPDeclarationFragment STPDeclarationFragment;
    private TFAAppCodeFragment tfaAppCodeFragment;

    /**
     * Created in onViewCreated, so the send buttons rely on the view having been created first.
     */
    private EmployerApi employerApi;
    /**
     * Reloaded from preferences on every onStart.
     */
    private Employer employer;

    private View buttonBack;
    private CustomEditText textEmail;
    private CustomEditText textMobile;
    private CustomLabelEditText textEnterCode;
    private ImageView icon_check;

    /**
     * Replaced by every send request; each response callback dismisses the dialog that was current
     * when it arrived.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog revokeDialog;

    /**
     * Used only when the declaration fragment no longer has an activity to go back through.
     */
    private BaseActivity openedByThisActivity;

    public static TFASelectFragment newInstance(SettingsFragment settingsFragment) {
        TFASelectFragment tfaSelectFragment = new TFASelectFragment();
        tfaSelectFragment.settingsFragment = settingsFragment;
        return tfaSelectFragment;
    }

    public static TFASelectFragment newInstance(PayrollSTPDeclarationFragment STPDeclarationFragment, BaseActivity openedByThisActivity) {
        TFASelectFragment tfaSelectFragment = new TFASelectFragment();
        tfaSelectFragment.STPDeclarationFragment = STPDeclarationFragment;
        tfaSelectFragment.openedByThisActivity = openedByThisActivity;
        return tfaSelectFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tfa_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getAnalytics().track(Analytics.Event.TFAScreen);

        this.buttonBack = view.findViewById(R.id.buttonBack);
        this.textEmail = view.findViewById(R.id.textEmail);
        this.textMobile = view.findViewById(R.id.textMobile);
        this.textEnterCode = view.findViewById(R.id.textEnterCode);
        this.icon_check = view.findViewById(R.id.icon_check);

        // Disabled so that the contact details can be shown but not edited.
        textEmail.setEnabled(false);
        textMobile.setEnabled(false);

        view.findViewById(R.id.buttonSendCodeByEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing false selects email; the SMS button below passes true.
                send2FAValidationCodeByEmailOrSMS(false);
            }
        });

        view.findViewById(R.id.buttonSendCodeViaText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send2FAValidationCodeByEmailOrSMS(true);
            }
        });

        view.findViewById(R.id.buttonAuthApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If both callers were somehow set, the declaration fragment would take priority
                // over settings here.
                if (STPDeclarationFragment != null) {
                    STPDeclarationFragment.goToTFAApp();
                } else if (settingsFragment!=null) {
                    settingsFragment.goToTFAApp();
                }
            }
        });
        employerApi = new EmployerApi();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Running setUpView in onStart refreshes the contact fields each time the fragment becomes
        // visible again, not just the first time.
        setUpView();
        setUpButtons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setUpView() {
        // The stored employer and its contact must be non-null, or the next two lines throw.
        employer = getPreferences().getEmployer();
        textEmail.setText(employer.contact.email);
        textMobile.setText(employer.contact.phoneNumber);
    }

    private void setUpButtons() {
        // >Back
        buttonBack.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

        // >Code
        textEnterCode.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                // Six or more characters trigger validation. For example, "12345" keeps the lock
                // icon, and typing the sixth digit sends "123456". Every later edit at that length
                // sends another request.
                if(textEnterCode.getValue().length() > 5) {
                    validateEmailedCode(textEnterCode.getValue());
                } else {
                    icon_check.setImageDrawable(ContextCompat.getDrawable(getContext(),
                            R.mipmap.tfa_validation_lock));
                }
            }
        });
    }

    private void send2FAValidationCodeByEmailOrSMS(boolean viaMobile) {
        // The dialog cannot be cancelled, so the user cannot act again until the server answers.
        showDialogLoading();

        employerApi.send2FAValidationCodeByEmailOrSMS(viaMobile, new OnResponseListener<ResponseService>() {
            @Override
            public void onResult(ResponseService data) {
                loadingDialog.dismiss();
                // A success shows the server's own message as an info toast.
                showMessage(false, data.message);
            }

            @Override
            public void onFail(boolean logout, String error) {
                loadingDialog.dismiss();
                // A logout response takes priority, and any error text is not shown.
                if(logout) {
                    logout();
                } else {
                    if(error != null) {
                        showMessage(true, error);
                    } else {
                        // Used when the server sent no error text.
                        showMessage(true, getString(R.string.error_server_retry_later));
                    }
                }
            }
        });
    }

    private void validateEmailedCode(String code) {
        // A fresh client bound to the current activity is built for each validation attempt.
        EmployerApi2 employerApi2 = new EmployerApi2(getBaseActivity());
        employerApi2.validate2FAEmailOrSMSCode(code, new OnResponseListener<Employer>() {
            @Override
            public void onResult(Employer response) {
                // The response can arrive after the fragment has detached, and with no context the
                // icon cannot be loaded, so the callback does nothing.
                if (getContext() == null) {
                    return;
                }
                icon_check.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.mipmap.tfa_validation_check));
                // Settings is checked first. The declaration path goes back through that
                // fragment's activity, or through the activity stored at creation if that one is
                // null.
                if(settingsFragment != null){
                    settingsFragment.onBackFromTFA();
                } else if(STPDeclarationFragment != null) {
                    BaseActivity baseActivity = STPDeclarationFragment.getBaseActivity();
                    if(baseActivity != null) {
                        baseActivity.onBackPressed();
                    } else {
                        if(openedByThisActivity != null) {
                            openedByThisActivity.onBackPressed();
                        }
                    }
                }
            }

            @Override
            public void onFail(boolean logout, String error) {
                if (getContext() == null) {
                    return;
                }
                // The typed code is left in place, so editing it triggers another validation.
                icon_check.setImageDrawable(ContextCompat.getDrawable(getContext(),
                        R.mipmap.tfa_validation_error));
            }
        });
    }

    /**
     * Passing true slides the code fragment into the child container, and false removes it. Both
     * listeners are registered again on every call; approval or closing removes the fragment and
     * reloads the contact fields.
     */
    private void goToInstructions(boolean go) {
        try{
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

            if (go) {
                transaction.setCustomAnimations(R.anim.slide_vertical_in, R.anim.slide_vertical_out);
                transaction.replace(R.id.contentFragment, tfaAppCodeFragment);
            } else {
                transaction.setCustomAnimations(R.anim.slide_vertical_back_in, R.anim.slide_vertical_back_out);
                transaction.remove(tfaAppCodeFragment);
            }

            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        tfaAppCodeFragment.setApprovedTFAListener(approved -> {
            if(approved){
                goToInstructions(false);
            }
            setUpView();
        });
        tfaAppCodeFragment.setCloseTFAListener(() -> {
            goToInstructions(false);
            setUpView();
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false when this fragment handled back itself, either by closing the child code
        // screen or by dismissing the revoke dialog. It returns true when it did neither.
        if (tfaAppCodeFragment!=null && tfaAppCodeFragment.isAdded()) {
            goToInstructions(false);
            setUpView();
        } else if (revokeDialog != null && revokeDialog.isShowing()) {
            revokeDialog.dismiss();
            return false;
        } else {
            return true;
        }
        return false;
    }

    private void showDialogLoading(){
        loadingDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_loading, false)
                .build();

        // A transparent window background means only the custom loading layout is drawn.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void showMessage(boolean error, String message) {
        if(error) {
            // Errors use the error toast and everything else uses the info toast, both with the
            // current context.
            ZToast.error(getContext(), message);
        } else {
            ZToast.info(getContext(), message);
        }
    }
}
