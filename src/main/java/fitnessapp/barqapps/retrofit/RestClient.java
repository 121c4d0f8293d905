/*
 * Builds Retrofit service proxies from one shared OkHttpClient builder that carries HOST_SETTING,
 * a Gson converter, and a callback executor that posts results to the Android main thread. Each
 * createService call rebuilds the Retrofit instance and keeps it for retrofit().
 */
package fitnessapp.barqapps.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {
    public static final String API_BASE_URL = "https://api.service-host.example/dev-api/";

    /**
     * The host setting: with the system property api.host (e.g. http://127.0.0.1:8080) every
     * request goes to that host, its path kept; unset, the code's addresses stand.
     */
    public static final Interceptor HOST_SETTING = chain -> {
        Request request = chain.request();
        String host = System.getProperty("api.host");
        if (host != null && !host.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException for a value that is not an http or https
            // URL; when the property gives no port, port() returns the scheme default, for example
            // 443 for https.
            HttpUrl to = HttpUrl.get(host);
            request = request.newBuilder()
                    .url(request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build())
                    .build();
        }
        return chain.proceed(request);
    };

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder().addInterceptor(RestClient.HOST_SETTING);

    /**
     * Callbacks run on the main thread, whichever platform Retrofit takes this for.
     */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .callbackExecutor(MAIN_THREAD)
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit;

    /**
     * Builds a new OkHttpClient and Retrofit from the shared builders on every call, so services
     * created earlier keep their own instances.
     */
    public static <S> S createService(Class<S> serviceClass) {
        retrofit = builder.
                client(httpClient.build()).
                build();
        return retrofit.create(serviceClass);
    }

    /**
     * Returns null until createService has run once.
     */
    public static Retrofit retrofit() {
        return retrofit;
    }

}
