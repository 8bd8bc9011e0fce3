/*
 * A three-page form for editing the stored employer profile and sending it to the server. onCreate
 * loads the employer from preferences and goes to login if there is none. Otherwise it builds
 * three EmployerProfileFragment pages, each given the same employer object and this activity as
 * its OnFormValid callback. Each page change copies the data from the page being left into the
 * employer field. The next button validates the current page and then advances; on the last page
 * it validates all three pages and submits the result through EmployerApi2. Every validation run
 * first clears the shared static FormValidation.fieldsCheck, so FormValidation.isAllValid only
 * reflects the checks made in that run.
 */
package com.fentelio.easypayslip.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.fragment.EmployerProfileFragment;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.UserDevice;
import com.fentelio.easypayslip.util.FormValidation;
import com.fentelio.easypayslip.util.ZToast;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchEvent;

import me.relex.circleindicator.CircleIndicator;

public class EmployerProfileActivity extends BaseActivity implements EmployerProfileFragment.OnFormValid{

    private ViewPager employerPager;
    private FragmentPagerItemAdapter employerPagerAdapter;
    private CircularProgressButton buttonNext;
    private Employer employer = new Employer();
    private EmployerApi employerApi;
    /**
     * Stays false until the first full validation in formValidation. After that, each page
     * selection calls setError on the page that appears.
     */
    private boolean validate = false;
    /**
     * These three flags make sure each step's screen event is tracked at most once for this
     * activity instance.
     */
    private boolean sentScreen1 = false;
    private boolean sentScreen2 = false;
    private boolean sentScreen3 = false;

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, EmployerProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employer_profile);

        // Portrait is locked only when the resource flag is set, so the flag can differ per device
        // configuration.
        if(getResources().getBoolean(R.bool.is_portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The stored employer can be null, which sends the user to login instead of building the
        // pages.
        employer = ((Application) getApplication()).preferences.getEmployer();

        employerApi = new EmployerApi();

        if(employer == null){
            goToLogin();
        }else {
            setUpView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getAnalytics().track(Analytics.Event.CompleteRegisterScreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is never set up when the activity redirects to login
        if (buttonNext != null) {
            buttonNext.dispose();
        }
    }

    /**
     * The override does not call super, so nothing is written to outState for this activity or its
     * fragments.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Back does the same as the close button: it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        goToDashboard();
    }

    private void setUpView() {
        employerPager =  findViewById(R.id.employerPager);
        CircleIndicator indicator = findViewById(R.id.employerPagerIndicator);

        // The three pages use the same fragment class and differ only in their "page" argument;
        // each gets the current employer and this activity for validity callbacks.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("",  EmployerProfileFragment.class,
                    new Bundler()
                            .putSerializable("page", EmployerProfileFragment.Page.PAGE_1)
                            .putSerializable("employer", employer)
                            .putSerializable("onFormValid", this)
                            .get())
                .add("",  EmployerProfileFragment.class,
                    new Bundler()
                            .putSerializable("page", EmployerProfileFragment.Page.PAGE_2)
                            .putSerializable("employer", employer)
                            .putSerializable("onFormValid", this)
                            .get())
                .add("",  EmployerProfileFragment.class,
                new Bundler()
                        .putSerializable("page", EmployerProfileFragment.Page.PAGE_3)
                        .putSerializable("employer", employer)
                        .putSerializable("onFormValid", this)
                        .get()).create();

        employerPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        employerPager.setAdapter(employerPagerAdapter);
        indicator.setViewPager(employerPager);

        // The first page is shown without onPageSelected firing, so its screen event is tracked
        // here.
        if (!sentScreen1) {
            getAnalytics().track(Analytics.Event.CompleteRegisterStep1Screen);
            sentScreen1 = true;
        }
        employerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the index of the page that was shown before the change; it starts at 0 to
            // match the initial page.
            int page = 0;
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // This listener uses buttonNext, which is only assigned further down; that works
                // because page changes happen only after setUpView has returned.
                EmployerProfileFragment currentFragment = (EmployerProfileFragment) employerPagerAdapter.getPage(i);
                if(validate){
                    currentFragment.setError();
                }
                switch (i){
                    case 0:
                        buttonNext.setText(getText(R.string.next));
                        currentFragment.validatePage1();
                        if (!sentScreen1) {
                            getAnalytics().track(Analytics.Event.CompleteRegisterStep1Screen);
                            sentScreen1 = true;
                        }
                        break;
                    case 1:
                        buttonNext.setText(getText(R.string.next));
                        currentFragment.validatePage2();
                        if (!sentScreen2) {
                            getAnalytics().track(Analytics.Event.CompleteRegisterStep2Screen);
                            sentScreen2 = true;
                        }
                        break;
                    case 2:
                        buttonNext.setText(getText(R.string.finish_up));
                        currentFragment.validatePage3();
                        if (!sentScreen3) {
                            getAnalytics().track(Analytics.Event.CompleteRegisterStep3Screen);
                            sentScreen3 = true;
                        }
                        break;
                }
                // page still holds the previous index here, so the data is taken from the page
                // being left. Example: on a swipe from 0 to 1, fragment 0's model data is read,
                // then page becomes 1.
                getFragmentData(page);
                page = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        buttonNext = findViewById(R.id.buttonNext);

        findViewById(R.id.buttonClose).setOnClickListener(view -> {
            goToDashboard();
        });

        buttonNext.setOnClickListener(view -> {
            // The current page's data replaces the employer before it is validated.
            EmployerProfileFragment currentFragment = (EmployerProfileFragment) employerPagerAdapter.getPage(employerPager.getCurrentItem());
            employer = currentFragment.getModelData();

            switch (employerPager.getCurrentItem()){
                case 0:
                    // Each validateFormN overwrites the page it is given only when a check fails,
                    // so an input of -1 that comes back unchanged means the page passed. Example:
                    // validateForm2(-1) with an empty postcode returns 1, and validatePage2 then
                    // shows the errors.
                    FormValidation.fieldsCheck.clear();
                    int v = validateForm1(-1);
                    if (v == -1) {
                        next();
                    }else {
                        currentFragment.validatePage1();
                    }
                    break;
                case 1:
                    FormValidation.fieldsCheck.clear();
                    int v2 = validateForm2(-1);

                    if (v2 == -1) {
                        next();
                    }else {
                        currentFragment.validatePage2();
                    }
                    break;
                case 2:
                    FormValidation.fieldsCheck.clear();
                    int v3 = validateForm3(-1);

                    if (v3 == -1) {
                        next();
                    }else {
                        currentFragment.validatePage3();
                    }
                    break;
            }
            // This runs whatever the outcome. After next() the pager has moved on, but
            // currentFragment still refers to the page that was left.
            currentFragment.setError();
        });

        // onFormValid(true) replaces this background straight away, so the button starts with the
        // enabled look; the fragments can change it later through the same callback.
        buttonNext.setBackground(getDrawable(R.drawable.bt_general_default_disable));
        onFormValid(true);
        // Only a status of 3 opens the dialog asking the user to update their details.
        if (employer.status == 3) {
            showDialogNewData();
        }
    }

    private void goToDashboard() {
        finish();
    }

    private void showDialogNewData() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_general_info_orange, false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled, so the OK button is the only way to close it.
        dialog.setCancelable(false);

        View view = dialog.getView();
        AppCompatButton buttonOk = view.findViewById(R.id.buttonOk);
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textDetail = view.findViewById(R.id.textDetail);

        buttonOk.setText(getString(R.string.update_my_details));
        textTitle.setText(getString(R.string.we_improvised_for_you));
        textDetail.setText(getString(R.string.message_dialog_update_detail));

        buttonOk.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Pages 0 and 1 move forward; page 2 submits the registration.
     */
    private void next(){
        if(employerPager.getCurrentItem() < 2){
            employerPager.setCurrentItem(employerPager.getCurrentItem() + 1, true);
        }else{
            completeRegister();
        }
    }

    /**
     * Replaces the employer field with the fragment's data. Nothing changes when the adapter
     * returns no fragment for that index.
     */
    private void getFragmentData(int currentItem) {
        EmployerProfileFragment currentFragment = (EmployerProfileFragment) employerPagerAdapter.getPage(currentItem);

        if(currentFragment != null){
            employer = currentFragment.getModelData();
        }
    }

    @Override
    public void onFormValid(boolean valid) {
        // Only the background changes; the button stays clickable, and a click still runs
        // validation.
        buttonNext.setBackground(getDrawable(valid ? R.drawable.bt_general_default : R.drawable.bt_general_default_disable));
    }

    private void completeRegister(){
        // Each failure path below calls revertAnimation to stop the progress display.
        buttonNext.startAnimation();
        getFragmentData(employerPager.getCurrentItem());

        try {
            // A device object is created when missing, so the request always carries one.
            if (employer.login.device == null) {
                employer.login.device = new UserDevice();
            }

            // The flags are read before the request because onResult replaces the employer with
            // the server's copy.
            boolean sendCompleteRegister = employer.isSendCompleteRegisterEvent();
            boolean sendUpdateEvent = employer.isSendUpdateProfileEvent();

            if(formValidation()) {
                new EmployerApi2(this, false).completeRegister(employer, new OnResponseListener<Employer>() {
                    @Override
                    public void onResult(Employer employer) {
                        // The server's employer becomes the local one; it is marked non-temporal,
                        // saved to preferences, and the auth flag is set.
                        EmployerProfileActivity.this.employer = employer;
                        EmployerProfileActivity.this.employer.temporal = false;
                        getPreferences().setEmployerData(EmployerProfileActivity.this.employer);
                        if(!getPreferences().isAuth()) getPreferences().setAuth(true);
                        getAnalytics().updateUserProps(EmployerProfileActivity.this.employer);
                        // A first completion sends three analytics events and a registration event
                        // to Branch; otherwise only the profile-update event is sent when flagged.
                        if (sendCompleteRegister) {
                            getAnalytics().track(Analytics.Event.EmployerInfo1Action);
                            getAnalytics().track(Analytics.Event.EmployerInfo2Action);
                            getAnalytics().track(Analytics.Event.CompleteRegisterAction);
                            new BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                                    .logEvent(null);
                        } else if (sendUpdateEvent) {
                            getAnalytics().track(Analytics.Event.UpdateProfileInfoAction);
                        }
                        // A returned status of 0 keeps the user on this screen with a shake; any
                        // other status finishes the activity.
                        if(EmployerProfileActivity.this.employer.status == 0){
                            buttonNext.revertAnimation();
                            YoYo.with(Techniques.Shake)
                                    .duration(1000)
                                    .repeat(1)
                                    .playOn(buttonNext);
                        }else{
                            goToDashboard();
                        }
                    }

                    @Override
                    public void onFail(boolean cancelled, String message) {
                        try{
                            buttonNext.revertAnimation();
                            YoYo.with(Techniques.Shake)
                                    .duration(1000)
                                    .repeat(1)
                                    .playOn(buttonNext);
                        }catch (Exception e){
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the pages in the order 3, 2, 1, so the returned page is the lowest page that
     * failed. Example: if pages 1 and 2 both fail, validateForm3 gives 2, validateForm2 turns that
     * into 1, and validateForm1 leaves 1. The pager then jumps to page 1.
     */
    private boolean formValidation(){
        boolean success = false;
        try {
            int currentPage = employerPager.getCurrentItem();

            FormValidation.fieldsCheck.clear();

            currentPage = validateForm3(currentPage);
            currentPage = validateForm2(currentPage);
            currentPage = validateForm1(currentPage);

            // From here on, page changes highlight errors through setError.
            validate = true;
            if (!FormValidation.isAllValid()) {
                buttonNext.revertAnimation();
                YoYo.with(Techniques.Shake)
                        .duration(1000)
                        .repeat(1)
                        .playOn(buttonNext);
                int finalCurrentPage = currentPage;
                // The 1100 ms delay lets the 1000 ms shake finish before the toast appears and the
                // pager jumps to the first failing page.
                new Handler().postDelayed(() -> {
                    showErrorMessage();
                    employerPager.setCurrentItem(finalCurrentPage, true);
                }, 1100);
                return false;
            }
            success = true;
        }catch (Exception exception){
            exception.printStackTrace();
        }
        return success;
    }

    /**
     * A valid company with a null or empty ABN number passes; a non-empty number must pass the ABN
     * check.
     */
    private int validateForm1(int currentPage) {
        // An invalid company runs the ABN check on an empty number and moves the returned page
        // to 0.
        if (!employer.isValidCompany()){
            FormValidation.isAbnValid("");
            currentPage = 0;
        } else if(employer.company.abn != null && !employer.company.abn.number.isEmpty()){
            if (!FormValidation.isAbnValid(employer.company.abn.number)) {
                    currentPage = 0;
            }
        }
        return currentPage;
    }

    /**
     * Each if runs separately, so every field is checked and every failure is registered under its
     * key in one pass. Any failure returns 1. For the postcode and phone, the format check is
     * skipped when the field is empty because of the ||.
     */
    private int validateForm2(int currentPage) {
        if (!FormValidation.isNotEmpty("first_name", employer.contact.firstName)) {
            currentPage = 1;
        }
        if (!FormValidation.isNotEmpty("last_name", employer.contact.lastName)) {
            currentPage = 1;
        }
        if (!FormValidation.isNotEmpty("address", employer.company.address.addressLine1)) {
            currentPage = 1;
        }
        if (!FormValidation.isNotEmpty("town", employer.company.address.townCity)) {
            currentPage = 1;
        }
        if (!FormValidation.isNotEmpty("postcode", employer.company.address.postCode) ||
                !FormValidation.isPostCodeValid("postcode", employer.company.address.postCode)) {
            currentPage = 1;
        }
        if (!FormValidation.isNotEmpty("state", employer.company.address.state)) {
            currentPage = 1;
        }
        if (!FormValidation.isNotEmpty("phoneNumber", employer.contact.phoneNumber) ||
                !FormValidation.isPhoneValid("phoneNumber", employer.contact.phoneNumber)) {
            currentPage = 1;
        }
        return currentPage;
    }

    /**
     * Both of the authorised person's names must be non-empty; either failure returns 2.
     */
    private int validateForm3(int currentPage) {
        if (!FormValidation.isNotEmpty("user_name", employer.company.authorizedPerson.firstName)) {
            currentPage = 2;
        }

        if (!FormValidation.isNotEmpty("user_last_name", employer.company.authorizedPerson.lastName)) {
            currentPage = 2;
        }

        return currentPage;
    }

    public void showErrorMessage() {
        ZToast.error(this, getString(R.string.this_field_is_required));
    }

    /**
     * Used only from onCreate, when no employer is stored.
     */
    private void goToLogin() {
        LoginActivity.startThisActivity(this);
        finish();
    }
}
