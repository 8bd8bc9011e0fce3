/*
 * Retrofit endpoints for closing a financial year, most keyed by the year name in the path: list
 * closures, start or regenerate one, edit one employee's entry, choose employees, and sendToATO.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.CloseFY;
import com.fentelio.easypayslip.model.CloseFYEmployee;
import com.fentelio.easypayslip.model.CloseFYInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FYInterface {
    @GET("fy/close")
    Call<ResponseService<CloseFY>> getCloseList();

    @PUT("fy/close/{fyName}/{employeeID}")
    Call<ResponseService> updateEmployee(@Path("fyName") String fyName, @Path("employeeID") String employeeID, @Body CloseFYEmployee closeFYEmployee);

    /**
     * startCloseFY and regenerate return CloseFYInfo unwrapped, unlike the other calls here.
     */
    @POST("fy/close")
    Call<CloseFYInfo> startCloseFY(@Body CloseFY closeFY);

    @POST("fy/close/{fyName}")
    Call<CloseFYInfo> regenerate(@Path("fyName") String fyName);

    /**
     * The body is a free-form map built by the caller and sent as JSON.
     */
    @PUT("fy/close/{fyName}")
    Call<ResponseService> selectEmployees(@Path("fyName") String fyName, @Body Map<String, Object> body);

    @POST("fy/close/{fyName}/send")
    Call<ResponseService> sendToATO(@Path("fyName") String fyName, @Body Map<String, String> body);
}
