/*
 * OkHttp interceptor that rebuilds each outgoing request with a SessionId header and a JSON
 * Content-Type header, then passes it down the chain. The session comes from the stored onboarding
 * token, or failing that from the saved employer's login device.
 */
package com.fentelio.easypayslip.api;

import android.util.Log;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.model.Employer;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        // The onboarding token wins; the employer session is read only when this is null.
        String sessionToken = Application.instance.preferences.getOnboardToken();
        String employerId = Application.instance.preferences.getEmployerId();

        Log.v("OKHttp", "---- isOnboardToken="+ (sessionToken != null));
        Log.v("OKHttp", "---- EmployerId = " + employerId);

        if (sessionToken == null) {
            // Any exception here, such as a login with no device, is printed and ignored, so the
            // request still goes out without a session.
            try {
                Employer employer = Application.instance.preferences.getEmployer();
                if (employer != null && employer.login != null) {
                    sessionToken = employer.login.device.sessionToken;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An empty token counts as missing, so no blank SessionId header is sent.
        if (sessionToken != null && !sessionToken.isEmpty()) {
            requestBuilder.header("SessionId", sessionToken);
        }
        requestBuilder.header("Content-Type","application/json");
        requestBuilder.method(request.method(), request.body()).build();

        return chain.proceed(requestBuilder.build());
    }
}
