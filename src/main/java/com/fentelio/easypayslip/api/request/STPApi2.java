/*
 * Sends and updates STP reports through a getNewClient() proxy, with BaseApi showing a loading
 * dialog while each call is in flight and interpreting replies. Each method registers the listener
 * with setOnResponseListener, shows the dialog, enqueues the call, and hides the dialog first
 * thing in either Retrofit callback. A reply that handleResponseService turns into a non-null
 * ResponseService delivers just its item to onResult. Transport failures go to the inherited
 * onFail(false, null).
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.STPInterface;
import com.fentelio.easypayslip.model.STPReport;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STPApi2 extends BaseApi {
    private STPInterface stpInterfaceNew = ApiClient.getNewClient().create(STPInterface.class);

    /**
     * The prompt flag is only handed on to BaseApi.
     */
    public STPApi2(BaseActivity baseActivity, boolean prompt) {
        super(baseActivity, prompt);
    }

    public STPApi2(BaseActivity baseActivity) {
        super(baseActivity);
    }

    /**
     * The listener is stored in BaseApi before the call is enqueued. Because hideLoadingDialog
     * runs in both onResponse and onFailure, each showLoadingDialog here is paired with one hide.
     */
    public void send(STPReport stpReport, final OnResponseListener<STPReport> callback) {
        setOnResponseListener(callback);
        showLoadingDialog();

        final Call<ResponseService<STPReport>> call = stpInterfaceNew.send(stpReport);
        call.enqueue(new Callback<ResponseService<STPReport>>() {
            @Override
            public void onResponse(Call<ResponseService<STPReport>> call, Response<ResponseService<STPReport>> response) {
                hideLoadingDialog();

                if (callback != null) {
                    // With a null callback, handleResponseService is skipped entirely, so the
                    // reply is not examined at all.
                    ResponseService<STPReport> responseService = handleResponseService(response);

                    if (responseService != null) {
                        callback.onResult(responseService.item);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<STPReport>> call, Throwable t) {
                hideLoadingDialog();
                // Calls BaseApi's onFail, not callback.onFail, and does not check callback for
                // null here.
                onFail(false, null);
            }
        });
    }

    /**
     * Same sequence as send, against the update endpoint; only a non-null ResponseService reaches
     * onResult, with its item rather than the wrapper.
     */
    public void update(STPReport stpReport, final OnResponseListener<STPReport> callback) {
        setOnResponseListener(callback);
        showLoadingDialog();

        final Call<ResponseService<STPReport>> call = stpInterfaceNew.update(stpReport);
        call.enqueue(new Callback<ResponseService<STPReport>>() {
            @Override
            public void onResponse(Call<ResponseService<STPReport>> call, Response<ResponseService<STPReport>> response) {
                hideLoadingDialog();

                if (callback != null) {
                    ResponseService<STPReport> responseService = handleResponseService(response);

                    if (responseService != null) {
                        callback.onResult(responseService.item);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<STPReport>> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }
}
