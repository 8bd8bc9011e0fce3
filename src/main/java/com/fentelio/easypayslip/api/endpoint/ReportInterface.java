/*
 * Retrofit calls that create a report and fetch payslips, returned as Payroll items, for an
 * employee filter.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.EmployeeFilter;
import com.fentelio.easypayslip.model.Payroll;
import com.fentelio.easypayslip.model.Report;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportInterface {
    @POST("Reports")
    Call<ResponseService<Report>> create(@Body Report report);

    @POST("reports/payslips")
    Call<ResponseService<Payroll>> getPayslips(@Body EmployeeFilter employeeFilter);
}
