/*
 * Wraps the financial-year closing endpoints of FYInterface; each method enqueues one asynchronous
 * call and hands the parsed result to an OnSuccessListener. Failures go through the inherited
 * checkResponse and onFail path, so the activity shows a toast or logs out and any
 * OnResponseListener set on this object is notified. The success callback is not called for HTTP
 * errors or network failures. Most methods show the loading dialog before enqueueing and hide it
 * first in both callbacks, while getCloseList relies on onFail to hide it. sendToATO,
 * selectEmployees, updateEmployee and regenerate address the year by closeFY.name.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.FYInterface;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.fentelio.easypayslip.model.CloseFYInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloseFYApi extends BaseApi {
    /**
     * Built once per instance from the getNewClient client.
     */
    private FYInterface fyInterfaceNew = ApiClient.getNewClient().create(FYInterface.class);

    public CloseFYApi(BaseActivity activity) {
        super(activity);
    }

    public CloseFYApi(BaseActivity activity, boolean isShowLoadingDialog) {
        super(activity, isShowLoadingDialog);
    }

    public void getCloseList(OnSuccessListener<List<CloseFY>> callback) {
        final Call<ResponseService<CloseFY>> call = fyInterfaceNew.getCloseList();
        call.enqueue(new Callback<ResponseService<CloseFY>>() {
            @Override
            public void onResponse(Call<ResponseService<CloseFY>> call, Response<ResponseService<CloseFY>> response) {
                // With a null callback the response is not inspected at all, as in every method
                // below, so failures are neither shown nor forwarded.
                if (callback != null) {
                    // Returns null after onFail for HTTP errors, a missing body or a messageCode
                    // other than "2000"; only a non-null result reaches the callback.
                    ResponseService<CloseFY> responseService = handleResponseService(response);
                    if (responseService != null) {
                        callback.onSuccess(responseService.list);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<CloseFY>> call, Throwable t) {
                // Network or conversion failure, reported as not unauthorized and with no message,
                // so the activity shows its default error text.
                onFail(false, null);
            }
        });
    }

    /**
     * Start Close FY
     */
    public void startCloseFY(CloseFY closeFY, OnSuccessListener<CloseFYInfo> callback) {
        final Call<CloseFYInfo> call = fyInterfaceNew.startCloseFY(closeFY);
        showLoadingDialog();
        call.enqueue(new Callback<CloseFYInfo>() {
            @Override
            public void onResponse(Call<CloseFYInfo> call, Response<CloseFYInfo> response) {
                // Hidden before the status check so the dialog is gone whether the response
                // succeeds or fails.
                hideLoadingDialog();
                if (callback != null) {
                    // Unlike getCloseList, only the HTTP status is checked here, so a 2xx response
                    // is passed on even if its body is null.
                    if (checkResponse(response)) {
                        CloseFYInfo result = response.body();
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<CloseFYInfo> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    /**
     * Send to ATO
     */
    public void sendToATO(CloseFY closeFY, String signatureURI, OnSuccessListener<String> callback) {
        // The signature string is the only field of the body, under the key "signature".
        Map<String, String> body = new HashMap<>();
        body.put("signature", signatureURI);
        final Call<ResponseService> call = fyInterfaceNew.sendToATO(closeFY.name, body);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                hideLoadingDialog();
                if (callback != null) {
                    if (checkResponse(response)) {
                        ResponseService body = response.body();
                        // The server's message text is the success value the caller receives.
                        callback.onSuccess(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    /**
     * Select Employees
     */
    public void selectEmployees(CloseFY closeFY, List<CloseFYEmployee> unselectedEmployees,
                                OnSuccessListener<String> callback) {
        // Collects the ids of the employees left out. For example, two unselected employees with
        // ids 3 and 7 give {"employees": [3, 7]}, and an empty list sends an empty array.
        List<Object> ids = new ArrayList<>();
        for (CloseFYEmployee emp : unselectedEmployees) {
            ids.add(emp.id);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("employees", ids);
        final Call<ResponseService> call = fyInterfaceNew.selectEmployees(closeFY.name, body);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                hideLoadingDialog();
                if (callback != null) {
                    if (checkResponse(response)) {
                        ResponseService body = response.body();
                        callback.onSuccess(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    /**
     * Sends the whole employee object as the body, addressed by the year's name and the employee's
     * id; success yields the server message.
     */
    public void updateEmployee(CloseFY closeFY, CloseFYEmployee employee,
                               OnSuccessListener<String> callback) {
        final Call<ResponseService> call = fyInterfaceNew.updateEmployee(closeFY.name,
                employee.id, employee);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                hideLoadingDialog();
                if (callback != null) {
                    if (checkResponse(response)) {
                        ResponseService body = response.body();
                        callback.onSuccess(body.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    /**
     * Same flow as startCloseFY, but addressed only by closeFY.name with no request body.
     */
    public void regenerate(CloseFY closeFY, OnSuccessListener<CloseFYInfo> callback) {
        final Call<CloseFYInfo> call = fyInterfaceNew.regenerate(closeFY.name);
        showLoadingDialog();
        call.enqueue(new Callback<CloseFYInfo>() {
            @Override
            public void onResponse(Call<CloseFYInfo> call, Response<CloseFYInfo> response) {
                hideLoadingDialog();
                if (callback != null) {
                    if (checkResponse(response)) {
                        CloseFYInfo result = response.body();
                        callback.onSuccess(result);
                    }
                }
            }

            @Override
            public void onFailure(Call<CloseFYInfo> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }
}
