/*
 * Fetches and updates the employer's notification settings without any activity or loading dialog.
 * Calls go through the new client's NotificationInterface, and every outcome maps to an
 * OnResponseListener. A successful response hands over the whole ResponseService wrapper. An error
 * whose body text contains "401" gives onFail(true, null), and any other failure gives
 * onFail(false, null).
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.NotificationInterface;
import com.fentelio.easypayslip.model.Notification;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationApi {
    /**
     * One proxy, shared by both methods and created when the object is constructed.
     */
    private NotificationInterface notificationInterfaceNew = ApiClient.getNewClient().create(NotificationInterface.class);

    /**
     * Takes no input and returns the current Notification wrapper through onResult.
     */
    public void getNotification(final OnResponseListener<ResponseService<Notification>> callback) {
        Call<ResponseService<Notification>> call = notificationInterfaceNew.getNotification();
        call.enqueue(new Callback<ResponseService<Notification>>() {
            @Override
            public void onResponse(Call<ResponseService<Notification>> call, Response<ResponseService<Notification>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // The error body is read once into a string, since an OkHttp body cannot
                        // be read a second time.
                        String responseError = response.errorBody().string();
                        // A substring match on the body text: an error body such as "Error 401
                        // Unauthorized" sets the first onFail argument to true.
                        if (responseError.contains("401")) {
                            if (callback != null) {
                                callback.onFail(true, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFail(false, null);
                            }
                        }
                    } catch (IOException e) {
                        // An unreadable error body is reported as a plain failure, since the 401
                        // test cannot run.
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail(false, null);
                        }
                    }
                }
            }

            // Transport or parse failures never set the 401 flag.
            @Override
            public void onFailure(Call<ResponseService<Notification>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the notification object and passes the server's returned wrapper to onResult,
     * following the same failure rules as getNotification.
     */
    public void updateNotification(Notification notification, final OnResponseListener<ResponseService<Notification>> callback) {
        Call<ResponseService<Notification>> call = notificationInterfaceNew.updateNotification(notification);
        call.enqueue(new Callback<ResponseService<Notification>>() {
            @Override
            public void onResponse(Call<ResponseService<Notification>> call, Response<ResponseService<Notification>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String responseError = response.errorBody().string();
                        if (responseError.contains("401")) {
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
            public void onFailure(Call<ResponseService<Notification>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }
}
