/*
 * Shows the setup key of an MFA, copies it to the clipboard on tap, and validates the code typed
 * in the entry field once it is longer than five characters. newInstance stores the MFA and an
 * optional declaration fragment, then onViewCreated looks up the views before setUpView and
 * setUpButtons use them. A successful validation notifies the declaration fragment if one was
 * given, and otherwise the approved listener with true. When a close listener is set, back presses
 * go to it.
 */
package com.fentelio.easypayslip.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.MFA;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;

public class TFAAppCodeFragment extends BaseFragment {

    private View buttonBack;
    /**
     * Supplies the key that is shown and copied, and receives the parsed entered code in its code
     * field.
     */
    private MFA mfa;
    /**
     * When not null, this takes precedence over approvedTFAListener after a successful validation.
     */
    private PayrollSTPDeclarationFragment STPDeclarationFragment;
    private TextView buttonCopy;
    private CustomLabelEditText textEnterCode;
    private EmployerApi employerApi;
    private Employer employer;
    private ImageView icon_check;
    private ApprovedTFA approvedTFAListener;
    private CloseTFA onCloseTfaListener;

    /**
     * Both values are stored on fields as given. mfa may be null, and the key display, copy and
     * validation then do nothing.
     */
    public static TFAAppCodeFragment newInstance(MFA mfa, PayrollSTPDeclarationFragment STPDeclarationFragment) {
        TFAAppCodeFragment mFragment = new TFAAppCodeFragment();
        mFragment.STPDeclarationFragment = STPDeclarationFragment;
        mFragment.mfa = mfa;
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        isAllowCheckBackKey = true;
        return inflater.inflate(R.layout.fragment_tfa_instructions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getAnalytics().track(Analytics.Event.TFAInstructionsScreen);

        buttonCopy = view.findViewById(R.id.textCode);
        textEnterCode = view.findViewById(R.id.textEnterCode);
        icon_check = view.findViewById(R.id.icon_check);
        buttonBack = view.findViewById(R.id.buttonClose);

        employerApi = new EmployerApi();

        // Both calls use the view fields assigned just above, so they must run after the lookups.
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
    }

    @Override
    public boolean onBackPressed() {
        // A set close listener consumes the back press and false is returned; without one the base
        // class decides.
        if (onCloseTfaListener != null) {
            onCloseTfaListener.onCloseTfa();
            return false;
        }
        return super.onBackPressed();
    }

    private void setUpView() {
        employer = getPreferences().getEmployer();
        if (mfa != null)
            buttonCopy.setText(mfa.manualSetupKey);
    }

    private void setUpButtons() {
        buttonCopy.setOnClickListener(view -> copyText());
        buttonBack.setOnClickListener(view -> onBackPressed());
        textEnterCode.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void onTextChanged() {
                // This runs on every change, so each length from six up sends a request. For
                // example, "12345" shows the lock icon, and the sixth digit ("123456") calls
                // validateCode, as does a seventh.
                if (textEnterCode.getValue().length() > 5)
                    validateCode();
                else
                    icon_check.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.tfa_validation_lock));
            }
        });
    }


    private void validateCode() {
        if (mfa == null) return;

        String code = textEnterCode.getValue();
        // parseInt throws on non-digit text or values beyond the int range. The parsed value also
        // drops leading zeros ("012345" becomes 12345), while the request sends the original
        // string.
        mfa.code = Integer.parseInt(code);
        EmployerApi2 employerApi = new EmployerApi2(getBaseActivity());
        // Only the success result is handled here; on it the icon switches to the check mark
        // before the owner is notified.
        employerApi.validate2FAApp(code, new OnResponseListener<Employer>() {
            @Override
            public void onResult(Employer item) {
                getAnalytics().track(Analytics.Event.TFAConnectionAction);
                icon_check.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.tfa_validation_check));

                if (STPDeclarationFragment != null) {
                    STPDeclarationFragment.onBackFromTfaAppCode();
                } else if (approvedTFAListener != null) {
                    approvedTFAListener.onListenerApprovedTFA(true);
                }
            }
        });
    }

    private void copyText() {
        if (mfa == null) return;

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        // The clip holds the same key that setUpView displayed.
        ClipData clip = ClipData.newPlainText("copy", mfa.manualSetupKey);
        clipboard.setPrimaryClip(clip);
        showToast("Copy you Clipboard");
    }

    /**
     * TFAByAppFragment sets both listeners after creating this fragment, so they are null until it
     * does.
     */
    public void setApprovedTFAListener(ApprovedTFA approvedTFAListener) {
        this.approvedTFAListener = approvedTFAListener;
    }

    public void setCloseTFAListener(CloseTFA onCloseTfaListener) {
        this.onCloseTfaListener = onCloseTfaListener;
    }

    public interface ApprovedTFA {
        void onListenerApprovedTFA(boolean isApproved);
    }

    public interface CloseTFA {
        void onCloseTfa();
    }
}
