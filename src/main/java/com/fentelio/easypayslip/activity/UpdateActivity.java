/*
 * Shows an app-update prompt built from the UpdateResponse passed in by startThisActivity. A
 * forced update hides the close button and shows the forced text, so the update button that opens
 * the store is the only way on. A recommended update also lets the user close the prompt and go on
 * to the dashboard.
 */
package com.fentelio.easypayslip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.api.UpdateResponse;
import com.fentelio.easypayslip.util.Utils;

public class UpdateActivity extends BaseActivity {

    /**
     * Extra key for the UpdateResponse; onCreate expects it to be present in the launching intent.
     */
    private static final String FLAG_UPDATE_RES = "FLAG_UPDATE_RES";

    public static void startThisActivity(Context context, UpdateResponse updateResponse) {
        Intent intent = new Intent(context, UpdateActivity.class).putExtra(FLAG_UPDATE_RES, updateResponse);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        UpdateResponse updateResponse = (UpdateResponse) getIntent().getExtras().get(FLAG_UPDATE_RES);

        TextView textUpdateDesc = findViewById(R.id.textUpdateDesc);
        View buttonUpdateClose = findViewById(R.id.buttonUpdateClose);
        // forceUpdate true hides the close button and picks the forced text; false shows the
        // button and the recommended text.
        buttonUpdateClose.setVisibility(updateResponse.forceUpdate ? View.GONE : View.VISIBLE);
        textUpdateDesc.setText(getString(updateResponse.forceUpdate ? R.string.update_desc_force : R.string.update_desc_recommend));
        findViewById(R.id.buttonUpdate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToMarket(UpdateActivity.this);
            }
        });

        buttonUpdateClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDashboard();
            }
        });
    }

    /**
     * Clears the session, payroll and report init flags before opening the dashboard through its
     * update-specific entry point.
     */
    private void goToDashboard() {
        ((Application) getApplication()).preferences.setInitSession(false);
        ((Application) getApplication()).preferences.setInitPayroll(false);
        ((Application) getApplication()).preferences.setInitReport(false);
        DashboardActivity.startThisActivityFromUpdateActivity(this);
    }
}
