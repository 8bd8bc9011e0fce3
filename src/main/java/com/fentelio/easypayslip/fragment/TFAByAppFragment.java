/*
 * Drives a switch for app-based two-factor authentication and the panels shown under it.
 * newInstance and onResume derive flags from the stored employer and isToggleState. setUpView
 * reloads the employer, applies the switch state with its listener detached, reattaches the
 * listener and calls setContent. Turning the switch off while 2FA is validated opens a password
 * dialog that calls revoke2FA. The start button requests a new MFA and, on code "2000", pushes
 * TFAAppCodeFragment as a child whose listeners remove it and refresh the view.
 */
package com.fentelio.easypayslip.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.MFA;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

public class TFAByAppFragment extends BaseFragment {

    private View contentOn;
    private View contentOff;
    private View buttonBack;
    private View buttonStart;
    private SwitchButton switchAuthentication;

    private MFA mfa;
    private Employer employer;
    private MaterialDialog loadingDialog;
    private PayrollSTPDeclarationFragment STPDeclarationFragment;
    private EmployerApi employerApi;
    private TFAAppCodeFragment tfaAppCodeFragment;
    private MaterialDialog revokeDialog;
    /**
     * Selects which of the two branches in the switch listener runs, and how setChecked picks the
     * initial state.
     */
    private boolean isToggleState;
    /**
     * True only when isToggleState is set and the stored employer has 2FA enabled and validated.
     */
    private boolean isToggleStateAndEnabled2fa;
    /**
     * Normally the negation of isToggleStateAndEnabled2fa, except that a successful revoke forces
     * it to true.
     */
    private boolean isToggleStateAndAllowToNextPage;
    private SettingsFragment settingsFragment;
    /**
     * Set true only when the switch is turned off in non-toggle mode without validated 2FA, just
     * before settingsFragment is asked to go back.
     */
    private boolean isCloseByToggle;

    public static TFAByAppFragment newInstance(SettingsFragment settingsFragment, PayrollSTPDeclarationFragment STPDeclarationFragment, boolean isToggleState) {
        TFAByAppFragment mFragment = new TFAByAppFragment();
        mFragment.employer = Application.instance.preferences.getEmployer();
        mFragment.settingsFragment = settingsFragment;
        mFragment.STPDeclarationFragment = STPDeclarationFragment;
        mFragment.isToggleState = isToggleState;
        // The stored employer must not be null here. For example, isToggleState true with
        // validated 2FA gives true and false for the two flags, while isToggleState false always
        // gives false and true.
        mFragment.isToggleStateAndEnabled2fa = isToggleState && mFragment.employer.is2FAEnabledAndValidated();
        mFragment.isToggleStateAndAllowToNextPage = !mFragment.isToggleStateAndEnabled2fa;
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tfa_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getAnalytics().track(Analytics.Event.TFAScreen);

        switchAuthentication = view.findViewById(R.id.switchAuthentication);
        contentOff = view.findViewById(R.id.contentOff);
        contentOn = view.findViewById(R.id.contentOn);
        buttonBack = view.findViewById(R.id.buttonBack);
        buttonStart = view.findViewById(R.id.buttonStart);

        employerApi = new EmployerApi();

        setUpView();
        setUpButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flags are recomputed from preferences on every resume, so an employer saved while
        // the screen was paused is reflected.
        employer = getPreferences().getEmployer();
        boolean is2FAEnabledAndValidated = employer.is2FAEnabledAndValidated();
        isToggleStateAndEnabled2fa = (isToggleState && is2FAEnabledAndValidated);
        isToggleStateAndAllowToNextPage = !isToggleStateAndEnabled2fa;
        setUpView();
    }

