/*
 * Builds the APIService bound to BASE_URL through RetrofitClient; the trailing slash lets relative
 * endpoint paths append under its path segment.
 */
package fitnessapp.barqapps.retrofit.api_service;

public class ApiUtils {
    public static final String  BASE_URL = "https://api.example/fitness24-dev-api/";
    public static APIService getAPIService(){
        return  RetrofitClient.getClient(BASE_URL).create(APIService.class);
    }
}
