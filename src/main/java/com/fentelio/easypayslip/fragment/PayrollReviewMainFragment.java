/*
 * Runs the payroll review step as a pager with one review page per employee. Each tab shows the
 * employee's initials, first name, optional photo and a check mark once their payroll is
 * generated. On resume it validates the selected employees' payrolls for the chosen dates and
 * attaches the returned payrolls to the employees. It then either opens the dashboard's STP screen
 * or builds or refreshes the pager. Review pages ask this fragment to slide an add-items panel or
 * an overwrite panel into the add_content container, and closing a panel hands its result to the
 * visible page.
 */
package com.fentelio.easypayslip.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.PayrollSummaryActivity;
import com.fentelio.easypayslip.adapter.ZFragmentPagerAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.PayrollApi;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.TypefaceUtil;
import com.fentelio.easypayslip.util.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as listener for the review pages and both panels, and as the activity's back-press hook, so
 * panel state lives here rather than in the pages.
 */
public class PayrollReviewMainFragment extends BaseFragment implements PayrollReviewFragment.OnFragmentInteractionListener,
        PayrollDetailAddFragment.OnFragmentInteractionListener,
        PayrollOverwriteFragment.OnFragmentInteractionListener,
        BaseActivity.OnBackPressListener {

    /**
     * The pager gets a page for every employee in this list, and tab positions index straight into
     * it. Only employees marked selected are sent for validation.
     */
    private ArrayList<Employee> employees;
    /**
     * Cleared and refilled on each successful validation with one id per returned payroll that
     * matched an employee; handed to the summary screen.
     */
    private ArrayList<String> listIdPayroll = new ArrayList<>();
    private Date startDate;
    private Date endDate;
    private Date paymentDate;
    private String paymentType;
    private boolean isFinal;
    /**
     * Starts true and is reset to true before each validation; any matched payroll that is not yet
     * generated turns it false.
     */
    private boolean isFinishAllEmployees = true;
    /**
     * True when exactly one payroll is still ungenerated. For example, three employees with two
     * generated gives a count of 1, so this is true; it is passed to every review page.
     */
    private boolean isLastPayrollProcess;
    private View view;
    private ViewPager payrollPager;
    private SmartTabLayout payrollPagerTabs;
    private TextView buttonLodgeSTP;
    private ZFragmentPagerAdapter payrollPagerAdapter;

    public boolean isDiscardPayslip;
    /**
     * Each panel field is non-null only while its panel is shown; onBackPressed uses them to
     * decide what to close.
     */
    private PayrollDetailAddFragment currentAddFragment;
    private PayrollDetailAddFragment.Content currentContent;
    private PayrollOverwriteFragment overWritePAYGSuperFragment;

    /**
     * Sets the fields directly for immediate use and also mirrors them into the arguments, which
     * onCreate reads back when the fields are empty.
     */
    public static PayrollReviewMainFragment newInstance(ArrayList<Employee> employees, Date startDate, Date endDate, Date paymentDate, String paymentType, boolean isFinal) {
        PayrollReviewMainFragment fragment = new PayrollReviewMainFragment();
        fragment.employees = employees;
        fragment.startDate = startDate;
        fragment.endDate = endDate;
        fragment.paymentDate = paymentDate;
        fragment.paymentType = paymentType;
        fragment.isFinal = isFinal;
        // Kept in the arguments as well, for a fragment that the system re-creates.
        Bundle args = new Bundle();
        args.putSerializable("employees", employees);
        args.putSerializable("startDate", startDate);
        args.putSerializable("endDate", endDate);
        args.putSerializable("paymentDate", paymentDate);
        args.putString("paymentType", paymentType);
        args.putBoolean("isFinal", isFinal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null list means this instance was not built through newInstance with its fields set,
        // so every value is restored from the arguments.
        if (employees == null) {
            employees = (ArrayList<Employee>) getArguments().getSerializable("employees");
            startDate = (Date) getArguments().getSerializable("startDate");
            endDate = (Date) getArguments().getSerializable("endDate");
            paymentDate = (Date) getArguments().getSerializable("paymentDate");
            paymentType = getArguments().getString("paymentType");
            isFinal = getArguments().getBoolean("isFinal");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_payroll_detail, container, false);
        this.isAllowCheckBackKey = true;
        setTitle(R.string.review_payroll);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getAnalytics().track(Analytics.Event.PayrollReviewScreen);
        // Refresh the current page if a payslip was discarded, otherwise validate again
        boolean isUpdateData = false;
        // Any single employee whose payroll carries the discard flag is enough to choose the
        // refresh path.
        for (Employee employee : employees) {
            if (employee.existPayroll != null && employee.existPayroll.isDiscardPayslip) {
                isUpdateData = true;
                break;
            }
        }
        // A discarded payslip refreshes just the visible page and skips validation; setUpView
        // puts the pages built earlier into this view, which Back from the payslip rebuilt.
        if (isUpdateData) {
            // The cast holds because setUpView fills the adapter only with PayrollReviewFragment
            // pages.
            PayrollReviewFragment fragment = (PayrollReviewFragment) payrollPagerAdapter.getItem(payrollPager.getCurrentItem());
            fragment.updateAllData();
            setUpView();
            return;
        }
        // Validation runs after a 100 ms delay on this thread's handler, which is why
        // validatePayroll checks again that the fragment is still attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                validatePayroll();
            }
        }, 100);

    }

    /**
     * Returns true when no panel is open and false after closing a panel. If both panels are set,
     * both are closed in one press.
     */
    @Override
    public boolean onBackPressed() {
        if (currentAddFragment == null && overWritePAYGSuperFragment == null) {
            return true;
        }
        if (currentAddFragment != null) {
            onFragmentInteraction(PayrollDetailAddFragment.Action.CLICK_BACK, currentContent, currentAddFragment.data);
        }
        if (overWritePAYGSuperFragment != null) {
            onFragmentInteraction(PayrollOverwriteFragment.Action.CLICK_BACK, overWritePAYGSuperFragment.data);
        }
        return false;
    }

    private void validatePayroll() {
        if (getContext() == null || !isAdded()) {
            return;
        }
        ArrayList<Payroll> payrolls = new ArrayList<>();
        showLoadingDialog();

        // Reset before the request so that the result reflects only this response.
        this.isFinishAllEmployees = true;
        for (Employee employee : employees) {
            if (employee.existPayroll != null) {
                // Clearing the discard flag means the next onResume validates again instead of
                // only refreshing a page.
                employee.existPayroll.isDiscardPayslip = false;
            }
            // Unselected employees get no request entry, so their existPayroll is left as it was.
            if (employee.selected) {
                Payroll payroll = new Payroll();
                payroll.employeeId = employee.id;
                payroll.employeeName = employee.detail.name;
                payroll.payPeriodStart = startDate;
                payroll.payPeriodEnd = endDate;
                payroll.paymentDate = paymentDate;
                payroll.isFinal = isFinal;
                payrolls.add(payroll);
            }
        }

        new PayrollApi().validatePayroll(payrolls, new OnResponseListener<ResponseService<Payroll>>() {
            @Override
            public void onResult(ResponseService<Payroll> payrollResponseService) {
                hideLoadingDialog();
                // "2000" is treated as success; "400" shows the message and leaves the screen; any
                // other code only shows the message, and the pager is not built.
                if (payrollResponseService.messageCode.equals("2000")) {
                    listIdPayroll.clear();
                    int countPayrollNotCalculate = 0;
                    // Each returned payroll is matched to employees by id. An employee with no
                    // matching payroll keeps its previous existPayroll, and a payroll matching no
                    // employee adds neither an id nor a count.
                    for (Payroll payroll : payrollResponseService.list) {
                        for (Employee employee : employees) {
                            if (employee.id.equals(payroll.employeeId)) {
                                employee.existPayroll = payroll;
                                if (!employee.existPayroll.generated) {
                                    isFinishAllEmployees = false;
                                    countPayrollNotCalculate++;
                                }
                                listIdPayroll.add(employee.existPayroll.id);
                            }
                        }
                    }
                    FragmentActivity activity = getActivity();
                    // If the activity is already gone, control falls to setUpView, which returns
                    // early because the fragment is no longer added.
                    if (isFinishAllEmployees && activity != null) {
                        DashboardActivity.startThisActivity(activity, DashboardActivity.Screen.STP, STPFragment.Status.afterProcessPayroll);
                    } else {
                        isLastPayrollProcess = countPayrollNotCalculate == 1;
                        setUpView();
                    }
                    return;
                }
                if (payrollResponseService.messageCode.equals("400")) {
                    showToast(payrollResponseService.message);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    return;
                }
                showToast(payrollResponseService.message);
            }

            @Override
            public void onFail(boolean needLogout, String message) {
                hideLoadingDialog();
                // needLogout ends the session; otherwise the server's message is shown, or a
                // generic retry message when none is given.
                if (needLogout) {
                    logout(true);
                } else {
                    if (message != null) {
                        showToast(message);
                    } else {
                        showToast(getString(R.string.error_server_retry_later));
                    }
                }
            }
        });

    }

    /**
     * Called after validation and on the discard-refresh path, so it must be safe to run
     * repeatedly. It looks the views up again on each call and reattaches the adapter and the
     * listeners.
     */
    private void setUpView() {

        if (getContext() == null || !isAdded()) {
            return;
        }
        payrollPager = view.findViewById(R.id.payrollPager);
        payrollPagerTabs = view.findViewById(R.id.payrollPagerTabs);
        buttonLodgeSTP = view.findViewById(R.id.buttonLodgeSTP);
        // Disabled and grey by default on each run, so a button enabled earlier does not stay
        // enabled once some payroll is unfinished.
        buttonLodgeSTP.setEnabled(false);
        buttonLodgeSTP.setTextColor(getResources().getColor(R.color.colorPrimaryTextGray));
        if (isFinishAllEmployees) {
            buttonLodgeSTP.setEnabled(true);
            buttonLodgeSTP.setVisibility(View.VISIBLE);
            buttonLodgeSTP.setTextColor(getResources().getColor(R.color.primaryColor));
        }

        // The adapter is built once; later validations keep the same pages and only update each
        // page's last-process flag. The pager is set again, as it is new whenever this view is.
        if (payrollPagerAdapter == null) {
            List<Fragment> payrollFragments = new ArrayList<>();
            for (Employee employee : employees) {
                // Pages are created in the order of employees, which keeps page i aligned with
                // employees.get(i) used by the tab builder and goToPayrollToProcess.
                payrollFragments.add(PayrollReviewFragment.newInstance(employee, startDate, endDate, paymentDate, paymentType, isLastPayrollProcess, this));
            }
            payrollPagerAdapter = new ZFragmentPagerAdapter(getChildFragmentManager(), payrollFragments);
        } else {
            for (int i = 0; i < payrollPagerAdapter.getCount(); i++) {
                PayrollReviewFragment fragment = (PayrollReviewFragment) payrollPagerAdapter.getItem(i);
                fragment.setLastProcessPayroll(isLastPayrollProcess);
            }
            payrollPagerAdapter.notifyDataSetChanged();
        }
        payrollPager.setAdapter(payrollPagerAdapter);

        // With a single page the tab strip is hidden. If that page is also unfinished, the button
        // is hidden too, because its only other use is moving to the next page.
        if (payrollPagerAdapter.getCount() == 1) {
            payrollPagerTabs.setVisibility(View.GONE);
        }
        if (payrollPagerAdapter.getCount() == 1 && !isFinishAllEmployees) {
            buttonLodgeSTP.setVisibility(View.GONE);
        }
        // When every payroll is generated the button opens the summary. Otherwise it advances one
        // page and does nothing on the last page.
        buttonLodgeSTP.setOnClickListener(view -> {
            if (isFinishAllEmployees) {
                goToPayrollSummary();
            } else if (payrollPager.getCurrentItem() < (payrollPager.getAdapter().getCount() - 1)) {
                payrollPager.setCurrentItem(payrollPager.getCurrentItem() + 1, true);
            }
        });

        // The listener methods are empty, so page changes trigger no extra work here.
        payrollPagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Builds each tab from employees.get(position). A generated payroll switches the initials
        // to the bordered background and shows the check icon.
        payrollPagerTabs.setCustomTabView((container, position, adapter) -> {
            View tab = LayoutInflater.from(container.getContext()).inflate(R.layout.item_custom_tab, container, false);
            TextView employeeTitle = tab.findViewById(R.id.textInitials);
            TextView employeeName = tab.findViewById(R.id.employeeName);
            ImageView imageLogo = tab.findViewById(R.id.imageLogo);
            ImageView iconCheck = tab.findViewById(R.id.icon_check);
            iconCheck.setVisibility(View.GONE);
            // The photo is loaded only for a non-empty URL; otherwise the tab shows only the
            // initials and the layout's default image.
            if (employees.get(position).detail.imageUrl != null && !employees.get(position).detail.imageUrl.isEmpty()) {
                showImage(employees.get(position).detail.imageUrl, imageLogo);
            }
            employeeTitle.setText(Utils.getInitials(employees.get(position).detail.name));
            employeeName.setText(employees.get(position).detail.firstName);
            employeeTitle.setTypeface(TypefaceUtil.getFont(getContext(), "fonts/avenir-next-regular.otf"));
            employeeName.setTypeface(TypefaceUtil.getFont(getContext(), "fonts/avenir-next-regular.otf"));
            boolean isGenerated = employees.get(position).existPayroll != null && employees.get(position).existPayroll.generated;
            employeeTitle.setBackgroundResource(isGenerated ? R.drawable.bg_rounded_border_image : R.drawable.bg_rounded_image);
            iconCheck.setVisibility(isGenerated ? View.VISIBLE : View.GONE);
            return tab;
        });

        payrollPagerTabs.setViewPager(payrollPager);
        // With more than one employee, the pager jumps to the first page still needing work.
        if (employees.size() > 1) {
            goToPayrollToProcess();
        }
    }

    /**
     * Picks the first employee whose payroll exists but is not generated. Employees with no
     * payroll are skipped, and page 0 is the fallback when none qualify.
     */
    private void goToPayrollToProcess() {
        for (int i = 0; i < employees.size(); i++) {
            if (employees.get(i).existPayroll != null && !employees.get(i).existPayroll.generated) {
                payrollPager.setCurrentItem(i);
                return;
            }
        }
        payrollPager.setCurrentItem(0);
    }

    private void goToPayrollSummary() {
        Application.instance.analytics.track(Analytics.Event.InitiateSTPAction);
        // Passes the period and payment dates plus the payroll ids collected by the last
        // successful validation.
        PayrollSummaryActivity.startThisActivity(getActivity(), startDate, endDate, paymentDate, listIdPayroll);
    }

    /**
     * Loads the image asynchronously, center-crops it, scales it to 400 by 400 and sets it on the
     * tab's image view. Any failure in cropping or scaling is only printed, and the view keeps its
     * current image.
     */
    private void showImage(String url, ImageView imageLogo) {
        ImageLoader imageLoader = CustomImageLoader.getImageLoader();
        DisplayImageOptions options = CustomImageLoader.getDisplayOptions();
        imageLoader.loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    Bitmap croppedBitmap = CustomImageLoader.getCenterCropBitmap(loadedImage);
                    Bitmap resizedBitmap = CustomImageLoader.getResizedBitmap(croppedBitmap, 400, 400);
                    imageLogo.setImageBitmap(resizedBitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Showing replaces whatever is in add_content with a new panel, defaulting null data to an
     * empty list and a null rate to 0. Hiding removes the current panel if any and always clears
     * the field.
     */
    private void loadAddFragment(PayrollDetailAddFragment.Content content, boolean isAdd, ArrayList<?> data, Double basicRate) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isAdd) {
            currentAddFragment = PayrollDetailAddFragment.newInstance(content, data == null ? new ArrayList<>() : data, basicRate == null ? 0 : basicRate, this);
            transaction.setCustomAnimations(R.anim.slide_horizontal_in, R.anim.slide_horizontal_out);
            transaction.replace(R.id.add_content, currentAddFragment);
        } else {
            transaction.setCustomAnimations(R.anim.slide_horizontal_back_in, R.anim.slide_horizontal_back_out);
            if (currentAddFragment != null) {
                transaction.remove(currentAddFragment);
            }
            currentAddFragment = null;
        }
        transaction.commit();
    }

    /**
     * Showing replaces add_content with a new overwrite panel for the given payroll. Hiding
     * removes the current panel; the only caller that hides checks first that one is set.
     */
    private void setOverWritePAYGSuperFragment(boolean isShow, Payroll payroll) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isShow) {
            overWritePAYGSuperFragment = PayrollOverwriteFragment.newInstance(payroll);
            transaction.setCustomAnimations(R.anim.slide_horizontal_in, R.anim.slide_horizontal_out);
            transaction.replace(R.id.add_content, overWritePAYGSuperFragment);
        } else {
            transaction.setCustomAnimations(R.anim.slide_horizontal_back_in, R.anim.slide_horizontal_back_out);
            transaction.remove(overWritePAYGSuperFragment);
            overWritePAYGSuperFragment = null;
        }
        transaction.commit();
    }

    @Override
    public void onFragmentInteraction(PayrollReviewFragment.Action action, ArrayList<?> data, Double basicRate) {
        // Each add action records which content is open and opens the add panel with the page's
        // data and basic rate. Actions not listed here are ignored.
        switch (action) {
            case CLICK_ADD_ADDITIONAL:
                currentContent = PayrollDetailAddFragment.Content.ADDITIONAL;
                loadAddFragment(currentContent, true, data, basicRate);
                break;
            case CLICK_ADD_OVERTIME:
                currentContent = PayrollDetailAddFragment.Content.OVERTIME;
                loadAddFragment(currentContent, true, data, basicRate);
                break;
            case CLICK_ADD_ALLOWANCE:
                currentContent = PayrollDetailAddFragment.Content.ALLOWANCES;
                loadAddFragment(currentContent, true, data, basicRate);
                break;
            case CLICK_ADD_ALLOWANCE_NT:
                currentContent = PayrollDetailAddFragment.Content.ALLOWANCES_NT;
                loadAddFragment(currentContent, true, data, basicRate);
                break;
            case CLICK_ADD_PER_JOB:
                currentContent = PayrollDetailAddFragment.Content.PER_JOB_UNIT;
                loadAddFragment(currentContent, true, data, basicRate);
                break;
            case CLICK_ADD_DEDUCTION:
                currentContent = PayrollDetailAddFragment.Content.DEDUCTION;
                loadAddFragment(currentContent, true, data, basicRate);
                break;
        }
    }

    @Override
    public void onFragmentInteraction(PayrollDetailAddFragment.Action action, PayrollDetailAddFragment.Content content, ArrayList<?> result) {
        // Only CLICK_BACK is handled. It closes the panel if still shown and gives the result to
        // the page currently visible in the pager, whether Back came from the panel or from
        // onBackPressed.
        if (action.equals(PayrollDetailAddFragment.Action.CLICK_BACK)) {
            currentContent = null;
            if (currentAddFragment != null) {
                // The 0.0 rate has no effect here because the hide branch of loadAddFragment
                // ignores data and rate.
                this.loadAddFragment(content, false, result, 0.0);
            }
            PayrollReviewFragment fragment = (PayrollReviewFragment) payrollPagerAdapter.getItem(payrollPager.getCurrentItem());
            fragment.updateData(result, content);
        }
    }

    @Override
    public void onFragmentInteraction(PayrollReviewFragment.Action action, Payroll payroll) {
        // Any action from a review page with a payroll opens the overwrite panel for that payroll.
        this.setOverWritePAYGSuperFragment(true, payroll);
    }

    @Override
    public void onFragmentInteraction(PayrollOverwriteFragment.Action action, Payroll payroll) {
        if (overWritePAYGSuperFragment != null) {
            this.setOverWritePAYGSuperFragment(false, null);
        }
        // The payroll returned by the panel is applied to the visible page even when the panel was
        // already closed.
        PayrollReviewFragment fragment = (PayrollReviewFragment) payrollPagerAdapter.getItem(payrollPager.getCurrentItem());
        fragment.updateOverwrite(payroll);
    }

}
