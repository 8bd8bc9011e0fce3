/*
 * Reads the WPN typed in textWpn and shakes the field when it is blank. Otherwise it asks
 * CommonApi to validate the number while a loading view shows and Save is disabled. The reply sets
 * the verified or not-verified icon; a valid number goes to the listener set by setWpnListener,
 * and an invalid one toasts the server's message.
 */
package com.fentelio.easypayslip.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseValidation;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.databinding.DialogEmployerWpnBinding;
import com.fentelio.easypayslip.util.ZToast;

/**
 * Bottom sheet to enter a WPN. Save checks it with the server, and only a valid number is handed
 * to WpnListener.
 */
public class EmployerWPNDialog extends BaseBottomSheetDialog {

    private DialogEmployerWpnBinding binding;
    private WpnListener wpnListener;

    public EmployerWPNDialog() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogEmployerWpnBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays hidden until a check starts.
        binding.loading.setVisibility(View.GONE);
        binding.buttonClose.setOnClickListener(v -> dismiss());
        binding.buttonSaveWpn.setOnClickListener(v -> checkWpn());
    }

    private void checkWpn() {
        // Surrounding spaces are dropped, so e.g. "  " counts as blank, and the trimmed value is
        // what is checked and handed on.
        String wpn = binding.textWpn.getRealValue().trim();
        if (wpn.isEmpty()) {
            YoYo.with(Techniques.Shake).duration(800).playOn(binding.textWpn);
            return;
        }
        binding.loading.setVisibility(View.VISIBLE);
        // Save stays disabled until a callback re-enables it, so no second check starts while one
        // is pending.
        binding.buttonSaveWpn.setEnabled(false);
        new CommonApi().validateWpn(wpn, new OnResponseListener<ResponseValidation>() {
            @Override
            public void onResult(ResponseValidation response) {
                binding.loading.setVisibility(View.GONE);
                binding.buttonSaveWpn.setEnabled(true);
                binding.textCheck.setImageResource(response.valid ? R.mipmap.ic_verified : R.mipmap.ic_not_verified);
                if (!response.valid) {
                    ZToast.error(getContext(), response.message);
                } else if (wpnListener != null) {
                    wpnListener.onListenerWpn(wpn);
                }
            }

            @Override
            public void onFail(boolean authError, String message) {
                binding.loading.setVisibility(View.GONE);
                binding.buttonSaveWpn.setEnabled(true);
                // Any failure shows the not-verified icon, just as an invalid reply does.
                binding.textCheck.setImageResource(R.mipmap.ic_not_verified);
                // An auth failure goes to logout() instead of a toast; other failures show the
                // message or, when it is null, a generic retry text.
                if (authError) {
                    logout();
                } else {
                    ZToast.error(getContext(), message != null ? message : getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    public void setWpnListener(WpnListener wpnListener) {
        this.wpnListener = wpnListener;
    }

    public interface WpnListener {
        void onListenerWpn(String wpnNumber);
    }
}
