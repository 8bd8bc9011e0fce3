/*
 * Shows the signed-in employer's employees, fetched from the server, as a list or an empty-state
 * prompt, and lets the user add, edit or toggle an employee's active state within the
 * subscription's employee limit. onStart reads the employer from preferences, creates the two API
 * clients and loads the list; onResume reloads only when it did not directly follow onStart. The
 * employees list, the active count employeesQuantity and the single loadingDialog field are shared
 * by the fetch, the limit checks and every server call. The list's first display starts a chain of
 * one-time tutorial overlays.
 */
package com.fentelio.easypayslip.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.couchbase.lite.LiveQuery;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.DashboardActivity;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.adapter.EmployeeListAdapter;
import com.fentelio.easypayslip.analytics.Analytics;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.request.EmployeeApi;
import com.fentelio.easypayslip.api.request.EmployerApi;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeDetails;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.EmployerStripe;
import com.fentelio.easypayslip.model.Token;
import com.fentelio.easypayslip.util.DateManager;
import com.fentelio.easypayslip.view.DatePickerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Must be hosted by DashboardActivity for add and edit to open, since both go through its
 * pushFragment.
 */
public class EmployeesFragment extends BaseFragment
{
    private TextView textSubtitle;
    private View contentAddEmployee, contentEmployees;
    private MaterialDialog loadingDialog;
    /**
     * Replaced wholesale by each successful fetch and passed to the add or edit screen along with
     * the chosen employee.
     */
    private ArrayList<Employee> employees = new ArrayList<>();
    /**
     * Active employees as counted by the adapter; the add and reactivate paths compare it against
     * the subscription's quantityEmployees.
     */
    private int employeesQuantity = 0;
    private boolean clickEdit = false;
    private DashboardActivity dashboardActivity;
    private RecyclerView listViewEmployees;
    private EmployeeListAdapter employeeAdapter;
    private Employer employer;
    private EmployerApi employerApi;
    private EmployeeApi employeeApi;
    private LiveQuery liveQuery;
    /**
     * isLoading keeps the empty-state prompt hidden while a fetch is in flight; isOnStart stops
     * onResume from repeating the fetch onStart just made.
     */
    private boolean isLoading =false, isOnStart, showLoading = false;
    /**
     * Counts fetch responses of any message code; the spinner is shown only while it is zero, so
     * only the first load of this instance blocks the screen.
     */
    private int loadingCount;

