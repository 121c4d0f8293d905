/*
 * Declares the Retrofit POST endpoints the app calls; RestClient.createService turns this
 * interface into a proxy whose methods return Call objects that the Gson converter fills with the
 * response model. Paths are relative, so each one resolves against the base URL of the Retrofit
 * instance. Form endpoints send their @Field values as a URL-encoded body, while the profile
 * endpoints use multipart so that an image part can travel with the text parts. Several methods
 * send Java parameters under different wire names, and the server sees the annotation string, not
 * the parameter name.
 */
package fitnessapp.barqapps.retrofit.NetworkInterface;

import fitnessapp.barqapps.models.Goals.GoalsModel;
import fitnessapp.barqapps.models.ResponseBase;
import fitnessapp.barqapps.models.categoryvideos.CategoryVideosModel;
import fitnessapp.barqapps.models.coupon.CouponModel;
import fitnessapp.barqapps.models.detailvideos.VideosDetailModel;
import fitnessapp.barqapps.models.featuredvideos.FeaturedVideosModel;
import fitnessapp.barqapps.models.freevideos.FreeVideosModel;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.nutrition.NutritionModel;
import fitnessapp.barqapps.models.search.SearchModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface NetworkPostServices {

    @FormUrlEncoded
    @POST("register")
    Call<LoginModel> postCheckUserData(@Field("api_key") String api_key,
                                       @Field("device_type") String device_type,
                                       @Field("token") String token,
                                       @Field("goals_index") String goals_index,
                                       @Field("facebook_id") String facebook_id,
                                       @Field("twitter_id") String twitter_id);

    /**
     * Each RequestBody goes out under its annotation name, with name sent as full_name; image has
     * no name in its annotation because a MultipartBody.Part carries its own name and file name in
     * its headers.
     */
    @Multipart
    @POST("editProfile")
    Call<LoginModel> postEditProfileData(@Part("api_key") RequestBody api_key,
                                         @Part("user_id") RequestBody user_id,
                                         @Part("target_bmi") RequestBody target_bmi,
                                         @Part("gender") RequestBody gender,
                                         @Part("current_date_height") RequestBody current_date_height,
                                         @Part("current_date_weight") RequestBody current_date_weight,
                                         @Part("goals_id") RequestBody goals_id,
                                         @Part("goals_index") RequestBody goals_index,
                                         @Part MultipartBody.Part image,
                                         @Part("full_name") RequestBody name,
                                         @Part("device_type") RequestBody device_type,
                                         @Part("email") RequestBody email,
                                         @Part("token") String token);


    /**
     * Returns the same LoginModel type as both register calls, so any of their results can be
     * stored with saveLoginModel.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> postLoginData(@Field("api_key") String api_key,
                                   @Field("email") String email,
                                   @Field("password") String password,
                                   @Field("device_type") String device_type,
                                   @Field("token") String token);

    /**
     * Multipart registration on the same register path as postCheckUserData; target_weight and
     * target_height go out as join_date_weight and join_date_height, fb_id and tw_id as
     * facebook_id and twitter_id, and name as full_name.
     */
    @Multipart
    @POST("register")
    Call<LoginModel> postRegisteredUserData(@Part("api_key") RequestBody api_key,
                                            @Part("email") RequestBody email,
                                            @Part("password") RequestBody password,
                                            @Part("device_type") RequestBody device_type,
                                            @Part("token") RequestBody token,
                                            @Part("join_date") RequestBody join_date,
                                            @Part("gender") RequestBody gender,
                                            @Part("join_date_weight") RequestBody target_weight,
                                            @Part("join_date_height") RequestBody target_height,
                                            @Part("goals_id") RequestBody goals_id,
                                            @Part MultipartBody.Part image,
                                            @Part("full_name") RequestBody name,
                                            @Part("facebook_id") RequestBody fb_id,
                                            @Part("twitter_id") RequestBody tw_id,
                                            @Part("goals_index") RequestBody goals_index);


    /**
     * The language goes in a field named Local, sent exactly as written with the capital L.
     */
    @FormUrlEncoded
    @POST("search")
    Call<SearchModel> postSearchData(@Field("api_key") String api_key,
                                     @Field("keyword") String keyword,
                                     @Field("Local") String lang);

    /**
     * The notification flag is a String, so the caller chooses its text form.
     */
    @FormUrlEncoded
    @POST("settings")
    Call<ResponseBase> postSettingsData(@Field("api_key") String api_key,
                                        @Field("user_id") String user_id,
                                        @Field("is_notification") String is_notification);


    @FormUrlEncoded
    @POST("forgotPassword")
    Call<ResponseBase> postForgotPasswordData(@Field("api_key") String api_key,
                                              @Field("email") String email);

    @FormUrlEncoded
    @POST("updatePassword")
    Call<ResponseBase> postNewPasswordData(@Field("api_key") String api_key,
                                           @Field("user_id") String user_id,
                                           @Field("password") String password);


    /**
     * The key is sent as api_key, although the Java parameter is named apikey.
     */
    @FormUrlEncoded
    @POST("send_contact_email")
    Call<ResponseBase> postContactData(@Field("api_key") String apikey,
                                       @Field("name") String name,
                                       @Field("phone") String phone,
                                       @Field("text") String text,
                                       @Field("email") String email,
                                       @Field("token") String token);


    /**
     * Paging fields: for example, limit "10" and page_no "2" go out as Limit=10&Offset=2; this
     * endpoint sends no api_key.
     */
    @FormUrlEncoded
    @POST("featuredVideos")
    Call<FeaturedVideosModel> postFeaturedVideosData(@Field("Limit") String limit,
                                                     @Field("Offset") String page_no,
                                                     @Field("Local") String lang);


    @FormUrlEncoded
    @POST("goals")
    Call<GoalsModel> postGoalsData(@Field("api_key") String api_key,
                                   @Field("Local") String local);

    /**
     * Same paging fields as featuredVideos, parsed into FreeVideosModel, the type that
     * SharedPreferenceManager caches under the freeVideos key.
     */
    @FormUrlEncoded
    @POST("freeVideos")
    Call<FreeVideosModel> postFreeVideosData(@Field("Limit") String limit,
                                             @Field("Offset") String page_no,
                                             @Field("Local") String lang);


    /**
     * Adds category_id to the Limit, Offset and Local paging fields.
     */
    @FormUrlEncoded
    @POST("categoryVideos")
    Call<CategoryVideosModel> postCategoryVideosData(@Field("Limit") String limit,
                                                     @Field("Offset") String page_no,
                                                     @Field("Local") String lang,
                                                     @Field("category_id") String category_id);


    @FormUrlEncoded
    @POST("videoDetail")
    Call<VideosDetailModel> postDetailVideosData(@Field("user_id") String user_id,
                                                 @Field("video_id") String video_id,
                                                 @Field("Local") String local);

    /**
     * Combines the paging fields with api_key and user_id.
     */
    @FormUrlEncoded
    @POST("nutritions")
    Call<NutritionModel> postNutritionData(@Field("Limit") String limit,
                                           @Field("Offset") String page_no,
                                           @Field("Local") String lang,
                                           @Field("api_key") String api_key,
                                           @Field("user_id") String user_id);

    /**
     * Sends signed_data and signature together with type and device_type to the path applePay; the
     * server receives that path, whatever the Java method is called.
     */
    @FormUrlEncoded
    @POST("applePay")
    Call<ResponseBase> postGooglePlay(@Field("user_id") String user_id,
                                      @Field("signed_data") String signed_data,
                                      @Field("type") String type,
                                      @Field("api_key") String api_key,
                                      @Field("signature") String signature,
                                      @Field("device_type") String device_type);

    /**
     * Save or update gcm token of devices
     *
     * @param user_id
     * @param device_type
     * @param device_token
     * @param app_type
     * @param app_version
     * @return {@link ResponseBase}
     */
    @FormUrlEncoded
    @POST("deviceToken")
    Call<ResponseBase> postGcmToken(@Field("user_id") String user_id,
                                    @Field("device_type") String device_type,
                                    @Field("device_token") String device_token,
                                    @Field("app_type") String app_type,
                                    @Field("app_version") String app_version);

    /**
     * Answers with a CouponModel rather than ResponseBase; the coupon_code argument is sent as
     * code.
     */
    @FormUrlEncoded
    @POST("applyCoupon")
    Call<CouponModel> postCouponCode(@Field("user_id") String user_id,
                                     @Field("code") String coupon_code,
                                     @Field("Local") String local,
                                     @Field("api_key") String api_key
    );

    /**
     * Each map entry becomes a form field named by its key; Retrofit throws
     * IllegalArgumentException for a null map, key or value.
     */
    @FormUrlEncoded
    @POST("addPremiumUser")
    Call<LoginModel> postPremiumUser(@FieldMap Map<String, String> fields);

}
