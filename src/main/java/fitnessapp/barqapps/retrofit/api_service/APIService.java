/*
 * Declares the Retrofit endpoints the app calls: workout plans by gender and level, per-user
 * plan-day progress, challenge creation and the marking of sets, days and levels, FAQ questions
 * and their ratings, premium signup, and number verification and unsubscribe at caller-supplied
 * URLs. Each method only builds an unexecuted Call, which the caller must run with execute or
 * enqueue. Relative paths resolve against the base URL the interface is created with. A path that
 * begins with a slash resolves against the host root instead.
 */
package fitnessapp.barqapps.retrofit.api_service;

import fitnessapp.barqapps.models.challenge.ChallengePayload;
import fitnessapp.barqapps.models.challengeid.ChallengeIdModel;
import fitnessapp.barqapps.models.challengeupdate.LevelUpdatePayload;
import fitnessapp.barqapps.models.challengeupdate.days.DatUpdatePayload;
import fitnessapp.barqapps.models.challengeupdate.sets.SetUpdatePayload;
import fitnessapp.barqapps.models.excercisesplans.PayloadExPlans;
import fitnessapp.barqapps.models.faq.Catagories;
import fitnessapp.barqapps.models.faqlikedislike.LikeDislikeResponse;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.numberver.NumberVerification;
import fitnessapp.barqapps.models.plandaysex.PlansPlayLoad;
import fitnessapp.barqapps.models.unsub.UnsubResponse;
import fitnessapp.barqapps.models.updatestaus.PlanDayUpdateStatus;
import fitnessapp.barqapps.models.userplansagainstid.UserPlanDaysAgainstUserID;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface APIService {


    /**
     * The leading slash makes Retrofit drop the base URL's path segment, so this goes to the
     * host's root getPlans. The two values travel as form fields.
     */
    @FormUrlEncoded
    @POST("/getPlans")
    Call<PayloadExPlans> getPlandaysData(@Field("gender")String gender, @Field("level")String level);

    /**
     * Field names are sent exactly as written and mix case, "Status" and "PlanID" against "userID"
     * and "plandayID". Renaming a parameter here is harmless, but changing an annotation string
     * changes the request.
     */
    @FormUrlEncoded
    @POST("updateUserPlanDaysData")
    Call<PlanDayUpdateStatus> updateExcerciseStatus(@Field("userID")String userID, @Field("Status")String status, @Field("plandayID")String plandayID, @Field("PlanID")String planID);

    /**
     * Same userID and PlanID field names as updateExcerciseStatus, so both calls address the same
     * plan record.
     */
    @FormUrlEncoded
    @POST("showAllUserPlanDaysAgainstUserID")
    Call<UserPlanDaysAgainstUserID> getPlanDaysStatus(@Field("userID")String userID,@Field("PlanID")String planID);


    @GET("getChallengeIds")
    Call<ChallengeIdModel> getChallengeId();


    /**
     * Despite the get prefix, this POSTs to a create endpoint with the user and challenge ids as
     * form fields.
     */
    @FormUrlEncoded
    @POST("CreateUserChallengeData")
    Call<ChallengePayload> getChallengePlan(@Field("userID")String userID,@Field("challengeID")String challengeId);



    /**
     * Retrofit substitutes setID into the path and keeps the fixed query status=1 from the
     * annotation. Best_Time goes in the form body.
     */
    @FormUrlEncoded
    @POST("updateUserchallengeLevelDaysSetData/{setID}?status=1")
    Call<SetUpdatePayload> updateChallengeSet(@Path("setID") String setID, @Field("Best_Time") String bestTime);



    /**
     * Without FormUrlEncoded or any body parameter, Retrofit sends this POST with an empty body.
     * Only the path and the fixed status=1 query carry data.
     */
    @POST("updateUserchallengeLevelDaysData/{dayID}?status=1")
    Call<DatUpdatePayload> updateChallengeDay(@Path("dayID") String dayID);


    /**
     * Same shape as updateChallengeDay, one level up: the id goes in the path, and the body is
     * empty.
     */
    @POST("updateUserchallengeLevelData/{levelID}?status=1")
    Call<LevelUpdatePayload> updateChallengeLevel(@Path("levelID")String levelID);


    /**
     * Identical endpoint and fields to getPlandaysData, so the two methods build the same request.
     */
    @FormUrlEncoded
    @POST("/getPlans")
    Call<PayloadExPlans> getExcercisePlans(@Field("gender")String gender, @Field("level")String level);



    /**
     * Fixed relative path with no parameters.
     */
    @GET("1cb5h5")
    Call<PlansPlayLoad> getCatagory2();


    @FormUrlEncoded
    @POST("createPlansDataAgainstUserID")
    Call<PlansPlayLoad> createUserPlan(@Field("gender")String gender, @Field("level")String level,@Field("userID")String userID);

    /**
     * Same endpoint and fields as createUserPlan, so the two methods build the same request.
     */
    @FormUrlEncoded
    @POST("createPlansDataAgainstUserID")
    Call<PlansPlayLoad> getPlandaysData2(@Field("gender")String gender, @Field("level")String level, @Field("userID")String userID);



    /**
     * Overload with no query parameter, which fetches every question.
     */
    @GET("showAllQA")
    Call<Catagories> getCatagory();


    /**
     * The same path as the overload above, with an optional "tagged" query; passing null makes
     * Retrofit omit the query parameter.
     */
    @GET("showAllQA")
    Call<Catagories> getCatagory(@Query("tagged") String query);


    /**
     * The trailing number in the path selects the rating action: 1 here, 2 for dislike, 3 for save
     * and like-to-dislike, 4 for dislike-to-like. Each sends only the post id.
     */
    @FormUrlEncoded
    @POST("updateRating/1")
    Call<LikeDislikeResponse> likePost(@Field("id") String id);

    @FormUrlEncoded
    @POST("updateRating/2")
    Call<LikeDislikeResponse> dislikePost(@Field("id") String id);


    /**
     * Relative, so it resolves under the base URL's path segment, as likeToDislikePost does.
     */
    @FormUrlEncoded
    @POST("updateRating/3")
    Call<LikeDislikeResponse> savePost(@Field("id") String id);


    @FormUrlEncoded
    @POST("updateRating/4")
    Call<LikeDislikeResponse> dislikeToLikePost(@Field("id") String id);

    @FormUrlEncoded
    @POST("updateRating/3")
    Call<LikeDislikeResponse> likeToDislikePost(@Field("id") String id);


    /**
     * All four values go as form fields. The phone number appears both as phone_num and msisdn
     * when the caller passes it twice.
     */
    @FormUrlEncoded
    @POST("addPremiumUser")
    Call<LoginModel> premiumUserUpdate(@Field("phone_num") String phoneNum, @Field("device_token") String deviceToken,
                                       @Field("api_key") String apiKey,
                                       @Field("msisdn") String msisdn);


    /**
     * With Url, an absolute string replaces the base URL entirely, and a relative one resolves
     * against it. This POST carries no body.
     */
    @POST
    Call<NumberVerification> getNumberVerify(@Url String url);


    /**
     * Same Url rule as getNumberVerify, but sent as a GET.
     */
    @GET
    Call<UnsubResponse> unsubNumber(@Url String url);



}