    /**
     * The activity goes into a field, not the Bundle, so it is lost on recreation and onCreate
     * recovers it.
     */
    public static EmployeesFragment newInstance(DashboardActivity dashboardActivity) {
        EmployeesFragment fragment = new EmployeesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        fragment.dashboardActivity = dashboardActivity;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the activity reference after the fragment was recreated without newInstance.
        if (dashboardActivity == null && getActivity() instanceof DashboardActivity) {
            dashboardActivity = (DashboardActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employees, container, false);
        setUpView(view);

        return view;
    }

    /**
     * Nothing is written, so no state survives recreation; onStart reloads everything.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public void onStart() {
        super.onStart();
        getAnalytics().track(Analytics.Event.EmployeesScreen);
        // Read on every start so a sign-out elsewhere is noticed; with no employer the user is
        // sent to the login screen and nothing is fetched.
        employer = getPreferences().getEmployer();
        employerApi = new EmployerApi();
        employeeApi = new EmployeeApi();
        clickEdit = false;
        isOnStart = true;
        if (employer == null) {
            goToLogin();
        } else {
            getAllEmployee();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display onStart fetches and sets isOnStart, so this call skips and clears it.
        // When the screen resumes without passing through onStart, the flag is already false and
        // the list is refetched here.
        if (!isOnStart) {
            getAllEmployee();
        }
        isOnStart = false;
    }

    private void setUpView(View view) {
        textSubtitle = view.findViewById(R.id.textSubtitle);
        View buttonAdd = view.findViewById(R.id.buttonAdd);
        buttonAdd.setOnClickListener(v -> goToEmployeeDetail(null));
        contentAddEmployee = view.findViewById(R.id.contentAddEmployee);
        contentEmployees = view.findViewById(R.id.contentEmployees);
        listViewEmployees = view.findViewById(R.id.listViewEmployees);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        listViewEmployees.setLayoutManager(linearLayoutManager);
        // Row changes do not alter the RecyclerView's own size, so it can skip relayout on item
        // updates.
        listViewEmployees.setHasFixedSize(true);
    }

    /**
     * Used after a status change succeeds, so the reloaded list recounts active employees.
     */
    private void getEmployeesDialog() {
        showLoading = true;
        getAllEmployee();
    }

    private void getAllEmployee(){
        try {
            isLoading = true;
            // Hidden so the add prompt does not flash while data is pending; checkEmployees shows
            // it again only once isLoading is false.
            contentAddEmployee.setVisibility(View.GONE);
            // Dismisses any earlier spinner so dialogs do not stack before a new one may be shown.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if(loadingCount == 0) showLoadingDialog();
            employeeApi.getAll(new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> response) {
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    isLoading = false;
                    loadingCount ++;
                    try {
                        // Only message code "2000" takes this branch; any other code shows the
                        // server's message.
                        if ("2000".equals(response.messageCode)) {
                            // Stops when the fragment is detached, because getActivity would be
                            // null below.
                            if (!isAdded()) return;
                            employees = response.list;
                            // Posts the list and view changes to the main thread.
                            getActivity().runOnUiThread(() -> {
                                // With an existing adapter only the items and active count change;
                                // on the first result checkEmployees builds the adapter.
                                if (employeeAdapter != null) {
                                    employeeAdapter.setItems(employees);
                                    employeesQuantity = employeeAdapter.getActiveEmployeesCount();
                                } else {
                                    checkEmployees();
                                }
                                // If the dashboard is on the add-employee screen, that screen is
                                // pushed again with the freshly loaded list.
                                if (dashboardActivity != null && dashboardActivity.getCurrentScreen() == DashboardActivity.Screen.EMPLOYEE_ADD) {
                                    loadAddOrEditEmployee(null);
                                }
                            });
                        } else {
                            showToast(response.message);
                            if (loadingDialog != null) loadingDialog.dismiss();
                        }
                    } catch (Exception e) {
                        if (loadingDialog != null) loadingDialog.dismiss();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(boolean shouldLogout, String message) {
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    isLoading = false;
                    // A session the server rejects sends the user out through logout; otherwise a
                    // message is shown, falling back to a generic retry text.
                    if (shouldLogout) {
                        logout(true);
                    } else if (message != null) {
                        showToast(message);
                    } else {
                        showToast(getString(R.string.error_server_retry_later));
                    }
                }
            });
            // Runs straight away on the list already held, before the response arrives. The prompt
            // stays hidden because isLoading is still true.
            checkEmployees();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadAddOrEditEmployee(Employee employee) {
        if (dashboardActivity != null) {
            // Gives the edit screen a non-null detail object to fill.
            if (employee != null && employee.detail == null) employee.detail = new EmployeeDetails();
            dashboardActivity.pushFragment(EmployeeAddOrEditFragment.newInstance(employee, employees));
        }
    }

    private void checkEmployees() {
        try {
            // For example, an empty result hides the list and subtitle and shows the add prompt
            // only when no fetch is pending; a non-empty one rebuilds the adapter.
            if (employees.size()>0) {
                contentAddEmployee.setVisibility(View.GONE);
                textSubtitle.setVisibility(View.VISIBLE);
                contentEmployees.setVisibility(View.VISIBLE);

                setUpListEmployee();
            } else {
                contentEmployees.setVisibility(View.GONE);
                textSubtitle.setVisibility(View.GONE);
                if (!isLoading) {
                    contentAddEmployee.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteEmployee(Employee employee) {
        getAnalytics().track(Analytics.Event.DeleteEmployeeAction);
        try {
            // The index is taken before removal so the adapter animates the right row. The row
            // disappears before the server answers; an error code or failure only shows a message.
            int index = employees.indexOf(employee);
            employees.remove(employee);

            employeeAdapter.notifyItemRemoved(index);

            showLoadingDialog();
            employeeApi.delete(employee, new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> response) {
                    loadingDialog.dismiss();
                    if (!response.messageCode.equals("2000")) {
                        showToast(response.message);
                    }
                }

                @Override
                public void onFail(boolean shouldLogout, String message) {
                    loadingDialog.dismiss();
                    if (shouldLogout) {
                        logout(true);
                    } else if (message != null) {
                        showToast(message);
                    } else {
                        showToast(getString(R.string.error_server_retry_later));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeStateEmployee(Employee employee) {
        try {
            // Flipped before the request so the server receives the new state; it is flipped back
            // on a non-"2000" code or a failure.
            employee.active = !employee.active;

            employeeApi.changeStatus(employee, new OnResponseListener<ResponseService<Employee>>() {
                @Override
                public void onResult(ResponseService<Employee> response) {
                    if (response.messageCode.equals("2000")) {
                        // A successful change reloads the list with a spinner, which recounts
                        // employeesQuantity, and records the new state in analytics.
                        getEmployeesDialog();
                        HashMap<String, String> params = new HashMap<>();
                        params.put(Analytics.Key.Status.name(), employee.active? "Active" : "Inactive");
                        getAnalytics().track(Analytics.Event.EmployeesStatusAction, params);
                    } else {
                        employee.active = !employee.active;
                        showToast(response.message);
                    }
                }

                @Override
                public void onFail(boolean shouldLogout, String message) {
                    employee.active = !employee.active;
                    loadingDialog.dismiss();
                    if (shouldLogout) {
                        logout(true);
                    } else if (message != null) {
                        showToast(message);
                    } else {
                        showToast(getString(R.string.error_server_retry_later));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogChangeStateEmployee(Employee employee) {
        // Only reactivation is limited. With 5 active and a limit of 5, 5 + 1 > 5 opens the pay
        // dialog instead; deactivating is never blocked.
        if (!employee.active && employer != null && employer.subscription != null) {
            if ((employeesQuantity + 1)  > employer.subscription.quantityEmployees) {
                showPayDialog();
                return;
            }
        }
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_employee_change_state, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        TextView titleTextView = view.findViewById(R.id.titleStartDate);
        TextView textTitle = view.findViewById(R.id.textTitle);
        TextView textDetail = view.findViewById(R.id.textDetail);
        Button buttonState = view.findViewById(R.id.buttonState);
        View buttonClose = view.findViewById(R.id.buttonClose);
        DatePickerView datePickerView = view.findViewById(R.id.textDate);
        // Starts the picker on today's date.
        datePickerView.setDateMap(DateManager.getCurrentDate());

        // Every label follows the current state, offering deactivation for an active employee and
        // reactivation otherwise.
        textTitle.setText(employee.active? R.string.inactivate_employee: R.string.reactivate_employee);
        textDetail.setText(employee.active? R.string.message_make_inactive_employee: R.string.message_make_reactivate_employee);
        buttonState.setText(employee.active? R.string.make_inactive: R.string.make_active);
        titleTextView.setText(getString(employee.active? R.string.cessation_date: R.string.recommencement_date));

        // The picked date becomes the cessation date when deactivating or the recommencement date
        // when reactivating, before the toggle is sent.
        buttonState.setOnClickListener(v -> {
            if (employee.active) {
                employee.cessationDate = datePickerView.getDate();
            } else {
                employee.commencementDate = datePickerView.getDate();
            }
            changeStateEmployee(employee);
            dialog.dismiss();
        });

        buttonClose.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    private void goToEmployeeDetail(Employee employee) {
        // The spinner closes after 500 ms whichever path follows, including when a dialog or new
        // screen opens.
        showLoadingDialog();
        new Handler().postDelayed(() -> {
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }, 500);
        try {
            if (employee == null) {
                getAnalytics().track(Analytics.Event.AddEmployeeAction);
            } else {
                getAnalytics().track(Analytics.Event.EditEmployeeAction);
            }
            // Applies only to adding. With 3 active and a limit of 3, 3 >= 3 opens the pay dialog;
            // editing an existing employee skips this and the expiry check.
            if (employee == null && employer != null && employer.subscription != null) {
                if (employeesQuantity >= employer.subscription.quantityEmployees) {
                    showPayDialog();
                    return;
                }
            }
            // Checked after the limit, so a full plan shows the pay dialog even when it has also
            // expired.
            if (employee == null && employer != null && employer.isExpiredSubscription()) {
                showExpiredDialog();
                return;
            }
            if (dashboardActivity != null) {
                dashboardActivity.pushFragment(EmployeeAddOrEditFragment.newInstance(employee, employees));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showPayDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_pay, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        TextView textTitle = view.findViewById(R.id.textTitle);
        // Reads employer.subscription without a null check; callers reach this only after
        // confirming the subscription exists.
        textTitle.setText(getString(R.string.dialog_pay_title, String.valueOf(employer.subscription.quantityEmployees)));
        TextView textDetail = view.findViewById(R.id.textDetail);
        textDetail.setText(employer.getSubscriptionTypeDescription(getContext()));

        View buttonCancel = view.findViewById(R.id.buttonDismiss);
        buttonCancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Also closes the spinner opened by goToEmployeeDetail, in case the delayed dismissal
            // has not run yet.
            loadingDialog.dismiss();
        });
        View buttonOpenWebPageChild = view.findViewById(R.id.buttonOpenWebPage);
        buttonOpenWebPageChild.setOnClickListener(v -> {
            dialog.dismiss();
            loadingDialog.dismiss();
            openWebPage();
        });
        // The web-page button is made visible for every subscription type except iTunes; for
        // iTunes it keeps whatever visibility the layout gives it.
        if (employer == null
                || employer.subscription == null
                || employer.subscription.getSubscriptionType() == null
                || !employer.subscription.getSubscriptionType().equals(EmployerStripe.SubscriptionType.iTunes)) {
            buttonOpenWebPageChild.setVisibility(View.VISIBLE);
        }

        dialog.show();
        getAnalytics().track(Analytics.Event.LimitEmployeesReachedPopupScreen);
    }
    private void showExpiredDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_pay, false)
                .build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = dialog.getCustomView();
        TextView textTitle = view.findViewById(R.id.textTitle);
        // The title names the trial period when the subscription type is Trial and the
        // subscription otherwise.
        textTitle.setText(getString(R.string.dialog_pay_expired_title, getString(employer != null && employer.subscription != null && employer.subscription.getSubscriptionType() != null && employer.subscription.getSubscriptionType().equals(EmployerStripe.SubscriptionType.Trial) ? R.string.trial_period : R.string.subscription)));
        TextView textDetail = view.findViewById(R.id.textDetail);
        textDetail.setText(getString(R.string.dialog_pay_expired));

        View buttonCancel = view.findViewById(R.id.buttonDismiss);
        buttonCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        View buttonOpenWebPageChild = view.findViewById(R.id.buttonOpenWebPage);
        buttonOpenWebPageChild.setOnClickListener(v -> {
            dialog.dismiss();
            openWebPage();
        });
        if (employer == null
                || employer.subscription == null
                || employer.subscription.getSubscriptionType() == null
                || !employer.subscription.getSubscriptionType().equals(EmployerStripe.SubscriptionType.iTunes)) {
            buttonOpenWebPageChild.setVisibility(View.VISIBLE);
        }

        dialog.show();
        getAnalytics().track(Analytics.Event.SubscriptionExpiredPopupScreen);
    }

    /**
     * Each overlay's preference flag is set before it is shown, so it appears at most once.
     * Dismissing one opens the next, and an already seen one is skipped straight to the next; the
     * third has no listener, so the chain ends there.
     */
    private void showTutorial() {
        if (!getPreferences().getTutorial("4")) {
            getPreferences().setTutorial("4", true);
            TutorialFragment tutorialFragment = TutorialFragment.newInstance(TutorialFragment.Content.TUTORIAL_3, null);
            tutorialFragment.setActionListener(new TutorialFragment.ActionListener() {
                @Override
                public void onDismiss() {
                    showTutorial2();
                }
            });
            tutorialFragment.show(getFragmentManager(), "Tutorial Dialog");
        } else {
            showTutorial2();
        }
    }

    private void showTutorial2() {
        if (!getPreferences().getTutorial("5")) {
            getPreferences().setTutorial("5", true);
            TutorialFragment tutorialFragment = TutorialFragment.newInstance(TutorialFragment.Content.TUTORIAL_4, null);
            tutorialFragment.setActionListener(new TutorialFragment.ActionListener() {
                @Override
                public void onDismiss() {
                    showTutorial3();
                }
            });
            tutorialFragment.show(getFragmentManager(), "Tutorial Dialog");
        } else {
            showTutorial3();
        }
    }

    private void showTutorial3() {
        if (!getPreferences().getTutorial("6")) {
            getPreferences().setTutorial("6", true);
            TutorialFragment tutorialFragment = TutorialFragment.newInstance(TutorialFragment.Content.TUTORIAL_5, null);
            tutorialFragment.show(getFragmentManager(), "Tutorial Dialog");
        }
    }

    // Dialogs
    private void showLoadingDialog() {
        // Each call overwrites the field, so later dismiss calls reach only the newest dialog.
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_loading, false)
                .build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        loadingDialog.show();
    }

    /**
     * Same as the loading dialog but with the saving layout, and it is stored in the same field.
     */
    private void showSavingDialog() {
        loadingDialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_saving, false)
                .build();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    /**
     * Exchanges the stored session token for a unify token and opens the WEB_PAGE address plus
     * "loginunify/" and that token in a browser. A non-"2000" code closes the spinner without
     * opening anything.
     */
    private void openWebPage() {
        showLoadingDialog();
        employerApi.unify(employer.login.device.sessionToken, new OnResponseListener<ResponseService<Token>>() {
            @Override
            public void onResult(ResponseService<Token> response) {
                if ("2000".equals(response.messageCode)) {
                    String url = getString(R.string.WEB_PAGE) + "loginunify/" + response.item.tokenUnify;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFail(boolean shouldLogout, String message) {
                loadingDialog.dismiss();
                if (shouldLogout) {
                    logout(true);
                } else if (message != null) {
                    showToast(message);
                } else {
                    showToast(getString(R.string.error_server_retry_later));
                }
            }
        });
    }

    private void setUpListEmployee() {
        // A new adapter is built on each call and the active count is recomputed from it. Edit
        // opens the detail screen, and a state change opens the confirmation dialog.
        employeeAdapter = new EmployeeListAdapter(employees);
        employeesQuantity = employeeAdapter.getActiveEmployeesCount();
        listViewEmployees.setAdapter(employeeAdapter);

        employeeAdapter.setOnAction(new EmployeeListAdapter.OnAction() {
            @Override
            public void onEdit(Employee employee) {
                goToEmployeeDetail(employee);
            }

            @Override
            public void onChangeState(Employee employee) {
                showDialogChangeStateEmployee(employee);
            }
        });
        // The overlays explain the rows, so they start once the list has some; each shows once.
        showTutorial();
    }


    private void goToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // Clearing the task keeps Back from returning to the dashboard once the user is at the
        // login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

}
