/*
 * Retrofit calls shared across the app: a version check posted to promptupdate, and two lookups
 * whose URL the caller supplies in place of a fixed path.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseValidation;
import com.fentelio.easypayslip.api.UpdateResponse;
import com.fentelio.easypayslip.model.ABNInfo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommonInterface {

    @POST("promptupdate")
    Call<UpdateResponse> checkUpdate(@Body UpdateApiBody body);

    @GET
    Call<ResponseValidation> validateTfnOrWpn(@Url String url);

    @GET
    Call<ABNInfo> getAbn(@Url String url);

    /**
     * Platform and version are fixed field values, so the version reported to the server changes
     * only when this literal is edited.
     */
    class UpdateApiBody implements Serializable {

        @Expose
        String platform = "android";
        @Expose
        String version = "2.0.19";
    }
}
