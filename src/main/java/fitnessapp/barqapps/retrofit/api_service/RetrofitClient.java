/*
 * Lazily builds one shared Retrofit whose callbacks run on RestClient.MAIN_THREAD, whose OkHttp
 * client carries RestClient.HOST_SETTING, and whose bodies are converted with Gson.
 */
package fitnessapp.barqapps.retrofit.api_service;

import fitnessapp.barqapps.retrofit.RestClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the second backend, built once for its base URL.
 */
public class RetrofitClient {

    private static Retrofit retrofit = null;

    public static Retrofit getClient(String baseUrl) {
        // Only the first call's baseUrl is used; later calls get the same instance whatever URL
        // they pass.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(RestClient.MAIN_THREAD)
                    .client(new OkHttpClient.Builder().addInterceptor(RestClient.HOST_SETTING).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
