/*
 * Retrofit endpoints for payroll: list all with or without an employee filter, create, validate a
 * batch, send by mail, download a file by URL, and delete by id.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.EmployeeFilter;
import com.fentelio.easypayslip.model.Payroll;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface PayrollInterface {
    @GET("Payroll/GetAll")
    Call<ResponseService<Payroll>> getAll();

    @POST("Payroll/GetAll")
    Call<ResponseService<Payroll>> postGetAll(@Body EmployeeFilter employeeFilter);

    @POST("payroll/create")
    Call<ResponseService<Payroll>> create(@Body Payroll payroll);

    @POST("payroll/validate")
    Call<ResponseService<Payroll>> validatePayroll(@Body List<Payroll> payrolls);

    @POST("payroll/send")
    Call<ResponseService<Payroll>> sendMail(@Body Payroll payroll);

    /**
     * Returns the raw body so the caller can save the file; the given URL replaces the fixed path.
     */
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * encoded = true puts the id into the path as given without percent-encoding, so reserved
     * characters must already be encoded.
     */
    @DELETE("payroll/{id}")
    Call<ResponseService<Payroll>> delete(@Path(value = "id", encoded = true) String id);
}
