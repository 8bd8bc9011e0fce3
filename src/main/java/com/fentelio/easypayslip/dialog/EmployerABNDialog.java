/*
 * A bottom sheet that checks an ABN through CommonApi, shows the entity type and name returned,
 * and passes the verified ABNInfo, with the user's trading name, to an AbnListener. Typing more
 * than ten characters starts a lookup, and shorter text clears the current result. Replies for a
 * number that is no longer in the field, or that arrive after the sheet is detached, are ignored.
 * setAbn may be called before the view exists: it then only stores the value, and onViewCreated
 * applies it by calling setAbn again. Every dismissal is tracked as a cancel event.
 */
package com.fentelio.easypayslip.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.model.ABNInfo;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomEditText;
import com.fentelio.easypayslip.view.CustomLabelEditText;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class EmployerABNDialog extends BaseBottomSheetDialog {

    private CustomLabelEditText textAbn;
    private AppCompatButton buttonSaveAbn;

    private TextView textEntityType;
    private TextView textEntityName;
    private TextView textTradingName;
    private AppCompatImageView textCheck;
    /**
     * The last verified lookup result. null means nothing is verified, and the save click checks
     * rely on this.
     */
    private ABNInfo abn = null;
    /**
     * true from the start of a lookup until its reply or failure has been applied.
     */
    private boolean isLoading = false;
    /**
     * Has the same name as the interface type. It may be null, in which case save delivers
     * nothing.
     */
    private AbnListener AbnListener;
    private CustomEditText textTrading;
    private CommonApi commonApi;
    private View contentDataAbn;
    private CheckBox confirmCheckBox;
    private View contentEntityName;
    private View contentEntityType;

    private View content_entity;
    private View loading;
    private View dialog_abn_provideAbnText;

    public EmployerABNDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_employer_abn, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View buttonClose = view.findViewById(R.id.buttonClose);
        buttonSaveAbn = view.findViewById(R.id.buttonSaveAbn);
        dialog_abn_provideAbnText = view.findViewById(R.id.dialog_abn_provideAbnText);
        textAbn = view.findViewById(R.id.textAbn);
        textEntityType = view.findViewById(R.id.textEntityType);
        textEntityName = view.findViewById(R.id.textEntityName);
        textTradingName = view.findViewById(R.id.textTradingName);
        textCheck = view.findViewById(R.id.textCheck);
        textTrading = view.findViewById(R.id.textTrading);
        loading = view.findViewById(R.id.loading);
        contentDataAbn = view.findViewById(R.id.contentDataAbn);
        content_entity = view.findViewById(R.id.content_entity);
        contentEntityName = view.findViewById(R.id.contentEntityName);
        contentEntityType = view.findViewById(R.id.contentEntityType);
        confirmCheckBox = view.findViewById(R.id.dialog_abn_confirmCheckBox);
        // The details and the confirmation box stay hidden until fillFields shows them for a
        // result.
        contentDataAbn.setVisibility(View.GONE);
        confirmCheckBox.setVisibility(View.GONE);
        commonApi = new CommonApi();
        textTrading.setSingleLine();

        // Prefills the trading name from the employer stored in preferences, when that employer
        // has ABN data.
        Employer employerData = Application.instance.preferences.getEmployer();
        if (employerData != null && employerData.company.abn != null) {
            textTrading.setText(employerData.company.abn.userTradingName);
        }

        buttonSaveAbn.setOnClickListener(v -> {

            // Each press runs both checks independently. The first starts a lookup when the field
            // has at least ten characters and nothing is verified yet. The second delivers the
            // result only when an ABN is verified, no lookup is running and the field holds more
            // than ten characters. For example, an eleven-character number that is already
            // verified goes straight to the listener.
            if (!textAbn.getValue().isEmpty() && textAbn.getValue().length() > 9 && abn == null) {
                checkAbn();
            } else {
                YoYo.with(Techniques.Shake).duration(800).playOn(textAbn);
            }

            if (abn != null && !isLoading && textAbn.getValue().length() > 10) {
                // The trimmed trading name is copied onto the verified object, so the listener
                // receives the user's current value.
                abn.userTradingName = textTrading.getValue().trim();
                if (AbnListener != null) {
                    AbnListener.onListenerAbn(abn);
                }
            } else {
                YoYo.with(Techniques.Shake).duration(800).playOn(textAbn);
            }
        });

        buttonClose.setOnClickListener(e -> {
            dismiss();
        });

        textAbn.setTextChangeListener(new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged() {
                // setAbn disables the field before calling setText, so its own text change returns
                // here and starts no lookup.
                if (!textAbn.isEnabled())
                    return;

                // Deleting one digit from an eleven-character number drops to ten, which clears
                // the result and hides the details again.
                if (textAbn.getValue().length() > 10) {
                    checkAbn();
                } else {
                    abnFailed();
                }
            }
        });

        // Covers a value already in the field when the view is created.
        if (textAbn.getValue().length() > 10) {
            checkAbn();
        }

        // Save stays disabled from the start of each lookup until the user ticks the confirmation.
        confirmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                buttonSaveAbn.setEnabled(isChecked);
            }
        });


        // Runs on every layout pass and forces the sheet fully expanded. A peek height of zero
        // leaves it with no partly shown collapsed height.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                    BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);

                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    behavior.setPeekHeight(0);

            }
        });

        // Applies an ABN given to setAbn before the view existed; with null nothing changes.
        setAbn(abn);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal, including one that follows a delivered ABN, is tracked as a cancel event.
        Application.instance.analytics.track(Analytics.Event.CancelABNAction);
    }

    public void setAbn(ABNInfo abn) {
        this.abn = abn;
        // A null textAbn means the view is not created yet, so the value is only stored for
        // onViewCreated.
        if (this.abn != null && textAbn != null) {

            dialog_abn_provideAbnText.setVisibility(View.GONE);
            // A supplied ABN hides and locks the entry field so the number cannot be edited.
            textAbn.setVisibility(View.GONE);
            textAbn.setEnabled(false);
            textAbn.setText(abn.number);
            fillFields(abn);
        }
    }

    /**
     * Returns the sheet to the unverified state. Clearing abn stops save from delivering, and a
     * lookup still in flight no longer counts as loading.
     */
    private void abnFailed() {
        loading.setVisibility(View.GONE);
        isLoading = false;
        abn = null;
        textCheck.setImageResource(R.mipmap.ic_not_verified);
        content_entity.setVisibility(View.GONE);
        confirmCheckBox.setVisibility(View.GONE);
    }

    private void checkAbn() {
        loading.setVisibility(View.VISIBLE);
        isLoading = true;
        // The confirmation box that fillFields shows is what enables save again.
        buttonSaveAbn.setEnabled(false);
        // Captured so that each reply can be matched against the text it was requested for.
        String number = textAbn.getValue();
        commonApi.getAbn(number, new OnResponseListener<ABNInfo>() {
            @Override
            public void onResult(ABNInfo response) {
                // A reply for a closed sheet, or for a number no longer in the field, is dropped.
                if (!isAdded() || !number.equals(textAbn.getValue())) return;
                loading.setVisibility(View.GONE);
                isLoading = false;
                fillFields(response);
            }

            @Override
            public void onFail(boolean authError, String message) {
                if (!isAdded() || !number.equals(textAbn.getValue())) return;
                abnFailed();
                // An auth error ends the session through the base class. Otherwise the server
                // message is shown, or a generic retry message when there is none.
                if(authError){
                    logout();
                }else if (message != null) {
                    ZToast.error(getContext(), message);
                } else {
                    ZToast.error(getContext(), getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    private void fillFields(ABNInfo info) {
        contentDataAbn.setVisibility(View.VISIBLE);
        confirmCheckBox.setVisibility(View.VISIBLE);
        contentEntityType.setVisibility(View.VISIBLE);
        contentEntityName.setVisibility(View.VISIBLE);

        // Copies the trading name as it is at lookup time; later edits show only after the next
        // lookup.
        textTradingName.setText(textTrading.getText());
        abn = new ABNInfo();
        abn = info;

        content_entity.setVisibility(View.VISIBLE);
        // Each detail row is hidden when its value is null or empty. The verified icon is set only
        // when a name is present, so a result without a name keeps whichever icon was shown
        // before.
        if (info.entityType.description != null && !info.entityType.description.isEmpty()) {
            textEntityType.setText(info.entityType.description);
        } else {
            contentEntityType.setVisibility(View.GONE);
        }
        if (info.name != null && !info.name.isEmpty()) {
            textEntityName.setText(info.name);
            textCheck.setImageResource(R.mipmap.ic_verified);
        } else {
            contentEntityName.setVisibility(View.GONE);
        }

        // The confirmation text embeds the entity name returned by the lookup.
        String confirmMsg = getString(R.string.dialog_abn_confirm_message, info.name);
        confirmCheckBox.setText(confirmMsg);
    }

    public void setAbnListener(AbnListener ms) {
        this.AbnListener = ms;
    }

    /**
     * Implemented by the host to receive the verified ABN together with the user's trading name.
     */
    public interface AbnListener {
        void onListenerAbn(ABNInfo abn);
    }
}
