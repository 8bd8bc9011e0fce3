/*
 * Shows the STP declaration screen, where the employer's authorised person types a confirmation
 * and then lodges either an STP report or a close-of-financial-year submission. Entry goes through
 * startThis or startThisForCloseFY. Each pushes the fragment only when the stored employer allows
 * the STP screen; otherwise a dialog offers to start two-factor setup. Each instance gets one of
 * stpReport or closeFY, and that one decides which API the send button calls. The static
 * savedBaseActivity links the two-factor flow back to the activity, and after a successful send a
 * brief dialog is followed by the dashboard's STP screen.
 */
package com.fentelio.easypayslip.fragment;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.CloseFYApi;
import com.fentelio.easypayslip.api.request.STPApi;
import com.fentelio.easypayslip.api.request.STPApi2;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.STPReport;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public class PayrollSTPDeclarationFragment extends BaseFragment {
    /**
     * Static, so every instance shares it. Only goToTFASelect sets it, and newInstanceInternal
     * clears it each time. The two-factor callbacks therefore do nothing unless the dialog's
     * Enable path ran after the last new instance was built.
     */
    private static BaseActivity savedBaseActivity;

    /**
     * Fields are assigned directly instead of through arguments. Callers pass one value and null
     * for the other.
     */
    private static PayrollSTPDeclarationFragment newInstanceInternal(STPReport stpReport, CloseFY closeFY) {
        savedBaseActivity = null;
        PayrollSTPDeclarationFragment fragment = new PayrollSTPDeclarationFragment();
        fragment.stpReport = stpReport;
        fragment.closeFY = closeFY;
        return fragment;
    }

    /**
     * Pushes the app-based two-factor screen with a fresh instance of this fragment as its target.
     * Does nothing if no activity has been stored.
     */
    public void goToTFAApp() {
        if (savedBaseActivity != null)
            savedBaseActivity.pushFragment(TFAByAppFragment.newInstance(null, new PayrollSTPDeclarationFragment(), false));
    }

    public void onBackFromTfaAppCode() {
        if (savedBaseActivity != null) {
            // Back is pressed twice in a row, stepping back two levels at once.
            savedBaseActivity.onBackPressed();
            savedBaseActivity.onBackPressed();
        }
    }

    /**
     * Returns true when the stored employer allows the STP screen. Otherwise it shows the
     * two-factor dialog as a side effect and returns false, so the caller pushes nothing.
     */
    private static boolean isAllowOpenThisScreen(BaseActivity baseActivity) {
        if (Application.instance.preferences.getEmployer().isAllowGoToSTPScreen()) {
            return true;
        } else {
            showTFADialog(baseActivity);
            return false;
        }
    }

    /**
     * Reuses the general info layout as a non-cancelable dialog with Cancel and its separator made
     * visible. Enable dismisses the dialog and starts two-factor selection; Cancel only dismisses.
     */
    private static void showTFADialog(BaseActivity baseActivity) {
        MaterialDialog materialDialog;
        materialDialog = new MaterialDialog.Builder(baseActivity)
                .customView(R.layout.dialog_general_info, false)
                .build();
        // A ColorDrawable of 0 is fully transparent, so only the custom layout's own background
        // shows.
        materialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        materialDialog.setCancelable(false);
        View dialogView = materialDialog.getView();
        TextView textTitle = dialogView.findViewById(R.id.textTitle);
        TextView textDetail = dialogView.findViewById(R.id.textDetail);
        AppCompatButton buttonOk = dialogView.findViewById(R.id.buttonOk);
        View buttonCancel = dialogView.findViewById(R.id.buttonCancel);
        View separatorMiddle = dialogView.findViewById(R.id.separatorMiddle);

        buttonCancel.setVisibility(View.VISIBLE);
        separatorMiddle.setVisibility(View.VISIBLE);

        Resources resources = baseActivity.getResources();
        textTitle.setText(resources.getString(R.string.two_factor_authentication_is_required));
        textDetail.setText(resources.getString(R.string.two_factor_authentication_dialog_note));
        buttonOk.setText(resources.getString(R.string.enable));
        buttonOk.setOnClickListener(view -> {
            materialDialog.dismiss();
            goToTFASelect(baseActivity);
        });
        buttonCancel.setOnClickListener(v -> materialDialog.dismiss());
        materialDialog.show();
    }

    private static void goToTFASelect(BaseActivity baseActivity) {
        // Stored before pushing, so goToTFAApp and onBackFromTfaAppCode can later reach this
        // activity from other instances.
        savedBaseActivity = baseActivity;
        baseActivity.pushFragment(TFASelectFragment.newInstance(new PayrollSTPDeclarationFragment(), baseActivity));
    }

    public static void startThis(BaseActivity context, STPReport stpReport) {
        if (isAllowOpenThisScreen(context))
            context.pushFragment(newInstanceInternal(stpReport, null));
    }


    /**
     * Opens for a close-FY lodgement. The report field stays null, which also changes the send
     * button's label.
     */
    public static void startThisForCloseFY(BaseActivity context, CloseFY closeFY) {
        if (isAllowOpenThisScreen(context))
            context.pushFragment(newInstanceInternal(null, closeFY));
    }

    private static final String STP_PAYROLL = "stpPayroll";
    private STPApi stpApi;
    private CircularProgressButton buttonSend;

    private CloseFY closeFY;
    private STPReport stpReport;
    /**
     * Mirrors the button's tag, but the click handler reads this field rather than the tag, so the
     * two are always updated together.
     */
    private boolean activeButton = false;

    private ImageView iconCheck;
    private CustomLabelEditText textConfirm;
    private MaterialDialog confirmDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payroll_stp, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAnalytics().track(Analytics.Event.PayrollSTPScreen);
        stpApi = new STPApi();
        setUpView(view);
    }

    private void setUpView(View view) {
        Employer employer = getPreferences().getEmployer();
        TextView textCompanyName = view.findViewById(R.id.textCompanyName);
        TextView textAddress = view.findViewById(R.id.textAddress);
        TextView textDeclaration = view.findViewById(R.id.textDeclaration);
        iconCheck = view.findViewById(R.id.iconCheck);
        buttonSend = view.findViewById(R.id.buttonSend);
        textConfirm = view.findViewById(R.id.textConfirm);
        View buttonBack = view.findViewById(R.id.buttonBack);

        if (closeFY != null) {
            buttonSend.setText("Lodge STP File with ATO");
        }
        //Default buttonSend
        buttonSend.setTag(false);
        // Sending starts disabled until the confirmation field reaches three characters.
        setButtonSend(false);
        activeButton = false;

        buttonBack.setOnClickListener(view1 -> getActivity().onBackPressed());
        String companyName = employer.companyName;
        // The ABN's name is preferred when the ABN exists and its name is non-empty. Otherwise the
        // employer's companyName is shown.
        if (employer.company.abn != null && !TextUtils.isEmpty(employer.company.abn.name)) {
            companyName = employer.company.abn.name;
        }
        textCompanyName.setText(companyName);
        textAddress.setText(employer.company.address.getFullAddress());
        textDeclaration.setText(getString(R.string.stp_text_declaration, employer.company.authorizedPerson.fullName));


        // Revalidates on every edit, so the check icon and the button state follow the typed text.
        textConfirm.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                validateConfirmation();

            }
        });
    }

    /**
     * Only length is tested. "Ann" enables sending, "Al" disables it and hides the icon, and the
     * text is never compared with the authorised person's name.
     */
    private void validateConfirmation() {
        if (textConfirm.getValue().length() >= 3) {
            iconCheck.setVisibility(View.VISIBLE);
            iconCheck.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_verified));
            setButtonSend(true);
            activeButton = true;
        } else {
            iconCheck.setVisibility(View.GONE);
            iconCheck.setImageDrawable(getActivity().getDrawable(R.mipmap.ic_not_verified));
            setButtonSend(false);
            activeButton = false;
        }
    }

    private void setButtonSend(boolean isActive) {
        buttonSend.setTag(isActive);
        buttonSend.setBackground(isActive ?
                ContextCompat.getDrawable(getContext(), R.drawable.bt_general_default) :
                ContextCompat.getDrawable(getContext(), R.drawable.bt_general_default_disable));
        // The listener is replaced on every call with the same handler. It decides from
        // activeButton, so a tap while disabled returns immediately.
        buttonSend.setOnClickListener((v) -> {
            // Check input value again
            if (!activeButton)
                return;

            getAnalytics().track(Analytics.Event.PayrollSTPAction);

            // The trimmed real value becomes the authorised name sent with either request.
            String authorizedName = textConfirm.getRealValue().trim();
            // stpReport takes precedence, and the close-FY path runs only when no report is set.
            // If both are null, nothing is sent.
            if (stpReport != null) {
                stpReport.authorizedName = authorizedName;

                // The report is modified in place before sending, and only the result callback is
                // handled here.
                new STPApi2(getBaseActivity()).send(stpReport, new OnResponseListener<STPReport>() {
                    @Override
                    public void onResult(STPReport result) {
                        getAnalytics().track(Analytics.Event.SendSTPAction);
                        showSuccessDialogAndBackToSTPScreen();

                    }
                });

            } else if (closeFY != null) {
                new CloseFYApi(getBaseActivity()).sendToATO(closeFY, authorizedName, new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        showSuccessDialogAndBackToSTPScreen();
                    }
                });
            }
        });
    }


    /**
     * Returns early when the fragment has no context. Otherwise it shows a non-cancelable sent
     * dialog, then after 2200 ms dismisses it and opens the dashboard on the STP screen with the
     * after-lodge status. Navigation is skipped if the activity is gone by then.
     */
    final void showSuccessDialogAndBackToSTPScreen() {
        if (getContext() == null)
            return;
        confirmDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_sent, false)
                .build();
        confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        confirmDialog.setCancelable(false);
        confirmDialog.show();

        new Handler().postDelayed(() -> {
            confirmDialog.dismiss();

            if (getActivity() != null)
                DashboardActivity.startThisActivity(getActivity(), DashboardActivity.Screen.STP, STPFragment.Status.afterLodgeSTP);
        }, 2200);
    }


}
