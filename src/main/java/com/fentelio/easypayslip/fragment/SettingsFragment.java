/*
 * Settings screen that shows the signed-in employer's company name, account type with trial or
 * expiry text, and active financial year, and offers buttons for bundled PDF documents, the help
 * center, notifications, two-factor settings, contact by phone or email, and logout. On each
 * resume it reloads the stored employer, redraws from it at once, and refreshes both the employer
 * and the closed-year list from the server. Choosing a financial year is a chain: fetch the year
 * list, show a selection dialog, send the chosen item, show a confirmation dialog, then save the
 * new year into the stored employer. The employer and closeFYList fields are shared between
 * network callbacks and the views built in setUpView, so the views must exist before those
 * callbacks change them.
 */
package com.fentelio.easypayslip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.EmployerProfileActivity;
import com.fentelio.easypayslip.activity.PdfActivity;
import com.fentelio.easypayslip.adapter.CFYAdapter;
import com.fentelio.easypayslip.adapter.FYSelectAdapter;
import com.fentelio.easypayslip.adapter.OnItemChecked;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.CloseFYApi;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.api.request.EmployerApi2;
import com.fentelio.easypayslip.api.request.FYApi;
import com.fentelio.easypayslip.databinding.DialogFyCloseConfirmBinding;
import com.fentelio.easypayslip.databinding.DialogFySelectBinding;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.EmployerFY;
import com.fentelio.easypayslip.model.EmployerStripe;
import com.fentelio.easypayslip.model.FYItem;
import com.fentelio.easypayslip.model.Token;
import com.fentelio.easypayslip.util.DateManager;
import com.fentelio.easypayslip.util.Utils;
import com.fentelio.easypayslip.util.ZToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;

public class SettingsFragment extends BaseFragment {
    /**
     * Cached employer; reloaded from preferences in onResume, in fetchEmployer and after a year is
     * selected, and replaced by the server copy when fetchEmployer succeeds.
     */
    private Employer employer;
    private TextView textAbout;
    private TextView textAccountType;
    private Button buttonProfile;
    private EmployerApi employerApi;
    /**
     * Created once per settings fragment, so every tap on the notifications button pushes this
     * same instance.
     */
    private NotificationsFragment notificationsFragment = new NotificationsFragment();
    private TextView textFinancialYear;
    private RecyclerView fyRecyclerView;
    private CFYAdapter fyAdapter;
    /**
     * Single instance as well; goToProcessCloseFYFragment pushes it each time it is called.
     */
    private ProcessCloseFYFragment processCloseFYFragment = ProcessCloseFYFragment.newInstance();
    /**
     * Backing list handed to CFYAdapter in setUpView; fetchFYList changes it in place, so the
     * adapter keeps reading the same list object.
     */
    private List<CloseFY> closeFYList = new ArrayList<>();
    /**
     * Holds whichever loading dialog showOwnLoadingDialog built last; the openWebPage callbacks
     * dismiss that instance.
     */
    private MaterialDialog loadingDialog;


    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used only by openWebPage to request the unify token.
        employerApi = new EmployerApi();

        // The help SDK is set up from three string resources each time this fragment is created;
        // Support.INSTANCE.init below takes the already set-up instance, so it must run after this
        // call.
        Zendesk.INSTANCE.init(getActivity(),
                getString(R.string.ZENDESK_URL),
                getString(R.string.ZENDESK_APP_ID),
                getString(R.string.ZENDESK_CLIENT_ID));

        Support.INSTANCE.init(Zendesk.INSTANCE);

