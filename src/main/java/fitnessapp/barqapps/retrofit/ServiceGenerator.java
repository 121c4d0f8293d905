package fitnessapp.barqapps.retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {
    public static final String API_BASE_URL = "https://api.service-host.example/dev-api/";

    /**
     * The client builder and Retrofit builder are shared statics, so any change to them affects
     * every service created afterward.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl(API_BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create());

    private static Retrofit retrofit;

    /**
     * Builds a fresh Retrofit on every call and stores it in the static field, replacing the one
     * from the previous call.
     */
    public static <S> S createService(Class<S> serviceClass) {
        retrofit = builder.
                client(httpClient.build()).
                build();
        return retrofit.create(serviceClass);
    }

    /**
     * Returns null until createService has been called at least once.
     */
    public static Retrofit retrofit() {
        return retrofit;
    }

}
