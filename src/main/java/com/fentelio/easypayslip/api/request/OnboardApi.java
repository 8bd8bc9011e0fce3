/*
 * Drives the three onboarding calls, create, update and finish, through the new client's
 * OnboardInterface. Each call shows BaseApi's loading dialog, hides it on any response or failure
 * and checks the result with handleResponseOnboardOrLogin. The caller's OnSuccessListener runs
 * only when that check returns non-null.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnSuccessListener;
import com.fentelio.easypayslip.api.ResponseOnboard;
import com.fentelio.easypayslip.api.endpoint.OnboardInterface;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.QuickSetup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnboardApi extends BaseApi {
    private OnboardInterface onboardInterface = ApiClient.getNewClient().create(OnboardInterface.class);

    public OnboardApi(BaseActivity activity) {
        super(activity);
    }

    public void create(final OnSuccessListener<String> callback) {
        // Starts onboarding with a newly built, default OnboardBody and takes no input from the
        // caller.
        Call<ResponseOnboard> call = onboardInterface.create(new OnboardInterface.OnboardBody());
        showLoadingDialog();

        call.enqueue(new Callback<ResponseOnboard>() {
            @Override
            public void onResponse(Call<ResponseOnboard> call, Response<ResponseOnboard> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseOnboard responseService = handleResponseOnboardOrLogin(response);
                    if (responseService != null) {
                        // Reads the session token from response.body() directly instead of from
                        // the checked result.
                        callback.onSuccess(response.body().sessionToken);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseOnboard> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    public void update(QuickSetup quickSetup, final OnSuccessListener<String> callback) {
        Call<ResponseOnboard> call = onboardInterface.update(quickSetup);
        showLoadingDialog();

        call.enqueue(new Callback<ResponseOnboard>() {
            @Override
            public void onResponse(Call<ResponseOnboard> call, Response<ResponseOnboard> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseOnboard responseService = handleResponseOnboardOrLogin(response);
                    if (responseService != null) {
                        // Success carries no data here: the caller receives an empty string
                        // whatever the response holds.
                        callback.onSuccess("");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseOnboard> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }

    public void finish(final OnSuccessListener<Employer> callback) {
        Call<ResponseOnboard> call = onboardInterface.finish();
        showLoadingDialog();

        call.enqueue(new Callback<ResponseOnboard>() {
            @Override
            public void onResponse(Call<ResponseOnboard> call, Response<ResponseOnboard> response) {
                hideLoadingDialog();
                if (callback != null) {
                    ResponseOnboard responseService = handleResponseOnboardOrLogin(response);
                    if (responseService != null) {
                        // The finished onboarding returns the created Employer, read from
                        // response.body().
                        callback.onSuccess(response.body().employer);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseOnboard> call, Throwable t) {
                hideLoadingDialog();
                onFail(false, null);
            }
        });
    }
}
