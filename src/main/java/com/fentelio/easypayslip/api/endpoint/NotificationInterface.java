/*
 * Retrofit calls that read the Notification record and write it back with PUT, both wrapped in a
 * ResponseService of Notification.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.Notification;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface NotificationInterface {
    @GET("notification")
    Call<ResponseService<Notification>> getNotification();

    @PUT("notification")
    Call<ResponseService<Notification>> updateNotification(@Body Notification notification);

}
