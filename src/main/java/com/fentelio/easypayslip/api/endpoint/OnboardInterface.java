/*
 * Retrofit calls for onboarding: create registers a device and account type, update sends
 * quick-setup data, and finish ends onboarding, each returning a ResponseOnboard.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fentelio.easypayslip.api.ResponseOnboard;
import com.fentelio.easypayslip.model.QuickSetup;
import com.fentelio.easypayslip.model.UserDevice;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface OnboardInterface {
    @PUT("onboard/create")
    Call<ResponseOnboard> create(@Body OnboardBody body);

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class OnboardBody implements Serializable {
        @Expose
        public UserDevice device = new UserDevice();
        @Expose
        public String accountType = "employer";
    }

    @POST("onboard/update")
    Call<ResponseOnboard> update(@Body QuickSetup quickSetup);

    @POST("onboard/finish")
    Call<ResponseOnboard> finish();
}
