/*
 * Sends app usage to two analytics services at once, Mixpanel and Firebase Analytics, both
 * obtained in the constructor through init. The sign-up, sign-in and sign-out methods manage the
 * Mixpanel identity: they alias or identify an employer id, then write profile properties built
 * from Employer or QuickSetup data. Each track call sends the same event to both services and
 * flushes Mixpanel at once. The Event and Key enums hold the literal names and labels that are
 * sent. The first-app-open flag in Application.instance.preferences is read and set here, so that
 * date is recorded only once per install.
 */
package com.fentelio.easypayslip.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.EmployerStripe;
import com.fentelio.easypayslip.model.QuickSetup;
import com.fentelio.easypayslip.util.DateManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {
    private static final String TAG = "mixpanel_";
    private Application app;
    private MixpanelAPI mixpanel;
    private Context context;

    public Analytics(Application app, Context inContext) {
        this.app = app;
        context = inContext;
        init();
    }

    private void init() {
        // Both services are bound to the context passed to the constructor, and the Mixpanel
        // project is chosen by the MIXPANEL_TOKEN string resource.
        mixpanel = MixpanelAPI.getInstance(context, context.getString(R.string.MIXPANEL_TOKEN));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void pushAllEvents() {
        // Sends any queued Mixpanel events now instead of waiting for the library's own batching.
        mixpanel.flush();
    }

    public MixpanelAPI getMixpanel() {
        return mixpanel;
    }

    /**
     * Each constant carries the exact event name sent to both services; toString returns that
     * name, so renaming a constant leaves the sent name unchanged, but editing the string does
     * not.
     */
    public enum Event {
        //welcome wizzard
        WelcomeScreen1("WC_1.Screen"),
        WelcomeScreen2("WC_2.Screen"),
        WelcomeScreen3("WC_3.Screen"),
        WelcomeScreen4("WC_4.Screen"),
        WelcomeScreen5("WC_5.Screen"),
        WelcomeScreen6("WC_6.Screen"),
        WelcomeStartFreeTrailAction("OB_0Start.Action"),

        //Onboarding
        OnboardScreen1("OB_1BusinessName.Screen"),
        OnboardScreen2("OB_2Email.Screen"),
        OnboardScreen3("OB_3Password.Screen"),
        OnboardScreen4("OB_4ContactA.Screen"),
        OnboardScreen5("OB_5EmployerSuccess.Screen"),
        OnboardAction1("OB_1BusinessName.Action"),
        OnboardAction2("OB_2Email.Action"),
        OnboardAction3("AccountSignup.Action"),
        OnboardAction4("OB_4ContactA.Action"),
        OnboardAction5_LATER("OB_5LaterEmployee.Action"),

        WellDoneScreen("OB_6EmployeeSuccess.Screen"),
        //Action
        WellDoneSampleAction("PR_0Sample.Action"),
        WellDoneLaterAction("OB_6LaterPayslip.Action"),

        InitiatePayrollScreen("PR_1InitiatePayroll.Screen"),
        InitiatePayrollActionNew("PR_1InitiatePayroll.Action"),

        //payroll review
        PayrollReviewScreen("PR_2ReviewPayroll.Screen"),
        PayrollReviewAction("PR_2ReviewPayroll.Action"),

        //Payroll Well done
        PayrollWellDoneScreen("OB_7ReviewDraftPayslip.Screen"),
        PayrollWellDoneAction("OB_7CompleteBusinessInfo.Action"),

        //Payroll payslip
        EmployerPayslipScreen("PR_3ReviewPayslip.Screen"),
        EmployerPayslipAction("PR_3SendPayslip.Action"),
        EmployerPayslipDiscardAction("PR_DiscardPayslip.Action"),

        //Employer Info 1
        EmployerInfo1Screen("OB_8ABNWPN.Screen"),
        EmployerInfo1Action("OB_8ABNWPN.Action"),

        //Employer Info 2
        EmployerInfo2Screen("OB_9ContactB.Screen"),
        EmployerInfo2Action("OB_9ContactB.Action"),

        //Employer Info 3 STP opt-in
        EmployerInfo3Screen("OB_10STPContact.Screen"),
        ProcessSTPAction("ProcessSTP.Action"),

        SendSTPAction("SendSTP.Action"),
        InitiateSTPAction("InitiateSTP.Action"),


        LoginScreen("Login.Screen"),
        LoginAction("Login.Action"),
        UpdateProfileInfoAction("UpdateProfileInfo.Action"),
        SignUpScreen("SignUp.Screen"),
        SignUpAction("SignUp.Action"),
        /**
         * Takes its name from OnboardAction3, which is declared earlier and so already
         * initialised, so both constants send "AccountSignup.Action".
         */
        AccountSignupAction(Event.OnboardAction3.toString()),

        //Forgot password
        ForgotPasswordScreen("ForgotPassword.Screen"),
        ForgotPasswordAction("ForgotPassword.Action"),

        //Complete Register employer
        CompleteRegisterStep1Screen("CompleteRegisterStep1.Screen"),
        CompleteRegisterStep2Screen("CompleteRegisterStep2.Screen"),
        CompleteRegisterStep3Screen("CompleteRegisterStep3.Screen"),
        CompleteRegisterScreen("CompleteRegister.Screen"),
        CompleteRegisterAction("CompleteRegister.Action"),

        //STP
        STPScreen("STP.Screen"),
        STPOutstandingAction("STPOutstanding.Action"),
        STPCompleteAction("STPComplete.Action"),
        STPRelodgeScreen("STPRelodge.Screen"),
        STPRelodgeAction("STPRelodge.Action"),

        //Employees
        EmployeesScreen("Employees.Screen"),
        EmployeesStatusAction("EmployeesStatus.Action"),

        AddEmployeeAction("AddEmployee.Action"),
        EditEmployeeAction("EditEmployee.Action"),
        SaveEmployeeAction("SaveEmployee.Action"),
        DeleteEmployeeAction("DeleteEmployee.Action"),

        EmployeePhotoAction("EmployeePhoto.Action"),

        EmployeeDetailsAction("EmployeeDetails.Action"),
        EmployeeDetailsScreen("EmployeeDetails.Screen"),

        EmployeePayrollAction("EmployeePayroll.Action"),
        EmployeePayrollScreen("EmployeePayroll.Screen"),

        EmployeeEntitlementsAction("EmployeeEntitlements.Action"),
        EmployeeEntitlementsScreen("EmployeeEntitlements.Screen"),

        EmployeeTaxesAction("EmployeeTaxes.Action"),
        EmployeeTaxesScreen("EmployeeTaxes.Screen"),

        EmployeeSuperAction("EmployeeSuper.Action"),
        EmployeeSuperScreen("EmployeeSuper.Screen"),

        LimitEmployeesReachedPopupScreen("LimitEmployeesReachedPopup.Screen"),
        SubscriptionExpiredPopupScreen("SubscriptionExpiredPopup.Screen"),

        //Payroll
        PayrollScreen("Payroll.Screen"),
        ProcessAction("Process.Action"),
        ReSendPayrollAction("ResendPayslip.Action"),
        DeletePayrollAction("DeletePayroll.Action"),

        PayrollSTPScreen("PayrollSTP.Screen"),
        PayrollSTPAction("PayrollSTP.Action"),

        //Reports
        ReportsScreen("Reports.Screen"),
        PayrollActivitySummaryAction("PayrollActivitySummary.Action"),
        PayslipsAction("Payslips.Action"),
        ProcessReportAction("ProcessReport.Action"),

        //Settings
        SettingsScreen("Settings.Screen"),
        AccountScreen("Account.Screen"),
        AccountAction("Account.Action"),
        SaveAccountAction("SaveAccount.Action"),
        HelpAction("Help.Action"),
        PrivacyPolicyAction("PrivacyPolicy.Action"),
        TermsOfUseAction("TermsofUse.Action"),
        TFNAction("TFN.Action"),
        SuperFormsAction("SuperForms.Action"),
        FairWorkInformationStatement("FairWorkInformationStatement.Action"),

        LogoutAction("Logout.Action"),

        NotificationsAction("Notifications.Action"),
        NotificationsScreen("Notifications.Screen"),

        //Settings 2FA
        TFAScreen("TFA.Screen"),
        TFAEnableAction("TFAEnable.Action"),
        TFAInstructionsScreen("TFAInstructions.Screen"),
        TFAConnectionAction("TFAConnection.Action"),
        TFAValidationAction("TFAValidation.Action"),
        TFAValidationScreen("TFAValidation.Screen"),

        //ABN management
        CancelABNAction("CancelABN.Action"),

        SubscriptionDetailScreen("SubscriptionDetail.Screen"),

        SubscriptionStatus("SubscriptionStatus");

        private final String name;

        private Event(String s) {

            name = s;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Holds user-profile labels and the subscription-status texts that getSubscriptionType returns
     * through the private name field.
     */
    public enum Key {
        //user profile props
        AmountEmployees("Amount Employees"),
        EmployeeId("Employee Id"),
        AmountEmployeesSelected("Amount Employees Selected"),
        FirstOpenDate("First App Open date"),
        PayType("Pay Type"),

        //Onboarding
        Enable("Enable"),
        Status("Enable"),

        //subscription status
        PlanCancelled("Plan Cancelled"),
        FreeTrialActive("Free trial Active"),
        FreeTrialExpired("Free trial Expired"),
        PaidTunes("Paid through iTunes"),
        PaidTStripe("Paid through Stripe"),
        SubscriptionFailed("Subscription payment failed");


        private final String name;

        private Key(String s) {
            name = s;
        }

        public String toString() {
            return name;
        }
    }

    /**
     * Holds the employer values that setUserSignIn writes as Mixpanel profile properties, taken in
     * one place by getUser.
     */
    private class User {
        String id;
        String name;
        String email;
        String abn;
        String subscriptionStatus;
        String phone;
        Boolean hasLogo;

        User(String id, String email, String name, String abn, String phone, String subscriptionStatus, Boolean hasLogo) {
            this.id = id;
            this.email = email;
            this.name = name;
            this.abn = abn;
            this.phone = phone;
            this.subscriptionStatus = subscriptionStatus;
            this.hasLogo = hasLogo;
        }
    }

    /**
     * Reads nested fields straight off the employer, so login, contact, company and company.abn
     * must all be set; hasLogo is true whenever company.logo is non-null.
     */
    private User getUser(Employer employer) {
        User user;
        user = new User(
                employer.id,
                employer.login.email,
                employer.contact.firstName,
                employer.company.abn.number,
                employer.contact.phoneNumber,
                getSubscriptionType(employer.subscription),
                employer.company.logo != null
        );
        return user;
    }

    public void setUserSignUp(Employer employer) {
        Log.w(TAG, "signUp set alias");

        // Links the employer id to the current Mixpanel distinct id, so events sent before sign-up
        // count toward the new account.
        mixpanel.alias(employer.id, null);
        mixpanel.flush();
    }

    public void setUserSignOut() {
        Log.w(TAG, "signOut call reset");
        // Clears the Mixpanel identity, so events after sign-out are no longer tied to the
        // previous employer.
        mixpanel.reset();
        mixpanel.flush();
    }

    public void setUserSignIn(Employer employer) {
        setUserSignIn(employer, false);
    }

    /**
     * Builds the Mixpanel people profile for the employer after identifying it; isSignUp is true
     * only when the call comes through setUserSignUpAndSignIn.
     */
    private void setUserSignIn(Employer employer, boolean isSignUp) {
        User user = getUser(employer);
        Log.w(TAG, "signIn set identifying");
        mixpanel.identify(user.id);
        try {
            JSONObject props = new JSONObject();
            props.put("$email", user.email);
            props.put("$first_name", user.name);
            props.put("$ABN", user.abn);
            props.put("$phone", user.phone);
            props.put("$employer_logo", user.hasLogo);

            Employer.Status status = employer.getStatus();
            if (isSignUp) {
                // The sign-up date is written only on a sign-up whose employer is still in the
                // init status, so a plain sign-in never overwrites it.
                if (status == Employer.Status.init) {
                    props.put("$AccountSignupDate", DateManager.getCurrentDateString());
                }
            }

            // The preference flag starts false; the first sign-in records the open date and sets
            // the flag, so later sign-ins skip this block.
            if (!Application.instance.preferences.getFirstApp()) {
                // Seconds are fixed at 00, so a UTC time of 14:37:52 is sent as "...T14:37:00".
                String currentDate = DateManager.getCurrentDateUTC("yyyy-MM-dd'T'HH:mm:00");
                props.put("$first_app_open_date", currentDate);
                Application.instance.preferences.setFirstApp(true);
            }

            // getSubscriptionType returns "" when there is no subscription or the status is
            // unmatched; skipping that case leaves any earlier status on the profile in place.
            if (user.subscriptionStatus != null && !user.subscriptionStatus.isEmpty()) {
                props.put("$subscription_status", user.subscriptionStatus);
            }

            // Profile writes are tied to the same id as the events identified above, so properties
            // and events land on one user.
            mixpanel.getPeople().identify(user.id);
            mixpanel.getPeople().set(props);

            // Registers for Mixpanel push messages with the sender id from the SENDER_ID resource.
            mixpanel.getPeople().initPushHandling(context.getString(R.string.SENDER_ID));
            mixpanel.flush();
        } catch (JSONException e) {
            Log.e(TAG, "setUserSignIn exception in = " + e);
        }
    }

    /**
     * The alias must happen before identify, so the pre-sign-up identity is linked before the
     * profile is written under the employer id.
     */
    public void setUserSignUpAndSignIn(Employer employer) {
        setUserSignUp(employer);
        setUserSignIn(employer, true);
    }

    /**
     * Writes the STP contact, employer contact, entity and trading names, and subscription fields;
     * if a put throws, the properties added before it are still sent, because set and flush sit
     * outside the try.
     */
    public void updateUserProps(Employer employer) {
        Log.w(TAG, "updateUserProps");
        JSONObject props = new JSONObject();
        try {
            props.put("$STP_First", employer.company.authorizedPerson.firstName);
            props.put("$STP_Middle", employer.company.authorizedPerson.middleName);
            props.put("$STP_Last", employer.company.authorizedPerson.lastName);

            props.put("$Employer_First", employer.contact.firstName);
            props.put("$Employer_Middle", employer.contact.middleName);
            props.put("$Employer_Last", employer.contact.lastName);

            // Uses the ABN entity name when present and otherwise the WPN name; a company with
            // neither yields null.
            props.put("$Entity_Name", employer.company.abn.name != null ? employer.company.abn.name : employer.company.wpn.name);

            // A trading name entered by the user wins over the one stored with the ABN.
            props.put("$Trading_Name", employer.company.abn.userTradingName != null ? employer.company.abn.userTradingName : employer.company.abn.tradingName);

            props.put("$subscription_status", employer.getSubStatus());
            props.put("$subscription_type", employer.getSubType());
        } catch (JSONException e) {
            Log.e(TAG, "updateUserProps exception in = " + e);
        }
        mixpanel.getPeople().set(props);
        mixpanel.flush();
    }

    public void updateUserProps(QuickSetup quickSetup) {
        Log.w(TAG, "updateUserProps");

        String firstName;
        String lastName;

        String fullName = "";
        if (quickSetup.fullName != null) {
            fullName = quickSetup.fullName;
        }

        // Splits on runs of whitespace: "Jane Mary Smith" gives first "Jane", last "Smith". A null or
        // empty name gives first "" and last "".
        String[] namePart = fullName.trim().split("\\s+");

        // split always returns at least one element, so index 0 exists even for an empty name;
        // middle names are dropped.
        firstName = namePart[0];
        lastName = "";
        if (namePart.length > 1)
            lastName = namePart[namePart.length - 1];

        JSONObject props = new JSONObject();
        try {

            props.put("$phone", quickSetup.phone);
            props.put("$first_name", firstName);
            props.put("$last_name", lastName);

        } catch (JSONException e) {
            Log.e(TAG, "updateUserProps exception in = " + e);
        }
        mixpanel.getPeople().set(props);
        mixpanel.flush();
    }

    public void updateUserBusinessName(QuickSetup quickSetup) {
        Log.w(TAG, "updateUserProps > BusinessName = " + quickSetup.businessName);

        // Re-identifies people updates with the current distinct id, which during onboarding is
        // still the anonymous one, so the business name joins the events already sent.
        mixpanel.getPeople().identify(mixpanel.getDistinctId());
        mixpanel.getPeople().set("$name", quickSetup.businessName);
        mixpanel.flush();
    }

    public void updateUserEmail(QuickSetup quickSetup) {
        Log.w(TAG, "updateUserProps > Email = " + quickSetup.email);
        mixpanel.getPeople().identify(mixpanel.getDistinctId());
        // Uses the same identify step as updateUserBusinessName, so the email lands on the profile
        // under the current distinct id.
        mixpanel.getPeople().set("$email", quickSetup.email);
        mixpanel.flush();
    }

    /**
     * Every event goes to Mixpanel and Firebase in one call, with or without properties, and is
     * flushed at once rather than batched.
     */
    private void track(String event, HashMap<String, String> props) {
        Log.w(TAG, "track name = " + event + "   > props = " + props);
        if (props != null) {
            // The string map becomes a JSONObject with the same keys, so every value reaches
            // Mixpanel as a string.
            mixpanel.track(event, new JSONObject(props));
            trackFirebase(event, props);
        } else {
            mixpanel.track(event);
            trackFirebase(event);
        }
        mixpanel.flush();
    }

    /**
     * Public entry points take only Event constants, so only names defined in the enum are sent.
     */
    public void track(Event event) {
        track(event, null);
    }

    public void track(Event event, HashMap<String, String> props) {
        track(event.toString(), props);
    }

    /**
     * Maps the Stripe subscription to a label: active Trial gives "Free trial Active", active
     * iTunes gives "Paid through iTunes", and any other active type gives "Paid through Stripe".
     * unpaid gives "Free trial Expired", trialing gives "Free trial Active", canceled gives "Plan
     * Cancelled" and pastDue gives "Subscription payment failed".
     */
    private String getSubscriptionType(EmployerStripe subscription) {
        if (subscription != null && subscription.getSubscriptionStatus() != null) {
            EmployerStripe.SubscriptionStatus status = subscription.getSubscriptionStatus();
            EmployerStripe.SubscriptionType type = subscription.getSubscriptionType();
            switch (status){
                case active:
                    if (type.equals(EmployerStripe.SubscriptionType.Trial))
                        return Key.FreeTrialActive.name;
                    else if (type.equals(EmployerStripe.SubscriptionType.iTunes))
                        return Key.PaidTunes.name;
                    return Key.PaidTStripe.name;
                case unpaid:
                    return Key.FreeTrialExpired.name;
                case trialing:
                    return Key.FreeTrialActive.name;
                case canceled:
                    return Key.PlanCancelled.name;
                case pastDue:
                    return Key.SubscriptionFailed.name;
            }

        }
        // A null subscription, a null status, or a status not in the switch all end here with "",
        // which setUserSignIn treats as no status.
        return "";
    }

    //region FIREBASE
    private FirebaseAnalytics mFirebaseAnalytics;


    private void trackFirebase(String event) {
        trackFirebase(event, null);
    }

    /**
     * Every event is logged to Firebase as SELECT_CONTENT, with the Mixpanel event name as the
     * item id.
     */
    private void trackFirebase(String event, HashMap<String, String> props) {

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event);
        if (props != null) {
            // Firebase receives only one map entry, the first in the map's iteration order. For
            // example, {"Enable": "true"} is sent as item name "Enable" and value "true".
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, props.keySet().toArray()[0].toString());
            bundle.putString("value", props.get(props.keySet().toArray()[0].toString()));
        }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }
    //endregion

}
