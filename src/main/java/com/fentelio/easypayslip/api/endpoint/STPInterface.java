/*
 * Retrofit endpoints for STP reports: list, create, update, send, and download a report file from
 * a caller-supplied URL.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.STPReport;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface STPInterface {
    @GET("stp")
    Call<ResponseService<STPReport>> getAll();

    @POST("STP")
    Call<ResponseService<STPReport>> create(@Body STPReport report);

    @HTTP(method = "PUT", path = "stp/update", hasBody = true)
    Call<ResponseService<STPReport>> update(@Body STPReport stpReport);

    @HTTP(method = "PUT", path = "stp/send", hasBody = true)
    Call<ResponseService<STPReport>> send(@Body STPReport stpReport);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
