/*
 * Runs lookups and validations for ABN, WPN and TFN numbers, plus an update check, each as one
 * asynchronous call whose outcome goes straight to an OnResponseListener. No activity is involved.
 * HTTP errors on the three lookups are decoded by a throwaway BaseApi built with a null activity,
 * which only forwards the unauthorized flag and server message to the listener. checkUpdate
 * reports every failure as a plain one. Network failures report (false, null).
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseValidation;
import com.fentelio.easypayslip.api.UpdateResponse;
import com.fentelio.easypayslip.api.endpoint.CommonInterface;
import com.fentelio.easypayslip.model.ABNInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonApi {
    /**
     * Shared by every method; built when the instance is created.
     */
    private CommonInterface commonInterfaceNew = ApiClient.getNewClient().create(CommonInterface.class);

    public void getAbn(String abn, OnResponseListener<ABNInfo> callback) {
        // The type tag and number are joined into one string, so "12345" becomes "abn?12345",
        // which is handed to the endpoint method as is.
        String query = "abn?" + abn;
        final Call<ABNInfo> call = commonInterfaceNew.getAbn(query);
        call.enqueue(new Callback<ABNInfo>() {
            @Override
            public void onResponse(Call<ABNInfo> call, Response<ABNInfo> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        // The body is passed through unchecked, so a 2xx response with no body
                        // reaches onResult as null.
                        callback.onResult(response.body());
                    }
                } else {
                    // With a null activity, onFail skips the dialog, toast and logout, so the
                    // listener alone receives the unauthorized flag and message; it is also told
                    // when the error body cannot be read or parsed.
                    new BaseApi(null)
                            .setOnResponseListener(callback)
                            .handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<ABNInfo> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    public void validateWpn(String wpn, OnResponseListener<ResponseValidation> callback) {
        String query = "wpn?" + wpn;
        // WPN and TFN share one endpoint method; only the prefix in the query string tells them
        // apart.
        final Call<ResponseValidation> call = commonInterfaceNew.validateTfnOrWpn(query);
        call.enqueue(new Callback<ResponseValidation>() {
            @Override
            public void onResponse(Call<ResponseValidation> call, Response<ResponseValidation> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    new BaseApi(null)
                            .setOnResponseListener(callback)
                            .handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseValidation> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    public void validateTfn(String tfn, OnResponseListener<ResponseValidation> callback) {
        String query = "tfn?" + tfn;
        final Call<ResponseValidation> call = commonInterfaceNew.validateTfnOrWpn(query);
        call.enqueue(new Callback<ResponseValidation>() {
            @Override
            public void onResponse(Call<ResponseValidation> call, Response<ResponseValidation> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    new BaseApi(null)
                            .setOnResponseListener(callback)
                            .handleResponseError(response);
                }
            }

            @Override
            public void onFailure(Call<ResponseValidation> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    public void checkUpdate(OnResponseListener<UpdateResponse> listener) {
        // The request body is a fresh UpdateApiBody carrying whatever its constructor sets;
        // nothing is filled in here.
        CommonInterface.UpdateApiBody body = new CommonInterface.UpdateApiBody();
        final Call<UpdateResponse> call = commonInterfaceNew.checkUpdate(body);
        call.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                // A null listener means the response is ignored entirely, success or failure.
                if (listener != null) {
                    if (response.isSuccessful()) {
                        UpdateResponse body = response.body();
                        listener.onResult(body);
                    } else {
                        // Any non-2xx status, including 401, reports (false, null) without reading
                        // the error body, so an expired session is not flagged as unauthorized
                        // here.
                        listener.onFail(false, null);
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFail(false, null);
                }
            }
        });
    }
}
