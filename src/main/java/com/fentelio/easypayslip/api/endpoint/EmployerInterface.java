/*
 * Retrofit endpoints for the employer account: login and logout, ABN and WPN checks, creating,
 * completing and fetching the employer, unify, password reset, closing a financial year, and the
 * two-factor setup, code delivery, validation and revocation calls.
 */
package com.fentelio.easypayslip.api.endpoint;

import com.fentelio.easypayslip.api.LoginResponse;
import com.fentelio.easypayslip.api.ResponseService;
import com.fentelio.easypayslip.model.ABNInfo;
import com.fentelio.easypayslip.model.CloseFYOld;
import com.fentelio.easypayslip.model.CodeEmailedOrSMS;
import com.fentelio.easypayslip.model.Employer;
import com.fentelio.easypayslip.model.LoginForSend;
import com.fentelio.easypayslip.model.MFA;
import com.fentelio.easypayslip.model.Token;
import com.fentelio.easypayslip.model.UserDevice;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EmployerInterface {

    /**
     * Returns LoginResponse directly rather than a ResponseService envelope, so its fields are
     * read from the top level of the reply.
     */
    @POST("login")
    Call<LoginResponse> login(@Body LoginForSend account);

    /**
     * Raw ResponseBody, so the reply is not parsed into any model.
     */
    @POST("logout")
    Call<ResponseBody> logout(@Body UserDevice userDevice);

    @GET("Employer/ABNInfo")
    Call<ResponseService<ABNInfo>> getAbn(@Query("abn") String abn);

    @GET("Employer/WPNIsValid")
    Call<ResponseService<Boolean>> validateWpn(@Query("wpn") String wpn);

    @POST("Employer")
    Call<ResponseService<Employer>> createEmployer(@Body Employer employer);

    @HTTP(method = "PUT", path = "employer", hasBody = true)
    Call<ResponseService<Employer>> completeRegister(@Body Employer employer);

    @GET("employer")
    Call<ResponseService<Employer>> getEmployer();

    @POST("Employer/Unify")
    Call<ResponseService<Token>> unify();

    @POST("forgotpassword/generate")
    Call<ResponseService<Employer>> forgotPassword(@Body Employer employer);

    @POST("Employer/CloseFY")
    Call<ResponseService<CloseFYOld>> closeProcessYear(@Body CloseFYOld closeFYOld);

    @POST("2fa/authenticator/generate")
    Call<ResponseService<MFA>> generate2FA();

    /**
     * These code calls use a raw ResponseService, so any item or list in the reply is untyped.
     */
    @POST("2fa/email/generate")
    Call<ResponseService> send2FAValidationCodeByEmail();

    @POST("2fa/text/generate")
    Call<ResponseService> send2FAValidationCodeBySMS();

    @POST("2fa/validate")
    Call<ResponseService> validate2FA(@Body CodeEmailedOrSMS codeEmailedOrSMS);

    /**
     * Sends a caller-built string map as the JSON body.
     */
    @POST("2fa/revoke")
    Call<ResponseService> revoke2FA(@Body Map<String, String> password);
}
