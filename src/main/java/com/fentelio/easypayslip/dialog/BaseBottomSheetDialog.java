/*
 * Base class for bottom sheets that must end an expired session. logout shows a session-expired
 * toast, asks the server to log out the stored employer's device, and then, whether the request
 * succeeds or fails, clears the stored employer data and opens the login screen as a fresh task.
 * EmployerABNDialog calls logout when a request reports an auth error.
 */
package com.fentelio.easypayslip.dialog;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.model.Employer;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public void logout() {
        // Any exception here, such as no stored employer, is only printed. In that case no logout
        // request is sent and no navigation happens.
        try{
            Employer employer = Application.instance.preferences.getEmployer();
            EmployerApi api = new EmployerApi();
            Toast.makeText(getActivity(),getString(R.string.session_expired), Toast.LENGTH_LONG).show();
            api.logout(employer.login.device, new OnResponseListener<Boolean>() {
                @Override
                public void onResult(Boolean response) {
                    try {
                        Application.instance.preferences.setEmployerData(null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    goToLogin();
                }

                // A failed request still clears local data and goes to login, so the user is not
                // left on a screen with a dead session.
                @Override
                public void onFail(boolean authError, String message) {
                    try {
                        Application.instance.preferences.setEmployerData(null);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    goToLogin();

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void goToLogin() {
        Activity activity = getActivity();
        // The sheet may be detached by the time the reply arrives, so the application context is
        // the fallback. The new-task flag is needed to start an activity from a non-activity
        // context, and the clear-task flag removes the existing back stack so Back cannot return
        // behind the login screen.
        Intent intent = new Intent(activity != null ? activity : Application.instance, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activity == null) {
            Application.instance.startActivity(intent);
            return;
        }
        activity.startActivity(intent);
        activity.finish();
    }
}
