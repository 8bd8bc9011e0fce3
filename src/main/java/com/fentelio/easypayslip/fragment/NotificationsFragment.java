/*
 * Loads the payslip email settings when the view is created and shows them in two switches and two
 * address fields. Save reads them back, validates the addresses and sends the same Notification
 * object to the server. The notification field is shared by both paths: it starts empty and is
 * replaced only by a non-null item from a successful load, so a save made before or without a load
 * sends a fresh object. Replies other than "2000" show the server's message. Failed calls log out
 * when unauthorized and otherwise show a generic retry message.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.NotificationApi;
import com.fentelio.easypayslip.databinding.FragmentNotificationsBinding;
import com.fentelio.easypayslip.model.Notification;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.ZToast;
import com.fentelio.easypayslip.view.CustomLabelEditText;

/**
 * Whether payslip emails go to the employer and to the employees, and to which addresses.
 */
public class NotificationsFragment extends BaseFragment {

    private FragmentNotificationsBinding binding;
    /**
     * Never null: a load without an item keeps this object.
     */
    private Notification notification = new Notification();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAnalytics().track(Analytics.Event.NotificationsScreen);
        // Leaves through the activity's own back handling, so nothing is saved.
        binding.buttonBack.setOnClickListener(v -> getActivity().onBackPressed());
        binding.buttonSave.setOnClickListener(v -> save());

        showLoadingDialog();
        new NotificationApi().getNotification(new OnResponseListener<ResponseService<Notification>>() {
            @Override
            public void onResult(ResponseService<Notification> response) {
                hideLoadingDialog();
                // On failure the fields keep their layout defaults.
                if (!"2000".equals(response.messageCode)) {
                    showToast(response.message);
                    return;
                }
                if (response.item != null) {
                    notification = response.item;
                }
                // Boolean.TRUE.equals leaves a switch off for anything but true.
                binding.switchEmployer.setChecked(Boolean.TRUE.equals(notification.sendEmployer));
                binding.switchEmployee.setChecked(Boolean.TRUE.equals(notification.sendEmployee));
                binding.textEmailEmployer.setText(notification.emailEmployer);
                binding.textEmailEmployee.setText(notification.emailEmployee);
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                showError(isUnauthorized);
            }
        });
    }

    private void save() {
        // Both are checked, so each bad field shows its error
        boolean isEmployerValid = isEmailValid(binding.switchEmployer.isChecked(), binding.textEmailEmployer);
        // The employees' address is always checked as optional, whatever its switch.
        boolean isEmployeeValid = isEmailValid(false, binding.textEmailEmployee);
        if (!isEmployerValid || !isEmployeeValid) {
            return;
        }
        // Written only after both checks pass, so a rejected save leaves the notification as it
        // was loaded.
        notification.sendEmployer = binding.switchEmployer.isChecked();
        notification.sendEmployee = binding.switchEmployee.isChecked();
        // Trimmed like the validated value; a blank optional address is stored as an empty string.
        notification.emailEmployer = binding.textEmailEmployer.getRealValue().trim();
        notification.emailEmployee = binding.textEmailEmployee.getRealValue().trim();

        showLoadingDialog();
        new NotificationApi().updateNotification(notification, new OnResponseListener<ResponseService<Notification>>() {
            @Override
            public void onResult(ResponseService<Notification> response) {
                hideLoadingDialog();
                if ("2000".equals(response.messageCode)) {
                    // The fields already show what was saved, so only a confirmation is needed.
                    ZToast.info(getContext(), getString(R.string.saved));
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                hideLoadingDialog();
                showError(isUnauthorized);
            }
        });
    }

    /**
     * The employer's address is required while its summary is sent; the employees' payslips go to
     * their own addresses, so the copy address is optional. One that is typed must be well formed.
     */
    private boolean isEmailValid(boolean isRequired, CustomLabelEditText textEmail) {
        String email = textEmail.getRealValue().trim();
        // An empty value passes only when not required; any other value, and an empty required
        // one, must pass FormValidation.isEmailValid. For example, "  " with isRequired false
        // trims to "" and is valid.
        boolean isValid = (!isRequired && email.isEmpty()) || FormValidation.isEmailValid(email);
        // Null clears an error left by an earlier save.
        textEmail.setError(isValid ? null : getString(R.string.error_validation_email));
        return isValid;
    }

    /**
     * The server's message is not passed here; unauthorized logs out, anything else shows the
     * retry text.
     */
    private void showError(boolean isUnauthorized) {
        if (isUnauthorized) {
            logout(true);
        } else {
            showToast(getString(R.string.error_server_retry_later));
        }
    }
}
