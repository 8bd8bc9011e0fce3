/*
 * Retrofit calls that list the financial years and select one by sending a caller-built string map
 * with PUT to fy.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.FYItem;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface FYInterface2 {
    @GET("fy/list")
    Call<ResponseService<FYItem>> getFYList();

    @PUT("fy")
    Call<ResponseService> selectFY(@Body Map<String, String> body);
}
