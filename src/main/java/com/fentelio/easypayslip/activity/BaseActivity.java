package com.fentelio.easypayslip.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.fragment.BaseFragment;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.util.Preferences;
import com.fentelio.easypayslip.util.ZToast;

/**
 * Base of the app's screens: shared analytics and preferences, the loading dialog, logout, the
 * toolbar back button, and a stack of screens pushed into the container that a subclass names
 * in onGetFragmentTransactionConfig.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Back-stack name of every pushed screen; DashboardActivity pops it to return to a tab.
     */
    private static final String BACK_STACK_NAME = "1";

    protected boolean isAllowToCheckUpdate = true;

    private MaterialDialog loadingDialog;

    public static class FragmentTransactionConfig {
        private int containerViewResId;

        public FragmentTransactionConfig setContainerViewResId(int resId) {
            containerViewResId = resId;
            return this;
        }
    }

    /**
     * Listens for Back on the screen at the top of the container.
     */
    public interface OnBackPressListener {
        /**
         * Returns true when the activity may go back, false when the press was consumed.
         */
        boolean onBackPressed();
    }

    public Analytics getAnalytics() {
        return Application.instance.analytics;
    }

    public Preferences getPreferences() {
        return Application.instance.preferences;
    }

    protected FragmentTransactionConfig onGetFragmentTransactionConfig(FragmentTransactionConfig config) {
        return config;
    }

    private int getContainerViewResId() {
        return onGetFragmentTransactionConfig(new FragmentTransactionConfig()).containerViewResId;
    }

    /**
     * Puts the fragment in the container in place of the current screen, which Back brings back
     * (restarted, so it reloads its data).
     */
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_horizontal_in, R.anim.slide_horizontal_out,
                        R.anim.slide_horizontal_back_in, R.anim.slide_horizontal_back_out)
                .replace(getContainerViewResId(), fragment)
                .addToBackStack(BACK_STACK_NAME)
                .commit();
    }

    /**
     * Drops the count screens under the top one: the top screen and those under it are popped,
     * then the top screen is put back, so Back from it skips them.
     */
    public void removeFragmentFromBackStack(int count) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int containerViewResId = getContainerViewResId();
        Fragment top = fragmentManager.findFragmentById(containerViewResId);
        int entryId = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1 - count).getId();
        fragmentManager.popBackStackImmediate(entryId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction()
                .replace(containerViewResId, top)
                .addToBackStack(BACK_STACK_NAME)
                .commit();
    }

    /**
     * One dialog per activity, so nested requests that show it twice need only one hide.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .customView(R.layout.dialog_loading, false)
                    .build();
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A failed request: an expired session ends, anything else is toasted.
     */
    protected void showError(boolean isUnauthorized, String message) {
        if (isUnauthorized) {
            logout();
        } else {
            ZToast.error(this, message != null ? message : getString(R.string.error_server_retry_later));
        }
    }

    /**
     * Ends an expired session: same as logout(true).
     */
    public void logout() {
        logout(true);
    }

    /**
     * Tells the server to end this device's session, then clears the stored employer and opens
     * the login screen as a new task, whether the request succeeds or not. Without a stored
     * session the request is skipped.
     */
    public void logout(boolean showSessionExpired) {
        if (showSessionExpired) {
            Toast.makeText(this, getString(R.string.session_expired), Toast.LENGTH_LONG).show();
        }
        Employer employer = getPreferences().getEmployer();
        if (employer == null || employer.login.device == null) {
            clearSessionAndOpenLogin();
            return;
        }
        new EmployerApi().logout(employer.login.device, new OnResponseListener<Boolean>() {
            @Override
            public void onResult(Boolean response) {
                clearSessionAndOpenLogin();
            }

            @Override
            public void onFail(boolean authError, String message) {
                clearSessionAndOpenLogin();
            }
        });
    }

    private void clearSessionAndOpenLogin() {
        getPreferences().setEmployerData(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Records on the stored employer that two-factor auth is on and checked for this device.
     */
    public void setValidAndEnable2fa(boolean valid) {
        Employer employer = getPreferences().getEmployer();
        employer.login.enable2FA = valid;
        if (employer.login.device != null) {
            employer.login.device.isValid2FA = valid;
        }
        getPreferences().setEmployerData(employer);
    }

    /**
     * The layout must include view_toolbar.
     */
    public void setOnToolbarBackButtonClick(View.OnClickListener listener) {
        findViewById(R.id.toolbar_back).setOnClickListener(listener);
    }

    public void setToolbarBackButtonVisibility(int visibility) {
        findViewById(R.id.toolbar_back).setVisibility(visibility);
    }

    /**
     * The screen at the top of the container may consume Back first.
     */
    @Override
    public void onBackPressed() {
        int containerViewResId = getContainerViewResId();
        if (containerViewResId != 0) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(containerViewResId);
            if (fragment instanceof OnBackPressListener) {
                if (!((OnBackPressListener) fragment).onBackPressed()) return;
            } else if (fragment instanceof BaseFragment) {
                if (!((BaseFragment) fragment).onBackPressed()) return;
            }
        }
        super.onBackPressed();
    }
}
