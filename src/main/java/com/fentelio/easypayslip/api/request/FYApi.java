/*
 * Lists the financial years and selects one, using BaseApi's loading dialog and response handling
 * on the new client's FYInterface2. Each result reaches the OnSuccessListener only when the
 * BaseApi handler returns non-null.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.FYInterface2;
import com.fentelio.easypayslip.model.FYItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FYApi extends BaseApi {
    private FYInterface2 fyInterfaceNew = ApiClient.getNewClient().create(FYInterface2.class);

    public FYApi(BaseActivity activity) {
        super(activity);
    }
    public FYApi(BaseActivity activity,boolean flag) {
        super(activity,flag);
    }

    /**
     * The service wraps FYItem, and the caller receives its list field, not a single item.
     */
    public void getFYList(final OnSuccessListener<List<FYItem>> callback) {
        Call<ResponseService<FYItem>> call = fyInterfaceNew.getFYList();
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService<FYItem>>() {
            @Override
            public void onResponse(Call<ResponseService<FYItem>> call, Response<ResponseService<FYItem>> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseService<FYItem> responseService = handleResponseService(response);
                    if (responseService != null) {
                        // Passes responseService.list to the caller unchanged.
                        callback.onSuccess(responseService.list);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<FYItem>> call, Throwable t) {
                onFail(false, null);
            }
        });
    }

    public void selectFY(FYItem model, final OnSuccessListener<String> callback) {
        // Only the item's name is sent, as {"name": model.name}; every other field of the FYItem
        // is left out of the request.
        Map<String, String> body = new HashMap<>();
        body.put("name", model.name);

        Call<ResponseService> call = fyInterfaceNew.selectFY(body);
        showLoadingDialog();
        call.enqueue(new Callback<ResponseService>() {
            @Override
            public void onResponse(Call<ResponseService> call, Response<ResponseService> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseService responseService = handleResponse(response);
                    if (responseService != null) {
                        // On success the caller receives the server's message text and nothing
                        // else.
                        callback.onSuccess(responseService.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService> call, Throwable t) {
                onFail(false, null);
            }
        });
    }
}
