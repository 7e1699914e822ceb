package com.dordevex.dostienterprise;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /** The app's server; the system property api.base.url points it elsewhere. */
    public static final String BASE_URL = "https://northwind.example/";

    /**
     * Reads api.base.url on every call, so a value set before the call takes effect. Retrofit
     * throws unless the base URL ends in "/".
     */
    public static Retrofit getClient() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as on a device
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Callbacks run only when the main looper runs, so tests must idle it.
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
