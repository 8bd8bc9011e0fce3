/*
 * Hosts a three-step pager that edits the stored employer's business details, saves them to the
 * server and then leaves the flow. The employer is loaded from preferences into the static
 * employer field, which each step reads and changes directly. Four pagers hold growing prefixes of
 * the step list, and only the one matching currentValidationPosition is visible, so the user can
 * swipe back over validated steps but not ahead of them. A step submits through updateEmployer.
 * After a successful save, onValidationSuccess widens the visible pager by one step and pages
 * forward, or after the last step opens the payslip PDF, goes back, or opens the dashboard.
 */
package com.fentelio.easypayslip.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.adapter.ZFragmentPagerAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.UserDevice;
import com.rd.PageIndicatorView;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

import java.util.ArrayList;
import java.util.List;

public class CompleteBusinessInfoMainFragment extends BaseFragment {

    private ViewPager quick_viewPager1;
    private ViewPager quick_viewPager2;
    private ViewPager quick_viewPager3;
    private ViewPager quick_viewPager4;
    private ViewPager quick_viewPager5;

    private PageIndicatorView quick_indicator;


    /**
     * Index of the step on screen, set both by loadPage and by every pager's page listener.
     */
    private int currentPosition;
    /**
     * Count of steps that have passed validation, used to pick the visible pager; for example 1
     * shows quick_viewPager2, which holds steps 0 and 1.
     */
    private int currentValidationPosition;
    private int savedValidationPosition;
    private final int lastPosition = 2;
    private List<Fragment> fragmentList1 = new ArrayList<>();
    private List<Fragment> fragmentList2 = new ArrayList<>();
    private List<Fragment> fragmentList3 = new ArrayList<>();
    private List<Fragment> fragmentList4 = new ArrayList<>();
    private ZFragmentPagerAdapter adapter1;
    private ZFragmentPagerAdapter adapter2;
    private ZFragmentPagerAdapter adapter3;
    private ZFragmentPagerAdapter adapter4;


    @Nullable
    private Payroll payroll;
    private boolean isLastProcessPayroll;
    private SettingsFragment settingsFragment;

    @Nullable
    public static Employer employer;

    public static CompleteBusinessInfoMainFragment newInstance(@Nullable Payroll payroll, boolean isLastProcessPayroll) {
        CompleteBusinessInfoMainFragment fragment = new CompleteBusinessInfoMainFragment();
        fragment.payroll = payroll;
        fragment.isLastProcessPayroll = isLastProcessPayroll;

        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_quick_setup, container, false);
        setTitle("Business Details");

        // Loads the employer every step will edit; savedEmployer starts as the same object.
        employer = Application.instance.preferences.getEmployer();
        savedEmployer = employer;

        if (employer == null)
            logout();

        quick_indicator = view.findViewById(R.id.quick_indicator);
        quick_viewPager1 = view.findViewById(R.id.quick_viewPager1);
        quick_viewPager2 = view.findViewById(R.id.quick_viewPager2);
        quick_viewPager3 = view.findViewById(R.id.quick_viewPager3);
        quick_viewPager4 = view.findViewById(R.id.quick_viewPager4);
        quick_viewPager5 = view.findViewById(R.id.quick_viewPager5);


        // Only the first pager, holding step 0 alone, is visible at the start, matching
        // currentValidationPosition 0.
        quick_viewPager2.setVisibility(View.GONE);
        quick_viewPager3.setVisibility(View.GONE);
        quick_viewPager4.setVisibility(View.GONE);
        quick_viewPager5.setVisibility(View.GONE);

        quick_indicator.setCount(3);
        // Each list builds its own step instances, so a step can exist up to three times; every
        // copy is bound to the same static employer.
        fragmentList1.add(CompleteBusinessInfoFragment1.newInstance(this));

        fragmentList2.add(CompleteBusinessInfoFragment1.newInstance(this));
        fragmentList2.add(CompleteBusinessInfoFragment2.newInstance(this));


