package com.bratetia.blureffect.Rest;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Where the app list is served from: by default the list server stand-in (stubs/) on this
     * machine; tests and the start point it elsewhere.
     */
    public static String BASE_URL = "http://localhost:8080/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers reach the screen on the main thread, as on a phone.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