        // An anonymous identity lets the help center open without asking the user to sign in.
        Identity identity = new AnonymousIdentity.Builder().build();
        Zendesk.INSTANCE.setIdentity(identity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        setUpView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        getAnalytics().track(Analytics.Event.SettingsScreen);

        employer = getPreferences().getEmployer();
        // With no stored employer the user is logged out and the return stops setUpEmployer from
        // reading a null employer.
        if (employer == null) {
            logout();
            return;
        }

        // setUpEmployer draws from the cached employer straight away; fetchEmployer's callback
        // draws again once the server copy arrives, and fetchFYList fills the closed-year list.
        if (isVisibleToUser()) {
            fetchEmployer();
            fetchFYList();
            setUpEmployer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void fetchEmployer() {
        fetchEmployer(false);
    }

    /**
     * The back flag goes to EmployerApi2 and, after a successful load, makes the callback call
     * onBackPressed once the new data is saved and drawn.
     */
    private void fetchEmployer(boolean back) {
        employer = getPreferences().getEmployer();

        EmployerApi2 employerApi2 = new EmployerApi2(getBaseActivity(), back);
        employerApi2.getEmployer(new OnSuccessListener<Employer>() {
            @Override
            public void onSuccess(Employer obj) {
                employer = obj;
                // The response can arrive after the fragment is detached; then nothing is saved or
                // drawn and no back press is sent.
                if (getActivity() != null) {
                    getPreferences().setEmployerData(employer);
                    setUpEmployer();

                    if (back)
                        getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * Public so the two-factor screens, which receive this fragment through their newInstance
     * calls, can refresh the employer and then pop themselves.
     */
    public void onBackFromTFA() {
        fetchEmployer(true);
    }

    private void fetchFYList() {
        CloseFYApi closeFYApi = new CloseFYApi(getBaseActivity());
        closeFYApi.getCloseList(new OnSuccessListener<List<CloseFY>>() {
            @Override
            public void onSuccess(List<CloseFY> data) {
                // Clearing and refilling the shared list, rather than assigning a new one, keeps
                // the adapter's reference valid before notifyDataSetChanged redraws it.
                closeFYList.clear();
                closeFYList.addAll(data);
                fyAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setUpView(View view) {
        textFinancialYear = view.findViewById(R.id.textFinancialYear);
        fyRecyclerView = view.findViewById(R.id.setting_fyRecyclerView);
        // The adapter is built over closeFYList, which is empty until fetchFYList's callback fills
        // it.
        fyAdapter = new CFYAdapter(getBaseActivity(), closeFYList);
        fyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fyRecyclerView.setAdapter(fyAdapter);

        textAbout = view.findViewById(R.id.textAbout);
        textAbout.setText(getString(R.string.about_version, "2.0.19"));

        buttonProfile = view.findViewById(R.id.buttonProfile);
        // Each document button below records an analytics event and then opens a bundled PDF by
        // file name through goToPdf; profile and both payment-summary buttons share the
        // AccountAction event.
        buttonProfile.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.AccountAction);

            goToProfile();
        });


        Button buttonPaymentSummary = view.findViewById(R.id.buttonPaymentSummary);
        buttonPaymentSummary.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.AccountAction);

            goToPdf("payg_payment_summary_statement.pdf");
        });

        Button buttonATOPaymentSummary = view.findViewById(R.id.buttonATOPaymentSummary);
        buttonATOPaymentSummary.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.AccountAction);

            goToPdf("ato_employee_payment_summary_form.pdf");
        });

        textAccountType = view.findViewById(R.id.textAccountType);
        Button buttonTFNDeclaration = view.findViewById(R.id.buttonTFNDeclaration);
        buttonTFNDeclaration.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.TFNAction);

            goToPdf("tfn_declaration_form.pdf");
        });

