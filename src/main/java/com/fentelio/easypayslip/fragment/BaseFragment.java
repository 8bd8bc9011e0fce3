package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnFileDownloadListener;
import com.fentelio.easypayslip.api.request.PayrollApi;
import com.fentelio.easypayslip.util.Preferences;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Base of the app's screens made of fragments. The title and the back-button listener are kept
 * and put on the toolbar (view_toolbar) of the fragment's own layout once its view exists.
 */
public class BaseFragment extends Fragment {

    /**
     * Set by screens that handle Back themselves in onBackPressed.
     */
    protected boolean isAllowCheckBackKey;

    private String title;
    private View.OnClickListener onToolbarBackButtonClick;

    public Analytics getAnalytics() {
        return Application.instance.analytics;
    }

    public Preferences getPreferences() {
        return Application.instance.preferences;
    }

    /**
     * Null when the fragment is not attached to a BaseActivity.
     */
    public BaseActivity getBaseActivity() {
        return getActivity() instanceof BaseActivity ? (BaseActivity) getActivity() : null;
    }

    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the activity's loading dialog. Declared with varargs so that subclasses may keep a
     * private showLoadingDialog() of their own.
     */
    protected void showLoadingDialog(Object... unused) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoadingDialog();
        }
    }

    public void hideLoadingDialog() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    /**
     * Downloads the PDF at url into the app's files and shows it in pdfView.
     */
    protected void showPdf(PDFView pdfView, String url) {
        String[] parts = url.split("/");
        new PayrollApi().downloadFile(url, parts[parts.length - 1], getContext().getExternalFilesDir(null), new OnFileDownloadListener() {
            @Override
            public void onResult(File file) {
                pdfView.fromFile(file)
                        .defaultPage(0)
                        .enableSwipe(true)
                        .enableDoubletap(true)
                        .load();
            }

            @Override
            public void onFail(boolean isUnauthorized, String message) {
                showError(isUnauthorized, message);
            }
        });
    }

    /**
     * A failed request: an expired session ends, anything else is toasted.
     */
    protected void showError(boolean isUnauthorized, String message) {
        if (isUnauthorized) {
            logout(true);
        } else {
            showToast(message != null ? message : getString(R.string.error_server_retry_later));
        }
    }

    public void logout() {
        logout(false);
    }

    /**
     * Ends the session through the activity (see BaseActivity.logout(boolean)).
     */
    public void logout(boolean showSessionExpired) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.logout(showSessionExpired);
        }
    }

    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    public void setTitle(String title) {
        this.title = title;
        updateToolbar();
    }

    public void setOnToolbarBackButtonClick(View.OnClickListener listener) {
        onToolbarBackButtonClick = listener;
        updateToolbar();
    }

    public boolean isVisibleToUser() {
        return isAdded() && !isHidden() && getUserVisibleHint();
    }

    /**
     * Returns true when the activity may go back, false when the press was consumed.
     */
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolbar();
    }

    private void updateToolbar() {
        View view = getView();
        if (view == null) {
            return;
        }
        TextView titleView = view.findViewById(R.id.toolbar_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        View backButton = view.findViewById(R.id.toolbar_back);
        if (backButton != null && onToolbarBackButtonClick != null) {
            backButton.setOnClickListener(onToolbarBackButtonClick);
        }
    }
}
