/*
 * Entry screen that decides where the app starts. onCreate shows a loading dialog and asks
 * CommonApi whether an update exists; a failed request is handled the same as "no update". A
 * forced or recommended update hands off to UpdateActivity. Otherwise, a stored employer with a
 * session token goes to the dashboard with its Branch identity set, and anyone else goes to the
 * welcome screen. onStart opens a Branch session with the current intent's link data.
 */
package com.fentelio.easypayslip.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.UpdateResponse;
import com.fentelio.easypayslip.api.request.CommonApi;
import com.fentelio.easypayslip.model.Employer;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

import org.json.JSONObject;

public class LauncherActivity extends AppCompatActivity{

    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getResources().getBoolean(R.bool.is_portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        checkUpdate();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The session reads the intent's data, so a link that opened the app is available to
        // Branch here.
        Branch.getInstance().initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    Log.i("BRANCH SDK", referringParams.toString());
                } else {
                    Log.i("BRANCH SDK", error.getMessage());
                }
            }
        }, this.getIntent().getData(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the intent makes the next onStart pass the newest link data to Branch.
        this.setIntent(intent);
    }

    private void checkUpdate() {
        showDialogLoading();

        new CommonApi().checkUpdate(new OnResponseListener<UpdateResponse>() {
            @Override
            public void onResult(UpdateResponse result) {
                handleUpdateResponse(result);
            }

            @Override
            public void onFail(boolean isCanceled, String message) {
                handleUpdateResponse(null);
            }
        });
    }

    private void handleUpdateResponse(UpdateResponse result) {
        // The null check covers a response that arrives when no loading dialog exists.
        if (loadingDialog != null) loadingDialog.dismiss();

        // A null result comes from onFail, so a failed update check still continues to the login
        // check.
        if (result == null || !(result.forceUpdate || result.recommendUpdate)) {
            checkLogin();
        } else {
            UpdateActivity.startThisActivity(this, result);
            finish();
        }
    }

    private void showDialogLoading() {
        loadingDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_loading, false)
                .build();

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        loadingDialog.show();
    }

    private void checkLogin() {
        try {
            Employer employer = ((Application)getApplication()).preferences.getEmployer();
            // Counts as logged in only when an employer, its device and a session token other than
            // "" are stored; the employer id then becomes the Branch identity.
            if (employer != null && employer.login.device != null && !"".equals(employer.login.device.sessionToken)) {
                Branch.getInstance().setIdentity(employer.employerId);
                new BranchEvent(BRANCH_STANDARD_EVENT.LOGIN)
                        .logEvent(this);
                goToDashboard();
            } else {
                // Without a stored session, the Branch identity is cleared before the welcome
                // screen opens.
                Branch.getInstance().logout();
                goToLogin();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            goToLogin();
        }
    }

    private void goToLogin() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    /**
     * Resets the three init flags before opening the dashboard. Unlike goToLogin, it does not
     * finish this activity.
     */
    private void goToDashboard() {
        ((Application)getApplication()).preferences.setInitSession(false);
        ((Application)getApplication()).preferences.setInitPayroll(false);
        ((Application)getApplication()).preferences.setInitReport(false);
        DashboardActivity.startThisActivity(this, null, null);
    }
}