        Button buttonSuperForms = view.findViewById(R.id.buttonSuperForms);
        buttonSuperForms.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.SuperFormsAction);

            goToPdf("superannuation_form.pdf");
        });

        Button buttonPrivacyPolicy = view.findViewById(R.id.buttonPrivacyPolicy);
        buttonPrivacyPolicy.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.PrivacyPolicyAction);

            goToPdf("privacy_policy.pdf");
        });

        Button buttonTermsOfUse = view.findViewById(R.id.buttonTermsOfUse);
        buttonTermsOfUse.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.TermsOfUseAction);

            goToPdf("terms_of_use.pdf");
        });

        Button buttonFairWorkInfo = view.findViewById(R.id.buttonFairWorkInfo);
        buttonFairWorkInfo.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.FairWorkInformationStatement);

            goToPdf("fair_work_information_statement.pdf");
        });

        Button buttonHelp = view.findViewById(R.id.buttonHelp);
        buttonHelp.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.HelpAction);

            goToHelp();
        });

        Button buttonNotifications = view.findViewById(R.id.buttonNotifications);
        Button buttonLogout = view.findViewById(R.id.buttonLogout);

        buttonNotifications.setOnClickListener(view1 -> {
            getAnalytics().track(Analytics.Event.NotificationsAction);
            goToNotifications(true);
        });

        // Authentication opens TFAByAppFragment with its third argument true, while goToTFAApp
        // passes false.
        view.findViewById(R.id.buttonAuthentication).setOnClickListener(v -> goToToggleTFA(true));
        view.findViewById(R.id.buttonSelectFinancialYear).setOnClickListener(v -> goToSelectFY());
        buttonLogout.setOnClickListener(view1 -> showDialogLogout());

        view.findViewById(R.id.buttonContactPhone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the number taken from the display string resource.
                Utils.dialPhoneNumber(getContext(), getString(R.string.contact_phone_number_display));
            }
        });

        view.findViewById(R.id.buttonContactEmail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // A click that arrives after the fragment is detached does nothing.
                if (activity == null) return;

                // Only the recipient is filled in; the other three arguments are empty strings.
                Utils.sendEmail(activity, getString(R.string.contact_email), "", "", "");
            }
        });

    }

    /**
     * Builds the account-type text from the subscription: no subscription gives empty text,
     * trialing appends the trial days, active appends an expiry date, and any other non-null
     * status appends the expired text. For example, 5 employees in a trial with 10 days gives the
     * account_type text with "5", a space, then the trial text with "10". Any exception, a null
     * employer included, is printed and leaves the views not yet set unchanged.
     */
    private void setUpEmployer() {
        try {
            String subscription = "";
            if (employer.subscription != null) {
                subscription = getString(R.string.account_type, String.valueOf(employer.subscription.quantityEmployees));

                EmployerStripe.SubscriptionStatus statusSubscription = employer.subscription.getSubscriptionStatus();
                if (statusSubscription != null) {
                    if (statusSubscription.equals(EmployerStripe.SubscriptionStatus.trialing)) {
                        subscription = subscription.concat(" ").concat(getString(R.string.trial, String.valueOf(employer.subscription.dayTrial)));
                    }
                    if (statusSubscription.equals(EmployerStripe.SubscriptionStatus.active)) {
                        // The trailing Z in the pattern is quoted, so it is matched as literal
                        // text rather than read as a zone offset.
                        Calendar gregorianCalendar = DateManager.getCalendar(employer.subscription.datePurchase, "yyyy-MM-dd'T'HH:mm:ss'Z'");
                        // The expiry is the purchase moment plus daySubscription days, for example
                        // 30 days after purchase when daySubscription is 30.
                        gregorianCalendar.add(Calendar.DATE, employer.subscription.daySubscription);
                        subscription = subscription.concat(" ").concat(getString(R.string.expiration_date, DateManager.getDateFormatted(gregorianCalendar)));
                    }

                    // Covers every non-null status that is neither active nor trialing; a null
                    // status gets no suffix at all.
                    if (!statusSubscription.equals(EmployerStripe.SubscriptionStatus.active) &&
                        !statusSubscription.equals(EmployerStripe.SubscriptionStatus.trialing)) {
                        subscription = subscription.concat(" ").concat(getString(R.string.expired));
                    }
                }
            }


            buttonProfile.setText(employer.companyName);
            textAccountType.setText(subscription);
            updateEmployerFY();

            // Set on each redraw, replacing the earlier listener, so a tap always opens the
            // subscription dialog for the current employer field.
            textAccountType.setOnClickListener(view -> showSubscriptionDialog());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateEmployerFY() {
        // A year of zero or less is formatted as an empty string, so the label still shows without
        // a number.
        if (employer != null && employer.financialYear != null) {
            textFinancialYear.setText(getString(R.string.financial_year, employer.financialYear.year > 0 ? String.valueOf(employer.financialYear.year) : ""));
        }
    }

    /**
     * The loading dialog is shown first and cannot be cancelled, so it covers the screen while
     * logout runs.
     */
    private void clickLogout() {
        showOwnLoadingDialog();

        getAnalytics().track(Analytics.Event.LogoutAction);

        logout();
    }

    private void goToProfile() {
        EmployerProfileActivity.startThisActivity(getContext());
    }

    /**
     * PdfActivity receives the bundled file name under the "file" extra.
     */
    private void goToPdf(String file) {
        Intent intent = new Intent(getActivity(), PdfActivity.class);
        intent.putExtra("file", file);
        startActivity(intent);
    }

    private void goToHelp() {
        HelpCenterActivity.builder()
                .show(getContext());
    }

    /**
     * Nothing is shown until the server returns the year list; the selection dialog is built only
     * in the success callback.
     */
    private void goToSelectFY() {
        FYApi fyApi = new FYApi(getBaseActivity());

        fyApi.getFYList(new OnSuccessListener<List<FYItem>>() {
            @Override
            public void onSuccess(List<FYItem> fyItemList) {
                showSelectFYListDialog(fyItemList);
            }
        });
    }

    /**
     * The Process button's enabled state follows the adapter's OnChecked callback, so it reflects
     * whether an item is checked.
     */
    private void showSelectFYListDialog(List<FYItem> fyItemList) {
        DialogFySelectBinding binding = DialogFySelectBinding.inflate(LayoutInflater.from(getContext()));

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(binding.getRoot(), false)
                .build();

        // A transparent window background leaves only the custom view's own background visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        FYSelectAdapter adapter = new FYSelectAdapter(fyItemList, new OnItemChecked() {
            @Override
            public void OnChecked(boolean selected) {
                binding.buttonProcess.setEnabled(selected);
            }
        });

        binding.fyRecyclerView.setMaxHeight(250);
        binding.fyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fyRecyclerView.setAdapter(adapter);

        binding.buttonProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fetchSelectFY reads the isSelected flag on these same item objects, so the
                // selection must be kept on the items themselves.
                fetchSelectFY(dialog, fyItemList);
            }
        });

        binding.buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the first item whose isSelected is true; with none selected it returns and the
     * selection dialog stays open.
     */
    private void fetchSelectFY(MaterialDialog dialog, List<FYItem> fyItemList) {
        FYItem selectedFyItem = null;
        for (FYItem item : fyItemList) {
            if (item.isSelected) {
                selectedFyItem = item;
                break;
            }
        }

        if (selectedFyItem == null) return;

        // An effectively final copy is needed so the anonymous callback can reach the chosen item.
        FYItem finalSelectedFyItem = selectedFyItem;
        FYApi api = new FYApi(getBaseActivity());
        api.selectFY(selectedFyItem, new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String message) {

                dialog.dismiss();

                // The confirmation dialog is built before the chosen item is marked active below,
                // so it compares the chosen year with the items' earlier active flags.
                showInfoFYDialog(fyItemList);

                finalSelectedFyItem.isActive = true;
                // The employer is re-read from preferences so the stored copy is the one that gets
                // the new year before it is saved back and the label is redrawn.
                employer = getPreferences().getEmployer();
                employer.financialYear = EmployerFY.getInstanceFrom(finalSelectedFyItem);
                getPreferences().setEmployerData(employer);
                updateEmployerFY();
            }
        });
    }

    /**
     * Loops over all items, so the last active and the last selected item win; if either is
     * missing no dialog is shown.
     */
    private void showInfoFYDialog(List<FYItem> fyItemList) {
        FYItem activeItem = null;
        FYItem selectedItem = null;
        for (FYItem item : fyItemList) {
            if (item.isActive)
                activeItem = item;

            if (item.isSelected)
                selectedItem = item;
        }
        if (activeItem == null || selectedItem == null) {
            return;
        }

        DialogFyCloseConfirmBinding binding = DialogFyCloseConfirmBinding.inflate(LayoutInflater.from(getContext()));

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(binding.getRoot(), false)
                .build();

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        int activeYear = activeItem.getYear();
        int selectedYear = selectedItem.getYear();
        // Going back to an earlier financial year than the active one
        boolean back = selectedItem.getYear() < activeItem.getYear();

        // The help link appears only when moving back to an earlier year.
        binding.linkTextView.setVisibility(back ? View.VISIBLE : View.GONE);
        binding.linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.intentOpenUrl(getContext(), "https://support.example/hc/en-us/articles/360001469915");
            }
        });

        if (back) {
            // With selected year N and active year A, the title gets N and the message gets N-1, N
            // and A; the back and forward variants differ only in their string resources.
            binding.textTitle.setText(getString(R.string.fy_select_confirm_title_back, selectedYear));
            binding.textDesc.setText(getString(R.string.fy_select_confirm_msg_back, selectedYear - 1, selectedYear, activeYear));
        } else {
            binding.textTitle.setText(getString(R.string.fy_select_confirm_title, selectedYear));
            binding.textDesc.setText(getString(R.string.fy_select_confirm_msg, selectedYear - 1, selectedYear, activeYear));
        }


        // This button only closes the dialog, because the new year was already sent and saved
        // before it opened.
        binding.buttonProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showErrorMessage(String message) {
        ZToast.error(getContext(), message);
    }


    /**
     * Pushes the shared instance created with the field, so it keeps its state across pushes.
     */
    private void goToProcessCloseFYFragment(boolean save) {
        getBaseActivity().pushFragment(processCloseFYFragment);
    }

    private void goToNotifications(boolean save) {
        getBaseActivity().pushFragment(notificationsFragment);
    }

    public void goToSelectTFA(boolean save) {
        // A new TFASelectFragment is built each time and given this fragment so it can call back.
        getBaseActivity().pushFragment(TFASelectFragment.newInstance(this));
    }

    private void goToTFAApp(boolean save) {
        getBaseActivity().pushFragment(TFAByAppFragment.newInstance(this, null, false));
    }

    /**
     * Public no-argument entry that opens TFAByAppFragment in its non-toggle mode.
     */
    public void goToTFAApp() {
        goToTFAApp(true);
    }

    private void goToToggleTFA(boolean save) {
        getBaseActivity().pushFragment(TFAByAppFragment.newInstance(this, null, true));
    }

    /**
     * The title shows the subscription's employee count and the detail always shows the expired
     * text, whatever the status. The page button is made visible here only when the subscription
     * type is not iTunes or is unknown; otherwise it keeps the visibility set by the layout.
     */
    private void showSubscriptionDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_pay, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        TextView textTitle = view.findViewById(R.id.textTitle);
        textTitle.setText(getString(R.string.dialog_pay_title, String.valueOf(employer.subscription.quantityEmployees)));

        TextView textDetail = view.findViewById(R.id.textDetail);
        textDetail.setText(getString(R.string.dialog_pay_expired));

        view.findViewById(R.id.buttonDismiss).setOnClickListener(view15 -> dialog.dismiss());
        View buttonOpen = view.findViewById(R.id.buttonOpenWebPage);
        buttonOpen.setOnClickListener(view12 -> {
            dialog.dismiss();

            openWebPage();
        });

        // The web page button is shown unless the subscription came from iTunes
        if (employer == null
                || employer.subscription == null
                || employer.subscription.getSubscriptionType() == null
                || !employer.subscription.getSubscriptionType().equals(EmployerStripe.SubscriptionType.iTunes)) {
            buttonOpen.setVisibility(View.VISIBLE);
        }

        dialog.show();

        // The subscription screen event is recorded after the dialog is shown.
        getAnalytics().track(Analytics.Event.SubscriptionDetailScreen);
    }

    /**
     * Reuses the general info layout; the separator and Cancel button are turned visible here to
     * make it a two-button confirmation.
     */
    private void showDialogLogout() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_general_info, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textDetail = view.findViewById(R.id.textDetail);
        View separatorMiddle = view.findViewById(R.id.separatorMiddle);

        textDetail.setText(getString(R.string.message_logout));

        textTitle.setText(getString(R.string.log_out));
        Button buttonOk = view.findViewById(R.id.buttonOk);
        Button buttonCancel = view.findViewById(R.id.buttonCancel);

        separatorMiddle.setVisibility(View.VISIBLE);
        buttonCancel.setVisibility(View.VISIBLE);

        // Logout starts before the confirmation dialog is dismissed, so the loading dialog appears
        // first.
        buttonOk.setOnClickListener(view2 -> {
            clickLogout();

            dialog.dismiss();
        });

        buttonCancel.setOnClickListener(view2 -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Builds a new dialog on each call and overwrites the field, so only the latest one can be
     * dismissed through it.
     */
    private void showOwnLoadingDialog() {
        loadingDialog = new MaterialDialog.Builder(getActivity()).customView(R.layout.dialog_loading, false).build();

        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Sends the employer's session token to the unify request; on success it opens the web page
     * logged in with the returned token. The loading dialog is dismissed in both callbacks, and a
     * failure flagged as logout signs the user out.
     */
    private void openWebPage() {
        showOwnLoadingDialog();

        employerApi.unify(employer.login.device.sessionToken, new OnResponseListener<ResponseService<Token>>() {
            @Override
            public void onResult(ResponseService<Token> unify) {
                // Writing the literal first means a null message code just fails the check instead
                // of throwing; any other code opens nothing.
                if ("2000".equals(unify.messageCode)) {
                    // The address is the WEB_PAGE resource, then "loginunify/", then the unify
                    // token.
                    String url = getString(R.string.WEB_PAGE) + "loginunify/" + unify.item.tokenUnify;
                    Utils.intentOpenUrl(getContext(), url);
                }

                loadingDialog.dismiss();
            }


            @Override
            public void onFail(boolean logout, String message) {
                loadingDialog.dismiss();


                if (logout) {
                    logout();
                }
            }
        });
    }
}
