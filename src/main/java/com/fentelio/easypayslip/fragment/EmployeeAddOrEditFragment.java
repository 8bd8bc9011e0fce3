/*
 * Drives a five-page form for creating or editing an employee: Details, Payroll, Entitlements,
 * Taxes and Super pages sit in a ViewPager under a shared photo header. onStart reads the
 * signed-in employer, fetches the employee by id when it has one, and then builds the views and
 * pages once; every page receives this same Employee plus this fragment as scroll and
 * form-validity listener. Before the last page, each Next press validates the visible page, copies
 * that page's section into the employee and saves it. The first save creates a temporal record on
 * the server and later saves update it. On the last page, or through Done, the employee is made
 * non-temporal and active, and a successful finishing update leaves the screen. A picked header
 * photo is cropped, resized and attached to the employee as base64 upload data.
 */
package com.fentelio.easypayslip.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.EmployeeWellDoneActivity;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.adapter.ZFragmentPagerAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployeeApi;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeDetails;
import com.fentelio.easypayslip.model.EmployeeEntitlements;
import com.fentelio.easypayslip.model.EmployeePayroll;
import com.fentelio.easypayslip.model.EmployeeSuperannuation;
import com.fentelio.easypayslip.model.EmployeeTaxes;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserImage;
import com.fentelio.easypayslip.util.CustomImageLoader;
import com.fentelio.easypayslip.util.OnFormValid;
import com.fentelio.easypayslip.util.OnScrollChange;
import com.fentelio.easypayslip.util.TypefaceUtil;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZKeyboardHelper;
import com.fentelio.easypayslip.util.ZToast;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class EmployeeAddOrEditFragment extends BaseFragment implements OnScrollChange, OnFormValid {
    /**
     * Request code checked in onActivityResult; a match rebuilds a file URI from the returned
     * data's path and shows that image.
     */
    private static final int REQUEST_CODE_GALLERY = 1;
    /**
     * Request code for the storage and camera permission request; onRequestPermissionsResult
     * restarts pickImage when it comes back with both granted.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_PERMISSIONS = 4;

    /**
     * Selects which page formValidation checks. The switch in formValidation uses the enum order
     * DETAILS to SUPER as page indices 0 to 4, so it must stay in step with the pager.
     */
    private Content content;
    private boolean isLastPage;

    private Employee employee;
    private List<Employee> employeeList;
    private EmployeeApi employeeApi;
    private Employer employer;
    private UserImage userImage;
    private View view;
    private Button buttonNext;
    private TextView buttonDone;
    private TextView textInitials;
    private ImageView imageLogo;
    private ImageView iconEdit;
    private RelativeLayout buttonAddLogo;
    private ViewPager employeePager;
    private SmartTabLayout employeePagerTabs;
    private View contentPhoto;
    private View viewBlocking;
    /**
     * Last vertical scroll offset reported by any page; each newly selected page is restored to it
     * so its content lines up with the header, which animationScroll has already moved.
     */
    private float scrollY = 0;
    /**
     * True while a press is meant to finish the employee (Done, or Next on the last page).
     * Together with allOk it decides whether a successful save closes the screen or just moves to
     * the next page.
     */
    private boolean isFinish;
    /**
     * True once the employee is known to be complete: either it was non-temporal at setup, or
     * validateAllPages returned -2. It gates the finishing branches and the Done button.
     */
    private boolean allOk = false;
    private ZFragmentPagerAdapter employeePagerAdapter;
    /**
     * Keyboard visibility from ZKeyboardHelper; updateScrollview reads it to choose the scroll
     * view's bottom margin.
     */
    private boolean isKeyboardOpen;
    /**
     * Index of the selected page, kept so that onFormValid only lets the visible page enable or
     * disable the Next button.
     */
    private int currentPosition;
    private NestedScrollView nestedScrollView;

    /**
     * Extra bottom margin in pixels (120 dp) given to the scroll view while the keyboard is open,
     * so fields near the bottom can scroll above it.
     */
    private int moreSpace = Utils.dpToPx(120);

    /**
     * Stores the employee and list in plain fields rather than in the arguments Bundle, so they
     * exist only on this instance. A null employee is replaced with a new Employee in onStart. The
     * list is only checked later for being null or empty.
     */
    public static EmployeeAddOrEditFragment newInstance(Employee employee, List<Employee> employeeList) {
        EmployeeAddOrEditFragment fragment = new EmployeeAddOrEditFragment();
        fragment.employee = employee;
        fragment.employeeList = employeeList;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout here; the views inside it are looked up in setUpView, after the
        // employer check and any fetch in onStart.
        view = inflater.inflate(R.layout.fragment_employee_add, container, false);

        setTitle(R.string.new_employee);

        // Set the keyboard listener for the fragment.
        ZKeyboardHelper.setOnKeyboardVisibilityChangedListener(getActivity(), new ZKeyboardHelper.OnKeyboardVisibilityChangedListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean visible) {

                // Remembers the state so that a scroll view found later by onScrollChange also
                // gets the right margin.
                isKeyboardOpen = visible;
                updateScrollview();
            }
        });

        return view;
    }

    /**
     * Sets the remembered page scroll view's bottom margin to moreSpace while the keyboard is open
     * and to 0 otherwise. It does nothing until onScrollChange has supplied a NestedScrollView.
     * The cast assumes that view's parent is a RelativeLayout.
     */
    private void updateScrollview() {
        // If the keyboard is open.
        int bottomSpace = 0;
        if (isKeyboardOpen) {

            // Set the correct more space.
            bottomSpace = moreSpace;
        }

        // Update the layout params for the nested scrollview.
        if (nestedScrollView != null) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
            layoutParams.bottomMargin = bottomSpace;
            nestedScrollView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start: the employer comes from stored preferences, and a fresh EmployeeApi
        // is created before any request below uses it.
        employer = Application.instance.preferences.getEmployer();
        employeeApi = new EmployeeApi();

        // A missing employee becomes a blank one, so the id check below takes the new-employee
        // path.
        if (employee == null) {

            employee = new Employee();
        }

        // Without a stored employer the form cannot set employer ids, so the user is sent to
        // login. No views are set up in this case.
        if (employer == null) {

            goToLogin();

        } else if (employee.id == null || employee.id.isEmpty()) {

            setUpView();

        } else {

            getEmployee();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        try {

            // Tab widths are set as each tab is created; on rotation the screen width changes, so
            // tablet widths are worked out again from the new width. Any failure, such as the
            // first child not being a LinearLayout, is caught and only printed.
            if (employeePagerTabs != null) {
                for (int i = 0; i < ((LinearLayout) employeePagerTabs.getChildAt(0)).getChildCount(); i++) {

                    int[] screenSize = Utils.getScreenSize(getActivity());

                    // On a 1200 px wide tablet screen each tab becomes (int) (1200 * 0.20) = 240
                    // px, and the pager's five tabs fill 1200 px. Phones keep their inflated
                    // widths.
                    if (getResources().getBoolean(R.bool.is_tablet)) {

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LinearLayout) employeePagerTabs.getChildAt(0)).getChildAt(i).getLayoutParams();
                        layoutParams.width = (int) (screenSize[0] * 0.20);
                        ((LinearLayout) employeePagerTabs.getChildAt(0)).getChildAt(i).setLayoutParams(layoutParams);
                    }
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Loads the stored employee by id behind a loading dialog and then builds the views. A missing
     * id skips the request and builds the views directly.
     */
    private void getEmployee() {

        if (employee.id == null || employee.id.isEmpty()) {
            setUpView();

        } else {

            showLoadingDialog();
            employeeApi.getById(employee.id, new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> responseEmployee) {

                    hideLoadingDialog();
                    // A response without an item keeps the local object but clears its id, so the
                    // next save creates a new record instead of updating.
                    if (responseEmployee.item != null) {

                        employee = responseEmployee.item;

                    } else {

                        // Clearing the id also makes saveEmployee choose createEmployeeTemporal
                        // later.
                        employee.id = null;
                    }

                    setUpView();
                }

                @Override
                public void onFail(boolean logout, String message) {

                    // On failure the views are not set up. A logout flag ends the session, and
                    // otherwise the server message is shown, or a generic retry message when it is
                    // null.
                    hideLoadingDialog();
                    if (logout) {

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

    }

    /**
     * buttonNext is assigned only in setUpView, so a non-null value means the views and pager were
     * already built.
     */
    private boolean isSetupViews() {

        return buttonNext != null;
    }

    /**
     * Builds the views, listeners and pages once. Later calls, such as a refetch on a later
     * onStart, return at the guard without rebuilding.
     */
    private void setUpView() {

        if (isSetupViews()) {
            return;
        }

        content = Content.DETAILS;
        viewBlocking = view.findViewById(R.id.viewBlocking);

        buttonNext = view.findViewById(R.id.buttonNext);
        buttonNext.setText("Save Details");
        contentPhoto = view.findViewById(R.id.contentPhoto);
        imageLogo = view.findViewById(R.id.imagePhoto);
        iconEdit = view.findViewById(R.id.iconEdit);
        textInitials = view.findViewById(R.id.textInitials);
        buttonDone = view.findViewById(R.id.buttonDone);
        // The Done button's tag holds whether finishing is allowed. It starts false,
        // activateFinish can set it true, and the click listener reads it back as a boolean.
        buttonDone.setTag(false);
        buttonAddLogo = view.findViewById(R.id.buttonAddLogo);
        employeePager = view.findViewById(R.id.employeePager);
        employeePagerTabs = view.findViewById(R.id.employeePagerTabs);

        // An existing server image goes through the same path as a picked one, so it is also
        // converted into the employee's imageUpload once it loads.
        if (employee != null && employee.detail != null && employee.detail.imageUrl != null && !employee.detail.imageUrl.isEmpty()) {

            showImage(employee.detail.imageUrl);
            iconEdit.setImageResource(R.mipmap.ic_edit);
        }

        // Listeners come before the adapter is attached, so the first tabs are created through the
        // custom tab view set in configListenerButtons.
        configListenerButtons();
        configPagerAdapter();

        activateFinish();

        // A stored, non-temporal employee counts as complete from the start. activateFinish above
        // already enabled Done for it.
        allOk = !employee.temporal;

        // detail is non-null here because configPagerAdapter, called above, fills every null
        // section of the employee.
        if (employee.detail.name != null && !employee.detail.name.isEmpty()) {

            textInitials.setText(Utils.getInitials(employee.detail.name));
            setTitle(employee.detail.name);

        } else {

            // Placeholder initials while the employee has no name.
            textInitials.setText("NE");
        }

        // Records the screen event for the first page, which is selected at setup.
        sendMetric(0);
    }

    /**
     * Fills any null section of the employee with an empty model, then builds the five pages. All
     * of them share this one Employee object, and this fragment listens to each for scroll and
     * validity.
     */
    private void configPagerAdapter() {
        CircleIndicator indicator = view.findViewById(R.id.employeeDetailsPagerIndicator);
        String[] tabTitles = getResources().getStringArray(R.array.new_employee_titles);

        if (employee.detail == null) {

            employee.detail = new EmployeeDetails();
        }

        if (employee.payroll == null) {

            employee.payroll = new EmployeePayroll();
        }

        if (employee.entitlement == null) {

            employee.entitlement = new EmployeeEntitlements();
        }

        if (employee.taxe == null) {

            employee.taxe = new EmployeeTaxes();
        }

        if (employee.superannuation == null) {

            employee.superannuation = new EmployeeSuperannuation();
        }

        // The order added here fixes the page indices 0 to 4 that the switches on position,
        // formValidation and validateAllPages rely on.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(EmployeeDetailsFragment.newInstance(employee, this, this));
        fragmentList.add(EmployeePayrollFragment.newInstance(employee, this, this));
        fragmentList.add(EmployeeEntitlementsFragment.newInstance(employee, this, this));
        fragmentList.add(EmployeeTaxesFragment.newInstance(employee, this, this));
        fragmentList.add(EmployeeSuperFragment.newInstance(employee, this, this));

        // The tab titles come from a string array resource and are paired with the pages by index.
        employeePagerAdapter = new ZFragmentPagerAdapter(getChildFragmentManager(), fragmentList, tabTitles);
        employeePager.setAdapter(employeePagerAdapter);

        // The tab strip and the dot indicator both follow the same pager.
        employeePagerTabs.setViewPager(employeePager);
        indicator.setViewPager(employeePager);
    }

    /**
     * Wires Done, photo, Next and the two page-change listeners, and sets up the custom tab views.
     * isFinish starts false, so a save is treated as a normal step until a finishing press sets
     * it.
     */
    private void configListenerButtons() {

        isFinish = false;

        //Button done
        buttonDone.setOnClickListener(view -> {

            // When the tag is true, Done validates only the current page and then finalises and
            // saves. Unlike Next on the last page, it does not run validateAllPages. When the tag
            // is false the press is ignored.
            boolean canFinish = (boolean) view.getTag();

            if (canFinish) {
                isFinish = true;
                if (formValidation()) {

                    employee.active = true;
                    createEmployee();
                }
            }
        });

        //Add logo
        buttonAddLogo.setOnClickListener(view -> pickImage());

        //Button next
        buttonNext.setOnClickListener(view -> {

            // Before the last page, Next validates the current page and saves it through goToPage.
            // For example, on page 1 of 5, 1 < 4, so Payroll is validated and saved.
            if (employeePager.getCurrentItem() < employeePager.getAdapter().getCount() - 1) {

                //Validation Form Step
                if (formValidation()) {

                    goToPage();
                }

            } else {

                // A finishing press. validateAllPages clears isFinish and allOk again if any page
                // fails.
                isFinish = true;
                if (formValidation()) {

                    employee.active = true;
                    // If a page fails, this jumps to it, sets content to it and shakes Next
                    // through formValidation.
                    validateAllPages();

                    // allOk is set true by validateAllPages result -2, or at setup for a
                    // non-temporal employee.
                    if (allOk) {

                        onFragmentInteraction(Action.CLICK_NEXT_CONTENT, employee);
                    }
                }
            }
        });

        // SmartTabLayout's listener is used here only to track the screen event and to recolour
        // the tab texts. Each tab view is the TextView inflated in the custom tab view, and the
        // selected index gets the selected colour.
        employeePagerTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                try {

                    // Screen event only, without the action event, because a tab change by itself
                    // saves nothing.
                    sendMetric(position);

                    for (int i = 0; i < employeePager.getAdapter().getCount(); i++) {
                        ((TextView) employeePagerTabs.getTabAt(i)).setTextColor(getResources().getColor(employeePager.getCurrentItem() == i ? R.color.tabTextSelected : R.color.tabText));
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Keeps currentPosition, content and the Next label in step with the selected page. Each
        // page is scrolled to the shared offset and asked to validate itself, which reports back
        // through onFormValid to enable or disable Next.
        employeePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                try {

                    currentPosition = position;
                    // The blocking view is hidden on every page change; only the Entitlements case
                    // below can show it again.
                    viewBlocking.setVisibility(View.GONE);
                    // Page changes that follow a save happen inside the request callbacks, so any
                    // loading dialog still showing is dismissed here.
                    hideLoadingDialog();

                    switch (position) {

                        // The casts rely on the page order set in configPagerAdapter; a mismatch
                        // throws and is only printed by the catch below.
                        case 0:
                            ((EmployeeDetailsFragment) employeePagerAdapter.getItem(position)).restoreScroll(scrollY);
                            ((EmployeeDetailsFragment) employeePagerAdapter.getItem(position)).validateForm();
                            // The page's onResume is called directly so it refreshes from the
                            // shared employee, which earlier pages may have changed.
                            employeePagerAdapter.getItem(position).onResume();
                            content = Content.DETAILS;
                            buttonNext.setText("Save Details");
                            break;

                        case 1:
                            ((EmployeePayrollFragment) employeePagerAdapter.getItem(position)).restoreScroll(scrollY);
                            ((EmployeePayrollFragment) employeePagerAdapter.getItem(position)).validateForm();
                            employeePagerAdapter.getItem(position).onResume();
                            content = Content.PAYROLL;
                            buttonNext.setText("Save Payroll");
                            break;

                        case 2:
                            // Entitlements depend on Payroll. disableFields gets true unless the
                            // payroll status is exactly "Casual", a null status included, and
                            // viewBlocking is shown only for "Casual".
                            content = Content.ENTITLEMENTS;
                            buttonNext.setText("Save Entitlements");
                            ((EmployeeEntitlementsFragment) employeePagerAdapter.getItem(position)).restoreScroll(scrollY);

                            ((EmployeeEntitlementsFragment) employeePagerAdapter.getItem(position)).validateForm();


                            ((EmployeeEntitlementsFragment) employeePagerAdapter.getItem(position)).disableFields(!"Casual".equals(employee.payroll.status));

                            employeePagerAdapter.getItem(position).onResume();
                            // The header is reset here to scale 1, alpha 1 and no translation.
                            animationScroll(0);

                            viewBlocking.setVisibility(employee.payroll.status != null && employee.payroll.status.equals("Casual") ? View.VISIBLE : View.GONE);
                            break;

                        case 3:
                            ((EmployeeTaxesFragment) employeePagerAdapter.getItem(position)).restoreScroll(scrollY);
                            ((EmployeeTaxesFragment) employeePagerAdapter.getItem(position)).validateForm();
                            employeePagerAdapter.getItem(position).onResume();
                            animationScroll(0);
                            content = Content.TAXES;
                            buttonNext.setText("Save Taxes");
                            break;

                        // The last page relabels Next to All Done, and its press takes the
                        // finishing branch.
                        case 4:
                            ((EmployeeSuperFragment) employeePagerAdapter.getItem(position)).restoreScroll(scrollY);
                            ((EmployeeSuperFragment) employeePagerAdapter.getItem(position)).validateForm();
                            employeePagerAdapter.getItem(position).onResume();
                            content = Content.SUPER;
                            buttonNext.setText("All Done");
                            break;

                        default:
                            break;
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Custom tab views; on tablets each tab takes a fifth of the screen width.
        employeePagerTabs.setCustomTabView((container, position, adapter) -> {

            // Each tab is inflated from its own layout and given the page title and the Avenir
            // font. Only tab 0 starts in the selected colour, because page 0 is selected at setup;
            // the tab listener recolours the tabs after that.
            View v = LayoutInflater.from(container.getContext()).inflate(R.layout.tabs_employee_text, container, false);

            if (getResources().getBoolean(R.bool.is_tablet)) {

                try {

                    int[] screenSize = Utils.getScreenSize(getActivity());
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.width = (int) (screenSize[0] * 0.20);
                    v.setLayoutParams(layoutParams);

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            TextView customText = v.findViewById(R.id.custom_text);
            customText.setText(adapter.getPageTitle(position));
            customText.setTypeface(TypefaceUtil.getFont(getContext(), "fonts/avenir-next-regular.otf"));

            if (position == 0) {

                customText.setTextColor(getResources().getColor(R.color.tabTextSelected));
            }

            return v;
        });
    }

    /**
     * Refreshes the header initials from the name that may have just been validated, then saves.
     */
    private void goToPage() {

        if (employee.detail.name != null && !employee.detail.name.isEmpty()) {

            textInitials.setText(Utils.getInitials(employee.detail.name));

        }

        // The page does not advance here; the save callbacks advance it after the server answers
        // with success.
        saveEmployee();
    }

    /**
     * Checks every page through EmployeePagerFragment.employeeValidator, which returns -2 when all
     * pages pass and otherwise the index of a failing page.
     */
    private void validateAllPages() {

        // A new EmployeePagerFragment instance is built only to run the validator on the current
        // employee.
        EmployeePagerFragment employeePagerFragment = new EmployeePagerFragment(employee, getActivity());
        int result = employeePagerFragment.employeeValidator();

        // -2 means every page is valid, otherwise the index of the first invalid page
        switch (result) {

            // The employee is marked non-temporal only in memory here. The save that follows
            // through onFragmentInteraction sends it to the server.
            case -2:
                allOk = true;
                employee.temporal = false;
                break;

            // Each failing index moves the pager to that page and sets content to match, so
            // formValidation checks that page and shakes Next. Clearing isFinish stops a later
            // save from closing the screen.
            case 0:
                employeePager.setCurrentItem(0);
                content = Content.DETAILS;
                allOk = false;
                isFinish = false;
                formValidation();
                break;

            case 1:
                employeePager.setCurrentItem(1);
                content = Content.PAYROLL;
                allOk = false;
                isFinish = false;
                formValidation();
                break;

            case 2:
                employeePager.setCurrentItem(2);
                content = Content.ENTITLEMENTS;
                allOk = false;
                isFinish = false;
                formValidation();
                break;

            case 3:
                employeePager.setCurrentItem(3);
                content = Content.TAXES;
                allOk = false;
                isFinish = false;
                formValidation();
                break;

            case 4:
                employeePager.setCurrentItem(4);
                content = Content.SUPER;
                allOk = false;
                isFinish = false;
                formValidation();
                break;

            // Any other result counts as not valid, and finishing stops without moving to another
            // page.
            default:
                allOk = false;
                isFinish = false;
                break;
        }
    }

    /**
     * Validates the page that content names. On failure it shakes Next for 1000 ms. On success it
     * copies only that page's section back into this employee. It returns false when that page is
     * null.
     */
    private boolean formValidation() {

        boolean isValid = false;

        // content rather than the pager position decides the page. onPageSelected and
        // validateAllPages keep the two equal.
        switch (content) {

            case DETAILS:

                EmployeeDetailsFragment detailsFragment = (EmployeeDetailsFragment) employeePagerAdapter.getItem(0);

                if (detailsFragment != null) {

                    isValid = detailsFragment.validate();
                    if (!isValid) {

                        YoYo.with(Techniques.Shake).duration(1000).playOn(buttonNext);

                    } else {

                        // Copying the section back matters when the page holds a different
                        // Employee object; when it holds this same object the assignment changes
                        // nothing.
                        employee.detail = detailsFragment.employee.detail;
                    }
                }

                break;

            case PAYROLL:

                EmployeePayrollFragment payrollFragment = (EmployeePayrollFragment) employeePagerAdapter.getItem(1);

                if (payrollFragment != null) {

                    isValid = payrollFragment.validate();
                    if (!isValid) {
                        YoYo.with(Techniques.Shake).duration(1000).playOn(buttonNext);

                    } else {
                        employee.payroll = payrollFragment.getEmployee().payroll;
                    }
                }

                break;

            case ENTITLEMENTS:

                EmployeeEntitlementsFragment entitlementsFragment = (EmployeeEntitlementsFragment) employeePagerAdapter.getItem(2);

                if (entitlementsFragment != null) {

                    isValid = entitlementsFragment.validate();
                    if (!isValid) {

                        YoYo.with(Techniques.Shake).duration(1000).playOn(buttonNext);

                    } else {

                        employee.entitlement = entitlementsFragment.employee.entitlement;
                    }
                }

                break;

            case TAXES:

                EmployeeTaxesFragment taxesFragment = (EmployeeTaxesFragment) employeePagerAdapter.getItem(3);
                if (taxesFragment != null) {

                    isValid = taxesFragment.validate();
                    if (!isValid) {

                        YoYo.with(Techniques.Shake).duration(1000).playOn(buttonNext);

                    } else {

                        employee.taxe = taxesFragment.employee.taxe;
                    }
                }

                break;

            case SUPER:

                EmployeeSuperFragment superFragment = (EmployeeSuperFragment) employeePagerAdapter.getItem(4);

                if (superFragment != null) {

                    isValid = superFragment.validate();
                    if (!isValid) {

                        YoYo.with(Techniques.Shake).duration(1000).playOn(buttonNext);

                    } else {

                        employee.superannuation = superFragment.employee.superannuation;
                    }
                }

                break;

            default:
                break;
        }

        // false unless the chosen page reported valid.
        return isValid;
    }

    /**
     * Handles page actions. Within this class it is called only with CLICK_NEXT_CONTENT, after
     * every page has passed on a last-page Next.
     */
    private void onFragmentInteraction(Action action, Object object) {

        if (action.equals(Action.CLICK_NEXT_CONTENT) || action.equals(Action.UPDATE_MODEL_DATA)) {

            // Both model-changing actions replace the held employee with the object passed in.
            employee = (Employee) object;
        }

        if (action.equals(Action.CLICK_NEXT_CONTENT)) {


            try {

                // All three employer-link fields get the signed-in employer's id before the
                // finishing save.
                employee.idEmployer = employer.id;
                employee.employerId = employer.id;
                employee.ownerId = employer.id;

                // A null message shows the default saved text.
                showMessage(null);

                // true also tracks the action event for the current page.
                sendMetric(employeePager.getCurrentItem(), true);

                if (employeePager.getCurrentItem() < employeePager.getAdapter().getCount()) {

                    employeePager.setCurrentItem(employeePager.getCurrentItem() + 1, true);
                }

                // Enables Done, since allOk is true by now, then finalises and saves. A null
                // employer or pager state throws, and the catch only prints the exception.
                activateFinish();
                createEmployee();


            } catch (java.lang.Exception e) {

                e.printStackTrace();
            }
        }

        // Shows the generic required-field error toast.
        if (action.equals(Action.SHOW_ERROR_MESSAGE)) {

            showErrorMessage();
        }
    }

    /**
     * Only ever enables Done, by colouring it and setting its tag to true; nothing here turns it
     * off again.
     */
    private void activateFinish() {

        if(allOk || (employee != null && !employee.temporal)) {

            buttonDone.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            buttonDone.setTag(true);
        }
    }

    /**
     * Page sections in pager order; formValidation depends on this mapping to indices 0 to 4.
     */
    public enum Content implements Serializable {

        DETAILS,
        PAYROLL,
        ENTITLEMENTS,
        TAXES,
        SUPER
    }

    /**
     * Kinds of page interaction handled by onFragmentInteraction.
     */
    public enum Action implements Serializable {

        CLICK_NEXT_CONTENT,
        UPDATE_MODEL_DATA,
        SHOW_ERROR_MESSAGE
    }

    /**
     * With both permissions granted it opens the bottom image picker and shows the chosen file.
     * Otherwise a permission request is made, and onRequestPermissionsResult calls this again once
     * both are granted.
     */
    private void pickImage() {

        if (getPermissionToPickImageContacts()) {

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            try {

                TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getContext())
                        .setOnImageSelectedListener(uri -> showImage("file://" + uri.getPath()))
                        .setOnErrorListener(message -> showToast(message))
                        .create();

                // The picker is shown through the child fragment manager, so it belongs to this
                // fragment.
                tedBottomPicker.show(getChildFragmentManager());

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the image asynchronously through the shared Universal Image Loader. Only when loading
     * completes is the photo shown and attached to the employee, so the upload data is missing
     * until then.
     */
    private void showImage(String urlImage) {

        CustomImageLoader.getImageLoader().loadImage(urlImage, CustomImageLoader.getDisplayOptions(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                try {

                    // Center crop first, then resize to 400 x 400. A 1200 x 800 photo, for
                    // example, is cropped to a square from its centre and then scaled to 400 x
                    // 400.
                    Bitmap bitmapImage = CustomImageLoader.getCenterCropBitmap(loadedImage);
                    bitmapImage = CustomImageLoader.getResizedBitmap(bitmapImage, 400, 400);

                    // The upload carries a fixed file name, the base64 of the resized bitmap and
                    // the source URL.
                    userImage = new UserImage();
                    userImage.name = "image.png";
                    userImage.image = Utils.ImageTransform.transformToBase64(bitmapImage);
                    userImage.urlImage = urlImage;

                    imageLogo.setImageBitmap(bitmapImage);
                    // detail is set in configPagerAdapter before any image can load, and the
                    // upload travels with the next save.
                    employee.detail.imageUpload = userImage;
                    iconEdit.setImageResource(R.mipmap.ic_edit);

                    //Track event Photo Upload
                    getAnalytics().track(Analytics.Event.EmployeePhotoAction);


                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns true only when both storage and camera permission are already granted. On API 23 and
     * up a missing one triggers a request and false; below 23 it returns true without asking.
     */
    public boolean getPermissionToPickImageContacts() {
        String[] permissionsList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

        if ((ContextCompat.checkSelfPermission(getContext(), permissionsList[0]) != PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(getContext(), permissionsList[1]) != PackageManager.PERMISSION_GRANTED)) {
            // Runtime permission requests exist only from API 23, which is why the request is
            // limited to that level.
            if (Build.VERSION.SDK_INT >= 23) {

                requestPermissions(permissionsList, REQUEST_CODE_PICK_IMAGE_PERMISSIONS);
                return false;
            }
            return true;

        } else {
            return true;
        }
    }

    /**
     * Writes nothing to outState, so the fragment adds no state of its own to the saved bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    /*
     * Analytics
     */

    private void sendMetric(int position) {

        sendMetric(position, false);
    }

    /**
     * Tracks the screen event for a page index from 0 to 4 and, when hasEvent is true, that page's
     * action event as well. Any other index tracks nothing.
     */
    private void sendMetric(int position, boolean hasEvent) {

        switch (position) {

            case 0:

                getAnalytics().track(Analytics.Event.EmployeeDetailsScreen);

                if (hasEvent) {

                    getAnalytics().track(Analytics.Event.EmployeeDetailsAction);
                }

                break;

            case 1:

                getAnalytics().track(Analytics.Event.EmployeePayrollScreen);

                if (hasEvent) {
                    getAnalytics().track(Analytics.Event.EmployeePayrollAction);
                }

                break;

            case 2:

                getAnalytics().track(Analytics.Event.EmployeeEntitlementsScreen);

                if (hasEvent) {
                    getAnalytics().track(Analytics.Event.EmployeeEntitlementsAction);
                }

                break;

            case 3:

                getAnalytics().track(Analytics.Event.EmployeeTaxesScreen);

                if (hasEvent) {
                    getAnalytics().track(Analytics.Event.EmployeeTaxesAction);
                }

                break;

            case 4:

                getAnalytics().track(Analytics.Event.EmployeeSuperScreen);

                if (hasEvent) {
                    getAnalytics().track(Analytics.Event.EmployeeSuperAction);
                }

                break;
        }
    }

    /**
     * Create or update an employee
     */
    private void saveEmployee() {

        // No id means the server has no record yet, so a temporal one is created. Otherwise the
        // existing record is updated.
        if (employee.id == null || employee.id.isEmpty()) {

            createEmployeeTemporal();

        } else {

            updateEmployee();
        }

    }

    /**
     * Marks the employee temporal and creates it on the server. Only a messageCode of "2000" takes
     * the success path; any other code shows the server message and leaves the page where it is.
     */
    private void createEmployeeTemporal() {

        employee.temporal = true;
        showLoadingDialog();
        employeeApi.create(employee, new OnResponseListener<ResponseService<Employee>>() {
            @Override
            public void onResult(ResponseService<Employee> responseEmployee) {

                hideLoadingDialog();

                try {

                    if ("2000".equals(responseEmployee.messageCode)) {

                        Employee response = responseEmployee.item;
                        // The returned employee becomes the local one, but the local detail
                        // section, with any pending imageUpload, replaces the returned detail.
                        response.detail = employee.detail;

                        employee = response;

                        // A finishing save of an employee new to the server finishes it now that it
                        // has an id, so All Done does not leave it temporal.
                        if (allOk && isFinish) {
                            createEmployee();
                            return;
                        }

                        // A normal save moves one page forward, unless it is already on the last
                        // page. Because the page changes only here, a failed create keeps the user
                        // on the same page.
                        if (employeePager.getCurrentItem() < employeePager.getAdapter().getCount() - 1) {

                            employeePager.setCurrentItem(employeePager.getCurrentItem() + 1, true);
                        }

                    } else {

                        showToast(responseEmployee.message);
                    }
                } catch (Exception e) {

                    // An exception while handling the response, such as a missing item, is
                    // printed, and Next shakes twice.
                    e.printStackTrace();
                    YoYo.with(Techniques.Shake).duration(1000).repeat(1).playOn(buttonNext);
                }
            }

            @Override
            public void onFail(boolean logout, String message) {

                hideLoadingDialog();
                YoYo.with(Techniques.Shake).duration(1000).repeat(1).playOn(buttonNext);

                if (logout) {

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
     * Sends the current employee as an update. A "2000" reply either finishes the screen or moves
     * on a page, depending on allOk and isFinish.
     */
    private void updateEmployee() {

        showLoadingDialog();
        employeeApi.update(employee, new OnResponseListener<ResponseService<Employee>>() {
            @Override
            public void onResult(ResponseService<Employee> response) {

                hideLoadingDialog();
                try {

                    if ("2000".equals(response.messageCode)) {

                        // A finishing save of a complete employee leaves the form. Both flags are
                        // needed, so a normal step save of a complete employee stays in the pager.
                        if (allOk && isFinish) {

                            //Track event save employee
                            getAnalytics().track(Analytics.Event.SaveEmployeeAction);

                            if (getActivity() != null) {

                                // With no other employees, known from a null or empty list, the
                                // well-done screen replaces this activity. Otherwise the user goes
                                // back.
                                if (employeeList == null || employeeList.size() == 0) {

                                    //Show the well done screen
                                    EmployeeWellDoneActivity.startThisActivity(getActivity());
                                    getActivity().finish();

                                } else {

                                    //Go back
                                    getActivity().onBackPressed();
                                }
                            }

                        } else {

                            // After setCurrentItem, getCurrentItem returns the new page. For
                            // example, saving page 3 of 5 moves to 4, which is count - 1, and the
                            // message below can show.
                            if (employeePager.getCurrentItem() < employeePager.getAdapter().getCount() - 1) {

                                employeePager.setCurrentItem(employeePager.getCurrentItem() + 1, true);
                            }

                            // When a complete employee has reached the last page, the user is
                            // prompted to finish.
                            if (allOk && employeePager.getCurrentItem() == employeePager.getAdapter().getCount() - 1) {

                                hideLoadingDialog();
                                showMessage(getString(R.string.click_finish));
                            }
                        }

                    } else {

                        hideLoadingDialog();
                        showToast(response.message);
                    }

                } catch (Exception e) {

                    hideLoadingDialog();
                    e.printStackTrace();
                    YoYo.with(Techniques.Shake).duration(1000).repeat(1).playOn(buttonNext);
                }
            }

            @Override
            public void onFail(boolean logout, String message) {

                hideLoadingDialog();
                YoYo.with(Techniques.Shake).duration(1000).repeat(1).playOn(buttonNext);

                if (logout) {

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
     * Finalise the employee of this account and save it
     */
    private void createEmployee() {

        // Finalising a temporal employee links it to the employer and makes it non-temporal and
        // active, all in memory before the save below.
        if (employee.temporal) {

            employee.idEmployer = employer.id;
            employee.employerId = employer.id;
            employee.ownerId = employer.id;
            employee.temporal = false;
            employee.active = true;
        }

        // A null active flag is set to true, so the saved employee is never left without one.
        if (employee.active == null) {
            employee.active = true;
        }

        // Without an id this creates the record first. createEmployeeTemporal then calls back into
        // this method when allOk and isFinish hold, so the update that follows can finish the
        // screen.
        saveEmployee();
    }

    /**
     * Show message
     */
    public void showMessage(String message) {

        // A null message falls back to the saved string.
        if (message == null) {
            message = getString(R.string.saved);
        }

        ZToast.info(getContext(), message);
    }

    /**
     * Show error message
     */
    public void showErrorMessage() {

        ZToast.error(getContext(), getString(R.string.this_field_is_required));
    }

    /**
     * Moves the photo header and tab strip in step with the page scroll offset y; it is called
     * with 0 to reset both.
     */
    private void animationScroll(float y) {
        float height = contentPhoto.getHeight();

        // ratio is the scrolled share of the header height. For example, with height 200 and y 50,
        // ratio is 0.25.
        float ratio = y * 1f / height;

        // The scale falls from 1 and is kept between 0.5 and 1: for ratio 0.25 it is 0.75, and for
        // 0.75 it stays at 0.5.
        float scaleImg = Math.min(1f, Math.max(0.5f, 1 - ratio));

        // Alpha fades twice as fast as the scale shrinks: 0.5 at ratio 0.25, and 0 from ratio 0.5
        // on.
        float alphaBGImg = Math.min(1f, Math.max(0f, 1 - (2 * ratio)));

        // Translation is -y limited to the range -height to 0. With height 200 and y 50 it is -50:
        // the tabs move by -50 and the photo, shifted by half that, by -25.
        float translationYImg = Math.min(0, Math.max(-height, -y * height / height));

        // Running animations are cancelled first so they do not overwrite the values set directly
        // below.
        ViewPropertyAnimator.animate(contentPhoto).cancel();
        ViewHelper.setScaleX(contentPhoto, scaleImg);
        ViewHelper.setScaleY(contentPhoto, scaleImg);
        ViewHelper.setTranslationY(contentPhoto, translationYImg * 0.5f);
        ViewHelper.setAlpha(contentPhoto, alphaBGImg);


        ViewPropertyAnimator.animate(employeePagerTabs).cancel();
        ViewHelper.setTranslationY(employeePagerTabs, translationYImg);
    }

    /**
     * Opens login as the only activity in a new task. The flags clear the current task, so this
     * screen cannot be reached again with Back.
     */
    private void goToLogin() {

        //Go to login
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_GALLERY) {

            Uri selectedImage = data.getData();
            selectedImage = Uri.parse("file://" + selectedImage.getPath());
            showImage("" + selectedImage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case REQUEST_CODE_PICK_IMAGE_PERMISSIONS:

                // Both the storage and the camera permission must come back granted before the
                // picker is opened again.
                if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    pickImage();
                }

                break;
        }
    }


    /*
     * Listeners
     */

    @Override
    public void onScrollChange(View view, float y) {

        // The stored offset is given to the next selected page through restoreScroll.
        scrollY = y;
        animationScroll(y);

        // Each page reports its own scroll view. The latest one is kept and its margin is adjusted
        // right away for the current keyboard state.
        if (view instanceof NestedScrollView) {

            nestedScrollView = (NestedScrollView) view;
            updateScrollview();
        }
    }

    @Override
    public void onFormValid(int position, boolean isValid) {

        // Reports from other pages are ignored, so the Next button only reflects the visible page.
        if (currentPosition == position) {

            buttonNext.setEnabled(isValid);

        }
    }
}
