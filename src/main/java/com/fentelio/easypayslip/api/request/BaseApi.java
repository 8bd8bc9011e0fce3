/*
 * Shared response handling for the request classes: a Retrofit response passes through
 * checkResponse. Any HTTP error, unparseable error body, non-success message code or missing body
 * ends in onFail. onFail hides the loading dialog, then either logs out or shows an error toast
 * through the held activity, and finally forwards the failure to the optional listener. The
 * activity may be null; then only the listener hears about failures, so it must be set before the
 * response arrives.
 */
package com.fentelio.easypayslip.api.request;

import android.text.TextUtils;
import android.util.Log;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.fentelio.easypayslip.activity.BaseActivity;
import com.fentelio.easypayslip.activity.LoginActivity;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseOnboard;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.util.ZToast;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Response;

public class BaseApi {
    final BaseActivity activity;
    /**
     * Optional; it is told about every failure that reaches onFail, after the activity has handled
     * it.
     */
    OnResponseListener onResponseListener;
    final boolean isShowLoadingDialog;

    public BaseApi(BaseActivity activity) {
        this(activity, true);
    }

    /**
     * The activity may be null, in which case no dialog or toast is shown; isShowLoadingDialog
     * only gates showing, while hiding runs whenever there is an activity.
     */
    public BaseApi(BaseActivity activity, boolean isShowLoadingDialog) {
        this.activity = activity;
        this.isShowLoadingDialog = isShowLoadingDialog;
    }

    public BaseApi setOnResponseListener(OnResponseListener onResponseListener) {
        this.onResponseListener = onResponseListener;
        return this;
    }

    void handleAccountantError() {
        onFail(false, Application.instance.getResources().getString(R.string.error_validation_account_type));
    }

    void showLoadingDialog() {
        if (activity != null && isShowLoadingDialog) {
            activity.showLoadingDialog();
        }
    }

    void hideLoadingDialog() {
        if (activity != null) {
            activity.hideLoadingDialog();
        }
    }

    <T> T handleResponse(Response<T> response) {
        // A body is returned only for a 2xx response with a non-null body, and only when a
        // ResponseService's messageCode is empty or exactly "2000". For example, a messageCode of
        // "1000" sends its message to onFail and yields null. Every null return has already gone
        // through onFail.
        if (checkResponse(response)) {
            final T obj = response.body();
            if (obj != null) {
                if (obj instanceof ResponseService) {
                    ResponseService responseService = ((ResponseService<T>) obj);
                    if (!TextUtils.isEmpty(responseService.messageCode)
                            && !responseService.messageCode.equals("2000")) {
                        onFail(false, responseService.message);
                        return null;
                    }
                }
                return obj;
            }
            onFail(false, null);
        }
        return null;
    }

    <T> ResponseService handleResponseService(Response<ResponseService<T>> response) {
        return handleResponse(response);
    }

    <T extends ResponseOnboard> T handleResponseOnboardOrLogin(Response<T> response) {
        if (checkResponse(response)) {
            final T obj = response.body();
            if (obj != null) {
                // Accountant accounts are refused: handleAccountantError reports the failure and
                // the method returns null.
                if (!obj.isAccountant()) {
                    return obj;
                } else {
                    handleAccountantError();
                }
            } else {
                onFail(false, null);
            }
        }
        return null;
    }

    boolean checkResponse(Response response) {
        if (response.isSuccessful()) {
            return true;
        } else {
            handleResponseError(response);
        }
        return false;
    }

    void handleResponseError(Response response) {
        // Computed before the try so a 401 still counts as unauthorized when the error body cannot
        // be read or parsed and the catch runs.
        final boolean isUnauthorized = response.code() == 401;

        try {
            final String errorDetail = response.errorBody().string();
            final GsonBuilder builder = new GsonBuilder();
            final Gson gson = builder.create();
            final ResponseService responseService = gson.fromJson(errorDetail, ResponseService.class);
            // Unauthorized when the status is 401 or the error text contains "401" anywhere, so a
            // 400 whose body mentions 401 also takes the logout branch.
            if (isUnauthorized || errorDetail.contains("401")) {
                onFail(true, responseService.message);
            } else {
                onFail(false, responseService.message);
            }
        } catch (Exception e) {
            Log.e("OKHttp", "--- error Exception = " + e);
            onFail(isUnauthorized, null);
        }
    }

    void onFail(boolean isUnauthorized, String error) {
        hideLoadingDialog();

        if (activity != null) {
            // On the login screen an unauthorized failure falls through to the toast instead of
            // logout.
            if (isUnauthorized && !(activity instanceof LoginActivity)) {
                // Handle common
                activity.logout();
            } else {
                // Handle inside activity only
                String msg;
                if (!TextUtils.isEmpty(error)) {
                    msg = error;
                } else {
                    msg = activity.getString(R.string.error_default_api);
                }
                ZToast.error(activity, msg);
            }
        }

        if (onResponseListener != null) {
            onResponseListener.onFail(isUnauthorized, error);
        }
    }
}
