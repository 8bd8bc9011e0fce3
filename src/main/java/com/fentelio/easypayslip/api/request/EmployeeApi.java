/*
 * Performs employee create, read, update, delete, status-change and image-upload calls, each
 * enqueued asynchronously with the result handed to an OnResponseListener. Successful bodies pass
 * through unchanged. Failures reach the listener as onFail with a null message and a flag for
 * whether the session looks unauthorized. Nothing is shown on screen, so the caller handles toasts
 * and logout. addImage and delete use the "v2" client; the rest use the newer one.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.EmployeeInterface;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeImage;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeApi {
    /**
     * Used by addImage and delete only.
     */
    private EmployeeInterface employeeInterface = ApiClient.getClient("v2").create(EmployeeInterface.class);
    /**
     * Used by getAll, getById, create, update and changeStatus.
     */
    private EmployeeInterface employeeInterfaceNew = ApiClient.getNewClient().create(EmployeeInterface.class);

    public void addImage(EmployeeImage image, OnResponseListener<ResponseService<EmployeeImage>> callback) {
        // The image object is sent as the request body, and the response body, which may be null,
        // is passed to onResult without checks.
        final Call<ResponseService<EmployeeImage>> call = employeeInterface.addImage(image);
        call.enqueue(new Callback<ResponseService<EmployeeImage>>() {
            @Override
            public void onResponse(Call<ResponseService<EmployeeImage>> call,
                                   Response<ResponseService<EmployeeImage>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // The error body is read once into a string, since an OkHttp response body
                        // can only be consumed once.
                        String errorDetail = response.errorBody().string();
                        // Only the error text is searched, so a 401 status whose body lacks the
                        // text "401" is reported with unauthorized set to false.
                        if (errorDetail.contains("401")) {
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
            public void onFailure(Call<ResponseService<EmployeeImage>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches the employee list as a ResponseService; any messageCode in the body is not checked
     * here, unlike BaseApi.handleResponse.
     */
    public void getAll(OnResponseListener<ResponseService<Employee>> callback) {
        final Call<ResponseService<Employee>> call = employeeInterfaceNew.getAll();
        call.enqueue(new Callback<ResponseService<Employee>>() {
            @Override
            public void onResponse(Call<ResponseService<Employee>> call,
                                   Response<ResponseService<Employee>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        // A 2xx status is enough; the body goes to the listener even when it is
                        // null.
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // The status check comes first and short-circuits, so for a 401 the error
                        // body is never read; otherwise the body is read and searched for the text
                        // "401".
                        if (response.code() == 401 || response.errorBody().string().contains("401")) {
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
            public void onFailure(Call<ResponseService<Employee>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Looks up one employee by id, with the same success and error handling as getAll.
     */
    public void getById(String empId, OnResponseListener<ResponseService<Employee>> callback) {
        final Call<ResponseService<Employee>> call = employeeInterfaceNew.getById(empId);
        call.enqueue(new Callback<ResponseService<Employee>>() {
            @Override
            public void onResponse(Call<ResponseService<Employee>> call,
                                   Response<ResponseService<Employee>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // Same two-step test as getAll: a 401 status, or any error body containing
                        // "401", sets the unauthorized flag.
                        if (response.code() == 401 || response.errorBody().string().contains("401")) {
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
            public void onFailure(Call<ResponseService<Employee>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the new employee as the request body; failures follow the getAll rules, including the
     * status-code 401 check.
     */
    public void create(Employee employee, OnResponseListener<ResponseService<Employee>> callback) {
        final Call<ResponseService<Employee>> call = employeeInterfaceNew.create(employee);
        call.enqueue(new Callback<ResponseService<Employee>>() {
            @Override
            public void onResponse(Call<ResponseService<Employee>> call,
                                   Response<ResponseService<Employee>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        if (response.code() == 401 || response.errorBody().string().contains("401")) {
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
            public void onFailure(Call<ResponseService<Employee>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends the edited employee; no id is passed separately, so the Employee body is all the
     * endpoint receives.
     */
    public void update(Employee employee, OnResponseListener<ResponseService<Employee>> callback) {
        final Call<ResponseService<Employee>> call = employeeInterfaceNew.update(employee);
        call.enqueue(new Callback<ResponseService<Employee>>() {
            @Override
            public void onResponse(Call<ResponseService<Employee>> call,
                                   Response<ResponseService<Employee>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        // As in getAll, a 401 status alone is enough to set the unauthorized flag.
                        if (response.code() == 401 || response.errorBody().string().contains("401")) {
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
            public void onFailure(Call<ResponseService<Employee>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Wraps the single employee in a one-element list because the endpoint takes a list; whole
     * Employee objects are sent, not ids alone.
     */
    public void delete(Employee employee, OnResponseListener<ResponseService<Employee>> callback) {
        ArrayList<Employee> listIds = new ArrayList<>();
        listIds.add(employee);

        // Goes through the "v2" client, like addImage and unlike the other employee calls.
        final Call<ResponseService<Employee>> call = employeeInterface.delete(listIds);
        call.enqueue(new Callback<ResponseService<Employee>>() {
            @Override
            public void onResponse(Call<ResponseService<Employee>> call,
                                   Response<ResponseService<Employee>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorDetail = response.errorBody().string();
                        // As in addImage, only the error text decides the unauthorized flag; the
                        // status code is not consulted.
                        if (errorDetail.contains("401")) {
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
            public void onFailure(Call<ResponseService<Employee>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Uses the same one-element list shape as delete, but sends it through the newer client.
     */
    public void changeStatus(Employee employee, OnResponseListener<ResponseService<Employee>> callback) {
        ArrayList<Employee> listIds = new ArrayList<>();
        listIds.add(employee);

        final Call<ResponseService<Employee>> call = employeeInterfaceNew.changeStatus(listIds);
        call.enqueue(new Callback<ResponseService<Employee>>() {
            @Override
            public void onResponse(Call<ResponseService<Employee>> call,
                                   Response<ResponseService<Employee>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorDetail = response.errorBody().string();
                        // Unlike getAll, a 401 status alone does not set the flag; the error text
                        // must contain "401".
                        if (errorDetail.contains("401")) {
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
            public void onFailure(Call<ResponseService<Employee>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }
}
