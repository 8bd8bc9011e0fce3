/*
 * Single Retrofit call that fetches the rating-prompt data as an AppRating.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.AppRating;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RatingInterface {
    @GET("promptrating")
    Call<ResponseService<AppRating>> getPromptRating();
}
