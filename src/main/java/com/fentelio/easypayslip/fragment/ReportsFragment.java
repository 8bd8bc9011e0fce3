/*
 * Three report tabs that swap a child fragment into reports_content. They are a payroll summary, a
 * payroll detail (the same ReportsPayrollFragment class created with true) and a payslips filter
 * screen. Each tab handler replaces the child with commitNow, records currentScreen and restyles
 * the three tab labels. Back presses go to the filter fragment while it is added; otherwise they
 * finish the activity. The payroll tab is shown when the view is built.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;

public class ReportsFragment extends Fragment {

    private enum Screen {
        PAYROLL,
        PAYROLL_DETAIL,
        PAYSLIPS
    }

    /**
     * Drives only the tab styling in setUpButtons; it starts on PAYROLL, matching the tab opened
     * by setUpView.
     */
    private Screen currentScreen = Screen.PAYROLL;

    /**
     * The two payroll fragments are created once with this fragment and reused on every tab
     * switch, unlike the filter fragment, which is recreated each time its tab opens.
     */
    private ReportsPayrollFragment reportsPayrollFragment = ReportsPayrollFragment.newInstance(false);
    private ReportsPayrollFragment reportsPayrollDetailFragment = ReportsPayrollFragment.newInstance(true);
    public ReportsPayslipsFilterFragment reportsPayslipsFilterFragment = ReportsPayslipsFilterFragment.newInstance();

    public static ReportsFragment newInstance()
    {
        final ReportsFragment fragment = new ReportsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private View rootView;

    private TextView textTabPayroll;
    private TextView textTabPayrollDetail;
    private TextView textTabPayslips;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Application.instance.analytics.track(Analytics.Event.ReportsScreen);
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_reports, container, false);
        rootView = view;
        setUpView(view);
        return rootView;
    }

    // BACK KEY -------------------------------------------------------------------------

    public void onBackPressed()
    {
        // isAdded is reliable here because every tab switch commits synchronously.
        if(reportsPayslipsFilterFragment.isAdded())
        {
            reportsPayslipsFilterFragment.onBackPressed();
        }
        else
        {
            if(getActivity() != null) getActivity().finish();
        }
    }

    // INIT VIEW  ------------------------------------------------------------------------

    private void setUpView(View view)
    {
        textTabPayroll = view.findViewById(R.id.textTabPayroll);
        textTabPayrollDetail = view.findViewById(R.id.textTabPayrollDetail);
        textTabPayslips = view.findViewById(R.id.textTabPayslips);

        textTabPayroll.setOnClickListener(view1 -> setReportsPayrollFragment());
        textTabPayrollDetail.setOnClickListener(view1 -> setReportsPayrollDetailFragment());
        textTabPayslips.setOnClickListener(view1 -> setReportsPayslipsFragment());

        // Opening the first tab also tracks PayrollActivitySummaryAction each time the view is
        // created.
        setReportsPayrollFragment();
    }

    private void setReportsPayrollFragment()
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.reports_content, reportsPayrollFragment);
        // commitNow applies the replacement before returning, so the child is attached before the
        // tab state changes.
        transaction.commitNow();

        Application.instance.analytics.track(Analytics.Event.PayrollActivitySummaryAction);

        currentScreen = Screen.PAYROLL;
        setUpButtons();
    }

    private void setReportsPayrollDetailFragment()
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.reports_content, reportsPayrollDetailFragment);
        transaction.commitNow();

        // The detail tab tracks the same analytics event as the summary tab.
        Application.instance.analytics.track(Analytics.Event.PayrollActivitySummaryAction);

        currentScreen = Screen.PAYROLL_DETAIL;
        setUpButtons();
    }

    private void setReportsPayslipsFragment()
    {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // If the filter fragment is already showing, it is removed first and then replaced by a
        // new instance, so selecting the payslips tab again starts from a fresh filter screen.
        if(reportsPayslipsFilterFragment.isAdded())
        {
            transaction.remove(reportsPayslipsFilterFragment);
            transaction.commitNow();
            // a committed transaction cannot be reused
            transaction = getChildFragmentManager().beginTransaction();
        }
        reportsPayslipsFilterFragment = ReportsPayslipsFilterFragment.newInstance();
        transaction.replace(R.id.reports_content, reportsPayslipsFilterFragment);
        transaction.commitNow();

        currentScreen = Screen.PAYSLIPS;
        setUpButtons();
    }

    private void setUpButtons()
    {
        // All three tabs are reset to the inactive style before one is activated, so exactly the
        // current tab is highlighted.
        setInactiveButton(textTabPayroll);
        setInactiveButton(textTabPayrollDetail);
        setInactiveButton(textTabPayslips);
        switch (currentScreen)
        {
            case PAYROLL: setActiveButton(textTabPayroll);break;
            case PAYROLL_DETAIL: setActiveButton(textTabPayrollDetail);break;
            case PAYSLIPS: setActiveButton(textTabPayslips);break;
        }
    }

    private void setInactiveButton(TextView textView)
    {
        // Uses getActivity for the colour lookup, so this runs only while the fragment is
        // attached, as it is during onCreateView and the tab clicks.
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.tabText));
        textView.setBackgroundResource(R.drawable.bt_report_off);
    }

    private void setActiveButton(TextView textView)
    {
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.tabTextSelected));
        textView.setBackgroundResource(R.drawable.bt_report_on);
    }
}
