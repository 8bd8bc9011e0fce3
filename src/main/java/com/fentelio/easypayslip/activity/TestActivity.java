/*
 * Hosts layout experiments: onCreate only sets the layout, and the two private helpers build
 * sample data for the close-financial-year employee screen and load a PDF into the view, each with
 * empty callbacks.
 */
package com.fentelio.easypayslip.activity;

import android.os.Bundle;

import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.fragment.closeFY.CFYUpdateEmployeesMainFragment;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.fentelio.easypayslip.model.CloseFYInfo;
import com.fentelio.easypayslip.view.ZPdfView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    protected FragmentTransactionConfig onGetFragmentTransactionConfig(FragmentTransactionConfig transactionConfig) {
        // Directs pushed fragments into test_frameLayout2 before the base class applies the rest
        // of the config.
        transactionConfig.setContainerViewResId(R.id.test_frameLayout2);
        return super.onGetFragmentTransactionConfig(transactionConfig);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Builds three employees with the same fixed wage, tax and super values, and pushes the
     * employee update fragment with them.
     */
    private void testCFY() {
        List<CloseFYEmployee> list = new ArrayList<>();
        Map<String, Float> allowances = new HashMap<>();
        Map<String, Float> deductions = new HashMap<>();
        allowances.put("travel", 198.00f);
        allowances.put("meals", 552.00f);

        deductions.put("fees", 63.00f);
        deductions.put("ddd", 50.20f);

        for (int i = 0; i < 3; i++) {
            CloseFYEmployee employee = new CloseFYEmployee();
            employee.name = "Test " + i;
            // All three employees share the same two map instances, so a change to one employee's
            // allowances or deductions shows in every employee.
            employee.allowances = allowances;
            employee.deductions = deductions;
            employee.grossWages = 4581.57f;
            employee.taxes = 1140.00f;
            employee.salarySacrifice = 200.00f;
            employee.superGuarantee = 435.25f;
            list.add(employee);
        }
        CloseFY cloneCloseFY = new CloseFY();
        cloneCloseFY.name = "FY2020";
        CloseFYInfo closeFyInfo = new CloseFYInfo();
        closeFyInfo.closeFYEmployeeList = list;

        pushFragment(CFYUpdateEmployeesMainFragment.newInstance(cloneCloseFY, closeFyInfo, list));
    }

    /**
     * Loads a remote PDF into the test view; both the load-complete and downloaded callbacks do
     * nothing.
     */
    private void testPdf() {
        ZPdfView zPdfView = findViewById(R.id.test_pdfView);
        zPdfView.setCompleteListener(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

            }
        });
        zPdfView.loadFromUrl("https://files-dev.example/sample/yecp/FY2020_0.pdf", new ZPdfView.OnZPdfDownloadedListener() {
            @Override
            public void onDownloaded(File file) {

            }
        });

    }
}
