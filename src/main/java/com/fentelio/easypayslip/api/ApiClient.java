package com.fentelio.easypayslip.api;

import android.os.Handler;
import android.os.Looper;

import com.fentelio.easypayslip.Application;
import com.fentelio.easypayslip.R;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the server's API. The base URL is the API_URL string (it ends
 * with "/"); it is read on every call. All clients share one OkHttp client, which adds the session
 * headers through ApiInterceptor.
 */
public class ApiClient {

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new ApiInterceptor())
            .build();

    /**
     * Client of the unversioned API, e.g. API_URL + "login".
     */
    public static Retrofit getNewClient() {
        return build(Application.instance.getString(R.string.API_URL));
    }

    /**
     * Client of one version of the API, e.g. getClient("v2") calls API_URL + "v2/employee".
     */
    public static Retrofit getClient(String apiVersion) {
        return build(Application.instance.getString(R.string.API_URL) + apiVersion + "/");
    }

    /**
     * A plain Gson: response classes such as LoginResponse name their fields with
     * SerializedName only, without Expose. Callbacks run on the main thread, as the screens that
     * receive them expect.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
