/*
 * Retrofit endpoints for employee records, each wrapped in a ResponseService: list all, fetch by
 * id, create, update, add an image, and bulk status change or deletion.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.Employee;
import com.fentelio.easypayslip.model.EmployeeImage;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface EmployeeInterface {
    @GET("employee")
    Call<ResponseService<Employee>> getAll();

    @GET("employee/{id}")
    Call<ResponseService<Employee>> getById(@Path("id") String id);

    @PUT("employee")
    Call<ResponseService<Employee>> update(@Body Employee employee);

    @POST("employee")
    Call<ResponseService<Employee>> create(@Body Employee employee);

    /**
     * Sends the whole list of employees whose active state should change as the JSON body of one
     * PUT.
     */
    @HTTP(method = "PUT", path = "employee/activeorinactive", hasBody = true)
    Call<ResponseService<Employee>> changeStatus(@Body List<Employee> employees);

    @POST("Employee/AddImage")
    Call<ResponseService<EmployeeImage>> addImage(@Body EmployeeImage employeeImage);

    @HTTP(method = "DELETE", path = "Employee", hasBody = true)
    Call<ResponseService<Employee>> delete(@Body List<Employee> employees);

}