        fragmentList3.add(CompleteBusinessInfoFragment1.newInstance(this));
        fragmentList3.add(CompleteBusinessInfoFragment2.newInstance(this));
        fragmentList3.add(CompleteBusinessInfoFragment3.newInstance(this));


        adapter1 = new ZFragmentPagerAdapter(getChildFragmentManager(), fragmentList1);
        adapter2 = new ZFragmentPagerAdapter(getChildFragmentManager(), fragmentList2);
        adapter3 = new ZFragmentPagerAdapter(getChildFragmentManager(), fragmentList3);
        adapter4 = new ZFragmentPagerAdapter(getChildFragmentManager(), fragmentList4);

        quick_viewPager1.setAdapter(adapter1);
        quick_viewPager2.setAdapter(adapter2);
        quick_viewPager3.setAdapter(adapter3);
        quick_viewPager4.setAdapter(adapter4);
        getAnalytics().track(Analytics.Event.EmployerInfo1Screen);


        // A swipe on any pager updates currentPosition and refreshes visibility, title and field
        // values.
        quick_viewPager1.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                handleViewPagersVisibility();
            }
        });
        quick_viewPager2.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                handleViewPagersVisibility();
            }
        });
        quick_viewPager3.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                handleViewPagersVisibility();
            }
        });
        quick_viewPager4.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                handleViewPagersVisibility();
            }
        });

        // Back moves one step back while past the first step, and otherwise hands back to the
        // activity. It does not lower currentValidationPosition, so validated steps stay reachable
        // by swiping.
        setOnToolbarBackButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPosition > 0)
                    loadPage(false);
                else {
                    getBaseActivity().onBackPressed();
                }
            }
        });
        return view;
    }


    /**
     * @param isForword if true Next button clicked
     *                  if false Back button clicked
     */
    private void loadPage(boolean isForword) {
        // Moves one step, clamps to the range 0 to 4, then sets every pager to the same index so
        // the one made visible shows the right step; for example going back from 2 gives 1 on all
        // four pagers.
        int position = currentPosition;
        if (isForword)
            position++;
        else
            position--;


        if (position > 4)
            position = 4;
        else if (position < 0)
            position = 0;


        currentPosition = position;
        quick_viewPager1.setCurrentItem(position);
        quick_viewPager2.setCurrentItem(position);
        quick_viewPager3.setCurrentItem(position);
        quick_viewPager4.setCurrentItem(position);
        handleViewPagersVisibility();
    }

    private boolean isOpenFromSettings() {
        return settingsFragment != null;
    }

    /**
     * When opened from settings, all step actions are tracked together once the last step (2) is
     * saved. Otherwise each step tracks its own action, and step 2 sends the completion or
     * profile-update event.
     */
    private void onSendActionEvents(final int position) {
        if (isOpenFromSettings()) {
            if (position == 2) {
                getAnalytics().track(Analytics.Event.EmployerInfo1Action);
                getAnalytics().track(Analytics.Event.EmployerInfo2Action);
                sendCompleteOrUpdateEvent();
            }
        } else {

            if (position == 0) {
                getAnalytics().track(Analytics.Event.EmployerInfo1Action);
            } else if (position == 1) {
                getAnalytics().track(Analytics.Event.EmployerInfo2Action);
            } else if (position == 2) {
                sendCompleteOrUpdateEvent();
            }
        }


    }

    /**
     * Decides from savedEmployer, which updateEmployer sets to the submitted object before the
     * request, so the flags reflect the employer as sent and not the server reply. A completed
     * registration also logs a Branch COMPLETE_REGISTRATION event.
     */
    private void sendCompleteOrUpdateEvent() {
        if (savedEmployer.isSendCompleteRegisterEvent()) {
            getAnalytics().track(Analytics.Event.CompleteRegisterAction);
            new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                    .logEvent(null);
        } else if (savedEmployer.isSendUpdateProfileEvent()) {
            getAnalytics().track(Analytics.Event.UpdateProfileInfoAction);
        }
    }

    private void onValidationSuccess(final int position) {
        onSendActionEvents(position);


        // Step 2 ends the flow: a given payroll opens its payslip PDF, a settings caller is
        // returned to by going back, and otherwise the dashboard opens on the employees screen.
        if (position == 2) {
            if (payroll != null)
                getBaseActivity().pushFragment(EmployerPayslipPdfFragment.newInstance(this, payroll, isLastProcessPayroll));

            else {
                if (settingsFragment != null)
                    getActivity().onBackPressed();
                else
                    DashboardActivity.startThisActivity(getActivity(), DashboardActivity.Screen.EMPLOYEES, null);
            }
        } else {
            // Widens the gate by one step, capped at 4, before paging, so the next visible pager
            // already contains the destination step; saving step 0 sets the gate to 1 and shows
            // quick_viewPager2 on step 1.
            savedValidationPosition = currentValidationPosition;
            currentValidationPosition = position + 1;
            if (currentValidationPosition > 4)
                currentValidationPosition = 4;

            loadPage(true);
        }
    }


    /**
     * Runs after every page change. It syncs the indicator, shows only the pager for the validated
     * count, refreshes the fields, and sets the title and screen analytics for the current step.
     */
    private void handleViewPagersVisibility() {
        quick_indicator.setSelection(currentPosition);

        quick_viewPager1.setVisibility(currentValidationPosition == 0 ? View.VISIBLE : View.GONE);
        quick_viewPager2.setVisibility(currentValidationPosition == 1 ? View.VISIBLE : View.GONE);
        quick_viewPager3.setVisibility(currentValidationPosition == 2 ? View.VISIBLE : View.GONE);
        quick_viewPager4.setVisibility(currentValidationPosition == 3 ? View.VISIBLE : View.GONE);

        updateValues();
        if (currentPosition == 0) {
            setTitle("Business Details");
            getAnalytics().track(Analytics.Event.EmployerInfo1Screen);

        } else if (currentPosition == 1) {
            setTitle("Contact Details");
            getAnalytics().track(Analytics.Event.EmployerInfo2Screen);

        } else if (currentPosition == 2) {
            setTitle("STP Contact Person");
            getAnalytics().track(Analytics.Event.EmployerInfo3Screen);

        }


    }

    /**
     * Calls onStart on every step held by the adapter matching currentPosition so each refills its
     * fields from the shared employer; for example position 1 refreshes both steps of adapter2.
     */
    private void updateValues() {
        if (currentPosition == 0) {
            for (Fragment fragment : adapter1.getFragmentList()) {
                fragment.onStart();
            }
        }
        if (currentPosition == 1) {
            for (Fragment fragment : adapter2.getFragmentList()) {
                fragment.onStart();
            }
        }
        if (currentPosition == 2) {
            for (Fragment fragment : adapter3.getFragmentList()) {
                fragment.onStart();
            }
        }
        if (currentPosition == 3) {
            for (Fragment fragment : adapter4.getFragmentList()) {
                fragment.onStart();
            }
        }
    }

    @Nullable
    private Employer savedEmployer;

    /**
     * Makes sure login.device exists before sending, then saves through EmployerApi2. Only the
     * success callback continues the flow; nothing here runs if the save does not succeed.
     */
    void updateEmployer(Employer employer, final int position) {
        this.employer = employer;
        if (this.employer.login.device == null)
            this.employer.login.device = new UserDevice();
        savedEmployer = this.employer;
        new EmployerApi2(getBaseActivity()).updateEmployer(this.employer, new OnSuccessListener<Employer>() {
            @Override
            public void onSuccess(Employer employer) {

                // The server's reply replaces the shared employer and is written to preferences.
                // temporal is cleared on that object after it is stored, and the auth flag is set
                // if it is still off.
                CompleteBusinessInfoMainFragment.this.employer = employer;
                getPreferences().setEmployerData(CompleteBusinessInfoMainFragment.this.employer);
                CompleteBusinessInfoMainFragment.this.employer.temporal = false;
                if (!getPreferences().isAuth())
                    getPreferences().setAuth(true);
                getAnalytics().updateUserProps(CompleteBusinessInfoMainFragment.this.employer);

                onValidationSuccess(position);
            }
        });
    }
}
