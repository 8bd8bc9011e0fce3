/*
 * Runs the getPromptRating request as one asynchronous Retrofit call through a getNewClient()
 * proxy. A 2xx reply passes the parsed ResponseService<AppRating> to onResult. An error reply
 * gives onFail true only when its body text contains "401", and false otherwise, as do unreadable
 * bodies and transport failures.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.RatingInterface;
import com.fentelio.easypayslip.model.AppRating;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingApi {
    private RatingInterface ratingInterface;

    public RatingApi() {
        // The only proxy, built once per RatingApi from getNewClient().
        ratingInterface = ApiClient.getNewClient().create(RatingInterface.class);
    }

    /**
     * Returns immediately after enqueueing; a null callback still sends the request but discards
     * the outcome.
     */
    public void getPromptRating(final OnResponseListener<ResponseService<AppRating>> callback) {
        final Call<ResponseService<AppRating>> call = ratingInterface.getPromptRating();
        call.enqueue(new Callback<ResponseService<AppRating>>() {
            @Override
            public void onResponse(Call<ResponseService<AppRating>> call, Response<ResponseService<AppRating>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorResponse = response.errorBody().string();

                        // Looks for the characters 401 anywhere in the body text, not at the
                        // status code; {"error":401} gives true.
                        if (errorResponse.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseService<AppRating>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

}
