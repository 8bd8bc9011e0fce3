/*
 * Runs the employer account flows, including login, profile fetch and update, password reset and
 * 2FA validation and revocation. Most of the work goes through BaseApi helpers tied to a
 * BaseActivity. Each request shows the loading dialog, enqueues a call on the new client's
 * EmployerInterface and passes the response through handleResponseService, handleResponse or
 * handleResponseOnboardOrLogin. It calls the listener only when that helper returns non-null.
 * Login and 2FA validation chain a second request, getEmployer, on a new EmployerApi2 for the same
 * activity, then store the returned Employer in Application preferences before the caller is told.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.activity.TFACodeActivity;
import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.LoginResponse;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.EmployerInterface;
import com.fentelio.easypayslip.model.CodeEmailedOrSMS;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.LoginForSend;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerApi2 extends BaseApi {
    /**
     * Built from the "v2" client; none of the methods shown here call it.
     */
    private EmployerInterface employerInterface = ApiClient.getClient("v2").create(EmployerInterface.class);
    /**
     * Proxy over the new client that every request in this class goes through.
     */
    private EmployerInterface employerInterfaceNew = ApiClient.getNewClient().create(EmployerInterface.class);

    public EmployerApi2(BaseActivity activity) {
        super(activity);
    }

    /**
     * The withLoading flag is passed to BaseApi unchanged.
     */
    public EmployerApi2(BaseActivity activity, boolean withLoading) {
        super(activity, withLoading);
    }

    /**
     * The login body is captured as final because its password is reused after the follow-up
     * employer fetch completes.
     */
    public void login(final LoginForSend body, final OnSuccessListener<Employer> callback) {
        Call<LoginResponse> call = employerInterfaceNew.login(body);
        showLoadingDialog();

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (callback != null) {
                    // A null result from handleResponseOnboardOrLogin ends the flow here, and
                    // neither branch below runs.
                    LoginResponse responseService = handleResponseOnboardOrLogin(response);
                    if (responseService != null) {
                        // The session token is stored before either branch, so it is already saved
                        // when getEmployer is sent or the 2FA screen opens.
                        Application.instance.preferences.setOnboardToken(responseService.sessionToken);
                        // When isValid2FA is true, login is complete and the employer profile is
                        // fetched. Otherwise the user is sent to enter a 2FA code.
                        if (responseService.isValid2FA) {
                            // The follow-up fetch uses the single-argument constructor on the same
                            // activity and shows its own loading dialog.
                            EmployerApi2 api = new EmployerApi2(activity);
                            api.getEmployer(new OnSuccessListener<Employer>() {

                                @Override
                                public void onSuccess(Employer employer) {
                                    hideLoadingDialog();
                                    // The employer's login password is overwritten with the one
                                    // the user typed before the record is stored in preferences.
                                    employer.login.password = body.password;
                                    Application.instance.preferences.setEmployerData(employer);
                                    callback.onSuccess(employer);
                                }
                            });
                        } else {
                            hideLoadingDialog();
                            // The screen is started from the application's base context and
                            // receives the original login body and the login response.
                            TFACodeActivity.startThisActivity(Application.instance.getBaseContext(), body, responseService);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                hideLoadingDialog();
                // Calls BaseApi's own onFail, not the caller's listener, which is an
                // OnSuccessListener with no failure method.
                onFail(false, null);
            }
        });
    }

    /**
     * Delivers responseService.item, the single Employer inside the wrapper, and never the wrapper
     * itself.
     */
    public void getEmployer(final OnSuccessListener<Employer> callback) {
        Call<ResponseService<Employer>> call = employerInterfaceNew.getEmployer();
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService<Employer>>() {
            @Override
            public void onResponse(Call<ResponseService<Employer>> call, Response<ResponseService<Employer>> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseService<Employer> responseService = handleResponseService(response);
                    if (responseService != null) {
                        callback.onSuccess(responseService.item);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Employer>> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    public void updateEmployer(Employer employer, final OnSuccessListener<Employer> callback) {
        // Sends the employer to the completeRegister endpoint, the same call completeRegister
        // makes, but reports through an OnSuccessListener.
        Call<ResponseService<Employer>> call = employerInterfaceNew.completeRegister(employer);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService<Employer>>() {
            @Override
            public void onResponse(Call<ResponseService<Employer>> call, Response<ResponseService<Employer>> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseService<Employer> responseService = handleResponseService(response);
                    if (responseService != null) {
                        callback.onSuccess(responseService.item);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Employer>> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    /**
     * Posts the employer to forgotPassword and passes back the item from the wrapper.
     */
    public void forgotPassword(Employer employer, final OnSuccessListener<Employer> callback) {
        Call<ResponseService<Employer>> call = employerInterfaceNew.forgotPassword(employer);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService<Employer>>() {
            @Override
            public void onResponse(Call<ResponseService<Employer>> call, Response<ResponseService<Employer>> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseService<Employer> responseService = handleResponseService(response);
                    if (responseService != null) {
                        callback.onSuccess(responseService.item);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Employer>> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    /**
     * Sends the code as a CodeEmailedOrSMS to validate2FA, the same endpoint
     * validate2FAEmailOrSMSCode uses, and treats success as enabling 2FA.
     */
    public void validate2FAApp(String code, final OnResponseListener<Employer> callback) {
        showLoadingDialog();
        employerInterfaceNew.validate2FA(new CodeEmailedOrSMS(code)).enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                handleValidation(response, callback);
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                onFail(false, null);
            }
        });
    }

    /**
     * Validation calls use this overload, which passes enable2fa as true.
     */
    private void handleValidation(Response<ResponseService> response, final OnResponseListener<Employer> callback) {
        handleValidation(response, callback, true);
    }

    private void handleValidation(Response<ResponseService> response, final OnResponseListener<Employer> callback, final boolean enable2fa) {
        // The listener is registered on this instance before handleResponse runs.
        setOnResponseListener(callback);
        ResponseService responseService = handleResponse(response);
        if (responseService != null) {
            // A second instance fetches the profile and gets the same listener, so each request
            // carries the caller's listener.
            EmployerApi2 api = new EmployerApi2(activity);
            api.setOnResponseListener(callback);
            api.getEmployer(new OnSuccessListener<Employer>() {

                @Override
                public void onSuccess(Employer employer) {
                    // Hides this instance's dialog; the getEmployer instance manages its own.
                    hideLoadingDialog();
                    Application.instance.preferences.setEmployerData(employer);
                    if(activity != null) {
                        // Tells the activity whether 2FA is now on: true after validation and
                        // false after revoke2FA.
                        activity.setValidAndEnable2fa(enable2fa);
                    }
                    callback.onResult(employer);
                }
            });
        }
    }

    public void validate2FAEmailOrSMSCode(String code, final OnResponseListener<Employer> callback) {
        // Unlike validate2FAApp, this method builds the call before it shows the loading dialog.
        Call<ResponseService> call = employerInterfaceNew.validate2FA(new CodeEmailedOrSMS(code));
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                handleValidation(response, callback);
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                onFail(false, null);
            }
        });
    }

    public void revoke2FA(String password, final OnResponseListener<Employer> callback) {
        // The endpoint receives a one-entry JSON map, {"password": password}.
        Map<String, String> body = new HashMap<>();
        body.put("password", password);

        Call<ResponseService> call = employerInterfaceNew.revoke2FA(body);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                // Passes false, so the activity is told 2FA is off once the refreshed employer is
                // stored.
                handleValidation(response, callback, false);
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                onFail(false, null);
            }
        });
    }

    public void completeRegister(Employer employer, final OnResponseListener<Employer> callback) {
        // Registers the callback on this instance before the request, then uses onResult instead
        // of onSuccess for the item.
        setOnResponseListener(callback);
        showLoadingDialog();
        employerInterfaceNew.completeRegister(employer).enqueue(new Callback<ResponseService<Employer>>() {
            @Override
            public void onResponse(Call<ResponseService<Employer>> call, Response<ResponseService<Employer>> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseService<Employer> responseService = handleResponseService(response);
                    if (responseService != null) {
                        callback.onResult(responseService.item);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Employer>> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }
}