    private void setUpEmployer(Employer employer) {
        try {
            getPreferences().setEmployerData(employer);
            this.employer = employer;
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUpView();
    }

    public boolean isCloseByToggle() {
        return isCloseByToggle;
    }

    private void setUpView() {
        employer = getPreferences().getEmployer();

        // The stored state is applied to the switch before the listener is attached.
        switchAuthentication.setOnCheckedChangeListener(null);
        setChecked();

        switchAuthentication.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is cleared on every change and set again only by the non-toggle close
                // branch below.
                isCloseByToggle = false;
                boolean is2FAEnabledAndValidated = employer.is2FAEnabledAndValidated();
                if (isToggleState) {
                    // Unchecking with validated 2FA opens the disable dialog; its dismiss listener
                    // reruns setUpView, which restores the switch from stored state if nothing was
                    // revoked.
                    if (!isChecked && is2FAEnabledAndValidated) {
                        verifiedPassword(false);
                    } else if (isChecked) {
                        if (isToggleStateAndEnabled2fa && !isToggleStateAndAllowToNextPage) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put(Analytics.Key.Enable.name(), "true");
                            getAnalytics().track(Analytics.Event.TFAEnableAction, params);
                        }
                    }

                    if (isToggleStateAndEnabled2fa && !isToggleStateAndAllowToNextPage) {
                        setContent();
                    } else if (isToggleStateAndAllowToNextPage) {
                        if (settingsFragment != null && isChecked)
                            settingsFragment.goToSelectTFA(true);
                        buttonView.setChecked(false);
                        setContent();
                    }
                } else {
                    // The non-toggle branch recolors the switch immediately, before the dialog or
                    // navigation below.
                    switchAuthentication.setBackColorRes(switchAuthentication.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);

                    if (!switchAuthentication.isChecked() && is2FAEnabledAndValidated) {
                        verifiedPassword(false);
                    } else if (isChecked) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(Analytics.Key.Enable.name(), "true");
                        getAnalytics().track(Analytics.Event.TFAEnableAction, params);
                    } else {
                        isCloseByToggle = true;
                        if (settingsFragment != null)
                            settingsFragment.onBackPressed();
                    }

                    setContent();
                }
            }
        });

        setContent();
    }

    private void setContent() {
        boolean isVisibilityOfGui = switchAuthentication.isChecked();
        if (isVisibilityOfGui) {
            boolean is2FAEnabledAndValidated = employer.is2FAEnabledAndValidated();
            // contentOff is hidden only when both login.enable2FA and device.isValid2FA are true,
            // while contentOn follows is2FAEnabledAndValidated. Both panels stay hidden while the
            // switch is off.
            boolean is2FAVerified = employer.login.enable2FA && employer.login.device.isValid2FA;
            contentOn.setVisibility(is2FAEnabledAndValidated ? View.VISIBLE : View.GONE);
            contentOff.setVisibility(is2FAVerified ? View.GONE : View.VISIBLE);
        } else {
            contentOn.setVisibility(View.GONE);
            contentOff.setVisibility(View.GONE);
        }
        switchAuthentication.setBackColorRes(switchAuthentication.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
    }

    private void setChecked() {
        // Toggle mode starts checked only when 2FA is validated; any other mode always starts
        // checked.
        if (isToggleState) {
            switchAuthentication.setChecked(isToggleStateAndEnabled2fa);
        } else {
            switchAuthentication.setChecked(true);
        }

        switchAuthentication.setBackColorRes(switchAuthentication.isChecked() ? R.color.colorSwitchEnabled : R.color.colorSwitchDisabled);
    }

    private void setUpButtons() {
        buttonStart.setOnClickListener(view -> generateCode());
        buttonBack.setOnClickListener(view -> getActivity().onBackPressed());
    }

    /**
     * Both callers shown pass false, so the dialog uses the disable title, text and button label.
     */
    private void verifiedPassword(boolean isRevoke) {

        revokeDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_edit_text, false)
                .build();
        revokeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        revokeDialog.show();

        View view = revokeDialog.getView();

        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textDetail = view.findViewById(R.id.textDetail);
        CustomLabelEditText textPassword = view.findViewById(R.id.textPassword);
        Button buttonRevoke = view.findViewById(R.id.buttonRevoke);
        Button buttonCancel = view.findViewById(R.id.buttonCancel);

        textTitle.setText(getString(isRevoke ? R.string.revoke_tfa_title : R.string.disable_tfa_title));
        textDetail.setText(getString(isRevoke ? R.string.type_your_password_revoke : R.string.type_your_password_disable));
        buttonRevoke.setText(getString(isRevoke ? R.string.revoke : R.string.disable));

        buttonRevoke.setOnClickListener(v -> {
            // Dismissing right after the request starts means the dismiss listener reruns
            // setUpView before the server answers.
            revoke2FA(textPassword.getValue());
            revokeDialog.dismiss();
        });

        buttonCancel.setOnClickListener(v -> revokeDialog.dismiss());
        // Any dismissal (revoke, cancel or a back press) rebuilds the view from stored state. For
        // example, cancelling after unchecking re-checks the switch while 2FA is still validated
        // in toggle mode.
        revokeDialog.setOnDismissListener(dialogInterface -> setUpView());
    }

    private void revoke2FA(String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put(Analytics.Key.Enable.name(), "false");
        getAnalytics().track(Analytics.Event.TFAEnableAction, params);

        EmployerApi2 employerApi = new EmployerApi2(getBaseActivity());
        employerApi.revoke2FA(password, new OnResponseListener<Employer>() {
            @Override
            public void onResult(Employer item) {
                employer = item;
                // After a revoke in toggle mode, a later check follows the route to the selection
                // page instead of showing the panels.
                if (isToggleStateAndEnabled2fa)
                    isToggleStateAndAllowToNextPage = true;
                getPreferences().setEmployerData(employer);
                // Once setUpView has attached its listener, a state change here also runs the
                // switch listener.
                switchAuthentication.setChecked(employer.login.enable2FA);
                setContent();
            }
        });
    }

    private void generateCode() {
        showDialogLoading();
        employerApi.generate2FA(new OnResponseListener<ResponseService<MFA>>() {
            @Override
            public void onResult(ResponseService<MFA> response) {
                loadingDialog.dismiss();
                // Only message code "2000" counts as success; any other code shows the server's
                // message.
                if (response.messageCode.equals("2000")) {
                    mfa = response.item;
                    // The new MFA is saved on the employer in preferences before the code screen
                    // opens.
                    employer.login.topt = mfa;
                    Application.instance.preferences.setEmployerData(employer);
                    goToAppCode(true);
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onFail(boolean isLogout, String message) {
                loadingDialog.dismiss();
                if (isLogout) {
                    logout(true);
                } else {
                    if (message != null)
                        showToast(message);
                    else
                        showToast(getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    /**
     * True replaces the child container with a new code fragment, and false removes the current
     * one. Both listeners are set again after each commit, so they always point at the instance
     * held in tfaAppCodeFragment.
     */
    private void goToAppCode(boolean isGoTo) {
        try {
            FragmentTransaction manager = getChildFragmentManager().beginTransaction();
            if (isGoTo) {
                tfaAppCodeFragment = TFAAppCodeFragment.newInstance(mfa, STPDeclarationFragment);

                manager.setCustomAnimations(R.anim.slide_vertical_in, R.anim.slide_vertical_out);
                manager.replace(R.id.contentFragment, tfaAppCodeFragment);
            } else {
                manager.setCustomAnimations(R.anim.slide_vertical_back_in, R.anim.slide_vertical_back_out);
                manager.remove(tfaAppCodeFragment);
            }
            manager.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The code fragment calls this only when it has no declaration fragment; approval removes
        // it, and setUpView runs either way.
        tfaAppCodeFragment.setApprovedTFAListener(isApproved -> {
            if (isApproved)
                goToAppCode(false);
            setUpView();
        });

        tfaAppCodeFragment.setCloseTFAListener(() -> {
            goToAppCode(false);
            setUpView();
        });
    }

    /**
     * Back first removes a visible code fragment, then closes an open revoke dialog, returning
     * false when either is handled and true otherwise.
     */
    @Override
    public boolean onBackPressed() {
        if (tfaAppCodeFragment != null && tfaAppCodeFragment.isAdded()) {
            goToAppCode(false);
            setUpView();
            return false;
        }

        if (revokeDialog != null && revokeDialog.isShowing()) {
            revokeDialog.dismiss();
            return false;
        }

        return true;
    }

    private void showDialogLoading() {
        // Any earlier loading dialog is dismissed, so only one is shown at a time.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        loadingDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_loading, false)
                .build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled by the user; it stays until onResult or onFail of
        // generate2FA dismisses it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }
}
