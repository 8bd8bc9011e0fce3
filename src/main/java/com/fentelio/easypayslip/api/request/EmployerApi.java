/*
 * Wraps the employer endpoints in asynchronous Retrofit calls and turns each outcome into a call
 * on an OnResponseListener. Two EmployerInterface proxies are built, one from the "v2" client and
 * one from the new client, and each method picks one of them. Each method follows the same path: a
 * successful HTTP response passes its parsed body to onResult. An unsuccessful response is reduced
 * to onFail with a flag that is true only when the raw error text contains "401". A transport
 * failure always reports onFail(false, null). No state is shared between calls apart from the two
 * proxies, so any method can be called at any time and in any order.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.EmployerInterface;
import com.fentelio.easypayslip.model.CloseFYOld;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.MFA;
import com.fentelio.easypayslip.model.Token;
import com.fentelio.easypayslip.model.UserDevice;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployerApi {
    /**
     * Proxy over the "v2" client, used by createEmployer, unify and closeProcessYear.
     */
    private EmployerInterface employerInterface = ApiClient.getClient("v2").create(EmployerInterface.class);
    /**
     * Proxy over the new client, used by logout, generate2FA and the email branch of
     * send2FAValidationCodeByEmailOrSMS.
     */
    private EmployerInterface employerInterfaceNew = ApiClient.getNewClient().create(EmployerInterface.class);

    /**
     * Posts the employer and hands the whole ResponseService wrapper, not just the item, to
     * onResult; callback may be null, in which case the request still runs and its result is
     * dropped.
     */
    public void createEmployer(Employer employer, final OnResponseListener<ResponseService<Employer>> callback) {
        Call<ResponseService<Employer>> call = employerInterface.createEmployer(employer);
        call.enqueue(new Callback<ResponseService<Employer>>() {
            @Override
            public void onResponse(Call<ResponseService<Employer>> call, Response<ResponseService<Employer>> response) {
                // isSuccessful covers HTTP 2xx only; any other status falls through to the
                // error-body inspection below.
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // OkHttp lets a response body be read only once, so the text is kept in a
                        // local and used for every check that follows.
                        String responseError = response.errorBody().string();
                        // A plain substring test on the body text, not on the status code: an
                        // error body such as {"code":401} gives onFail(true, null), and any other
                        // text gives onFail(false, null).
                        if (responseError.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        // Reading the error body failed, so the 401 case cannot be told apart and
                        // the failure is reported as a plain one.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            // Network or conversion failure with no HTTP response; the listener is notified before
            // the stack trace is printed.
            @Override
            public void onFailure(Call<ResponseService<Employer>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Reports only a Boolean. The response body is never read, and an error status is never
     * checked for "401", so every failure reaches onFail(false, null).
     */
    public void logout(UserDevice userDevice, final OnResponseListener<Boolean> callback) {
        Call<ResponseBody> call = employerInterfaceNew.logout(userDevice);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onFail(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests a Token wrapper from the "v2" proxy's unify endpoint; the error handling matches
     * createEmployer.
     */
    public void unify(String company, final OnResponseListener<ResponseService<Token>> callback) {
        employerInterface.unify().enqueue(new Callback<ResponseService<Token>>() {
            @Override
            public void onResponse(Call<ResponseService<Token>> call, Response<ResponseService<Token>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String responseError = response.errorBody().string();
                        if (responseError.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<Token>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the CloseFYOld payload to the "v2" proxy and returns the echoed wrapper through
     * onResult.
     */
    public void closeProcessYear(CloseFYOld closeFY, final OnResponseListener<ResponseService<CloseFYOld>> callback) {
        employerInterface.closeProcessYear(closeFY).enqueue(new Callback<ResponseService<CloseFYOld>>() {
            @Override
            public void onResponse(Call<ResponseService<CloseFYOld>> call, Response<ResponseService<CloseFYOld>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String responseError = response.errorBody().string();
                        if (responseError.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<CloseFYOld>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Takes no input. It asks the new client for an MFA wrapper and handles outcomes with the same
     * 401 substring rule.
     */
    public void generate2FA(final OnResponseListener<ResponseService<MFA>> callback) {
        employerInterfaceNew.generate2FA().enqueue(new Callback<ResponseService<MFA>>() {
            @Override
            public void onResponse(Call<ResponseService<MFA>> call, Response<ResponseService<MFA>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String responseError = response.errorBody().string();
                        if (responseError.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<MFA>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * A true isEmailOrSMS selects the SMS endpoint and false selects email. This is the only
     * method here that forwards a server message on failure.
     */
    public void send2FAValidationCodeByEmailOrSMS(boolean isEmailOrSMS,final OnResponseListener<ResponseService> callback) {
        // The email call is created up front as the default; Retrofit sends nothing until enqueue,
        // so only the call finally held in call1 goes out.
        Call<ResponseService> call1 =  employerInterfaceNew.send2FAValidationCodeByEmail();
        if(isEmailOrSMS){
            // The SMS call comes from a freshly created proxy on the new client rather than from
            // employerInterfaceNew.
            call1 = ApiClient.getNewClient().create(EmployerInterface.class).send2FAValidationCodeBySMS();
        }

        call1.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // With a null callback or a null error body, this branch reports nothing
                        // at all.
                        if (callback != null && response.errorBody() != null) {
                            String responseError = response.errorBody().string();
                            Gson gson = new Gson();
                            ResponseService responseService = null;
                            // A body that is not JSON leaves responseService null instead of
                            // aborting, so the fallback message below becomes null.
                            try {
                                responseService = gson.fromJson(responseError, ResponseService.class);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }

                            // The 401 test runs on the raw text, so an unauthorised error sends a
                            // null message even when the body parsed.
                            if (responseError.contains("401")) {
                                callback.onFail(true, null);
                            } else {
                                // For example, an error body parsed with message "Invalid phone"
                                // reaches onFail(false, "Invalid phone").
                                callback.onFail(false, responseService != null ? responseService.message : null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }
}
