/*
 * Sends report creation and payslip queries as asynchronous Retrofit calls and reports each
 * outcome to an OnResponseListener. create goes through a proxy from getClient("v2") and
 * getPayslips through one from getNewClient(). Both pass the parsed body to onResult on a 2xx
 * reply. Error replies go to onFail with true only when the error body text contains "401"; every
 * other error, unreadable body or transport failure gives false.
 */
package com.fentelio.easypayslip.api.request;

import com.fentelio.easypayslip.api.ApiClient;
import com.fentelio.easypayslip.api.OnResponseListener;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.api.endpoint.ReportInterface;
import com.fentelio.easypayslip.model.EmployeeFilter;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.Report;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportApi {
    private ReportInterface reportInterface;
    /**
     * Built by the field initializer before the constructor assigns reportInterface; only
     * getPayslips uses it.
     */
    private ReportInterface reportInterfaceNew = ApiClient.getNewClient().create(ReportInterface.class);

    public ReportApi() {
        // The "v2" proxy, used only by create.
        reportInterface = ApiClient.getClient("v2").create(ReportInterface.class);
    }

    /**
     * Posts the report and returns at once; with a null callback the request is still sent but
     * nothing is reported.
     */
    public void create(final Report report, final OnResponseListener<ResponseService<Report>> callback) {
        final Call<ResponseService<Report>> call = reportInterface.create(report);
        call.enqueue(new Callback<ResponseService<Report>>() {
            @Override
            public void onResponse(Call<ResponseService<Report>> call, Response<ResponseService<Report>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorResponse = response.errorBody().string();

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
            public void onFailure(Call<ResponseService<Report>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }

    /**
     * Queries with an EmployeeFilter but is typed as ResponseService<Payroll>, so the listener
     * receives payroll records, not Report objects.
     */
    public void getPayslips(final EmployeeFilter employeeFilter, final OnResponseListener<ResponseService<Payroll>> callback) {
        final Call<ResponseService<Payroll>> call = reportInterfaceNew.getPayslips(employeeFilter);
        call.enqueue(new Callback<ResponseService<Payroll>>() {
            @Override
            public void onResponse(Call<ResponseService<Payroll>> call, Response<ResponseService<Payroll>> response) {
                if (response.isSuccessful()) {
                    if (callback != null) {
                        callback.onResult(response.body());
                    }
                } else {
                    try {
                        String errorResponse = response.errorBody().string();

                        // Substring test on the body text: a body such as {"status":401} gives
                        // onFail(true, null), and any other error body gives false.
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
            public void onFailure(Call<ResponseService<Payroll>> call, Throwable t) {
                if (callback != null) {
                    callback.onFail(false, null);
                }
                t.printStackTrace();
            }
        });
    }
}
