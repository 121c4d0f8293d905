/*
 * Wraps one private SharedPreferences file behind a lazily created singleton, with typed get and
 * set helpers and methods that store models as Gson JSON strings under AppConstants keys.
 * initiateSharedPreferences must run before any other instance method, because every helper uses
 * the sharedPreferences field, which stays null until then. Each save method serialises its model
 * and writes it through setStringInPreferences; the matching get method reads the string back and
 * parses it into the model class. Login and premium user models share one key, so whichever was
 * saved last is what getUserLoginModelFromPreferences parses.
 */
package fitnessapp.barqapps.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import fitnessapp.barqapps.models.Goals.GoalsModel;
import fitnessapp.barqapps.models.featuredvideos.FeaturedVideosModel;
import fitnessapp.barqapps.models.freevideos.FreeVideosModel;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.premiumuser.PremiumUserModel;

public class SharedPreferenceManager {

    private static final String EMPTY_STRING = "";
    /**
     * Name of the preferences file that initiateSharedPreferences opens.
     */
    private String storeSharedPreferences = "ae";
    public SharedPreferences sharedPreferences;
    private static SharedPreferenceManager instance;

    private SharedPreferenceManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards; it has no
     * preferences until initiateSharedPreferences is called on it.
     */
    public static SharedPreferenceManager getSharedInstance() {
        if (instance == null) {
            instance = new SharedPreferenceManager();
        }
        return instance;
    }

    /**
     * Calling this again only reassigns the field, since the file name stays the same.
     */
    public void initiateSharedPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(storeSharedPreferences, Context.MODE_PRIVATE);
    }

    /**
     * Each setter applies one change with commit(), which writes synchronously and returns whether
     * the write succeeded.
     */
    public boolean setStringInPreferences(final String key, final String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public boolean setIntInPreferences(final String key, final int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public String getStringFromPreferances(final String key) {
        return sharedPreferences.getString(key, EMPTY_STRING);
    }

    /**
     * A missing key reads as 0, so a stored 0 cannot be told apart from no value.
     */
    public int getIntFromPreferences(final String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public boolean setBooleanInPreferences(final String key, final boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public boolean getBooleanFromPreferences(final String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean setLongInPreferences(final String key, final long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * A missing key reads as -1.
     */
    public long getLongFromPreferences(final String key) {
        return sharedPreferences.getLong(key, -1);
    }


    /**
     * Save free videos model in shared preferences
     *
     * @param modelFreeVideos {@link FreeVideosModel}
     */
    public void saveFreeVideosModel(final FreeVideosModel modelFreeVideos) {
        // A null model returns without writing, so any earlier JSON under the key is kept.
        if (null == modelFreeVideos) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(modelFreeVideos);
        setStringInPreferences(AppConstants.SharedPreferenceKeys.FREE_VIDEOS.getKey(), json.toString());
    }

    /**
     * Retrieve {@link FreeVideosModel} from preferences
     *
     * @return {@link FreeVideosModel}
     */
    public FreeVideosModel getFreeVideosFromPreferences() {
        Gson gson = new Gson();
        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.FREE_VIDEOS.getKey());
        // Parses whatever string is stored under the key; malformed JSON makes Gson throw
        // JsonSyntaxException.
        FreeVideosModel modelFreeVideos = gson.fromJson(json, FreeVideosModel.class);
        return modelFreeVideos;
    }

    /**
     * Save featured videos model in shared preferences
     *
     * @param modelFeaturedVideos {@link FeaturedVideosModel}
     */
    public void saveFeaturedVideosModel(final FeaturedVideosModel modelFeaturedVideos) {
        if (null == modelFeaturedVideos) {
            return;
        }

        Gson gson = new Gson();
        String json = gson.toJson(modelFeaturedVideos);
        setStringInPreferences(AppConstants.SharedPreferenceKeys.FEATURED_VIDEOS.getKey(), json.toString());
    }

    /**
     * Retrieve {@link FeaturedVideosModel} from preferences
     *
     * @return {@link FeaturedVideosModel}
     */
    public FeaturedVideosModel getFeaturedVideosFromPreferences() {
        Gson gson = new Gson();
        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.FEATURED_VIDEOS.getKey());
        FeaturedVideosModel modelFreeVideos = gson.fromJson(json, FeaturedVideosModel.class);
        return modelFreeVideos;
    }


    /**
     * Clear all stored data, including the user model, from shared preferences
     */
    public void clearUserModelFromPreferences() {
        // clear() marks every key for removal when the editor commits, so the commit below drops
        // all stored values, not only the login entries.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        String loginKey = getStringFromPreferances(AppConstants.SharedPreferenceKeys.LOGIN_MODEL.getKey());
        String pass = getStringFromPreferances(AppConstants.SharedPreferenceKeys.PASS.getKey());
        editor.remove(pass);
        editor.remove(loginKey);
        editor.commit();
    }


    public void saveNotificationsCount(int notificationsCount) {
        // Uses the literal key notificationsCount rather than an AppConstants key;
        // getNotificationsCount reads 0 when nothing has been saved.
        setIntInPreferences("notificationsCount", notificationsCount);
    }

    public int getNotificationsCount() {
        return getIntFromPreferences("notificationsCount");
    }


    public boolean setFloatInPreferences(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public float getFloatFromPreferences(String key) {
        // A missing key reads as -1f.
        return sharedPreferences.getFloat(key, -1);
    }

    /**
     * Save login model in shared preferences
     *
     * @param userModel {@link LoginModel}
     */
    public void saveLoginModel(final LoginModel userModel) {
        if (null == userModel)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        setStringInPreferences(AppConstants.SharedPreferenceKeys.LOGIN_MODEL.getKey(), json.toString());
    }

    /**
     * Save premium user model in shared preferences under the login model key
     *
     * @param userModel {@link PremiumUserModel}
     */
    public void savePremiumUserModel(final PremiumUserModel userModel) {
        if (null == userModel)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        // Overwrites any saved LoginModel; when getUserLoginModelFromPreferences later parses this
        // JSON as LoginModel, fields with matching names carry over and Gson ignores the rest.
        setStringInPreferences(AppConstants.SharedPreferenceKeys.LOGIN_MODEL.getKey(), json.toString());
    }

    /**
     * @return {@link LoginModel}
     */
    public LoginModel getUserLoginModelFromPreferences() {
        Gson gson = new Gson();
        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.LOGIN_MODEL.getKey());
        LoginModel modelLogin = gson.fromJson(json, LoginModel.class);
        return modelLogin;
    }


    /**
     * Save Goals model in preference
     *
     * @param goalsModel {@link GoalsModel}
     */
    public void saveGoals(final GoalsModel goalsModel) {
        if (null == goalsModel)
            return;
        Gson gson = new Gson();
        String json = gson.toJson(goalsModel);
        setStringInPreferences(AppConstants.SharedPreferenceKeys.GOALS_MODEL.getKey(), json.toString());
    }

    /**
     * @return {@link GoalsModel}
     */
    public GoalsModel getGoalsModelFromPreferences() {
        Gson gson = new Gson();
        String json = getStringFromPreferances(AppConstants.SharedPreferenceKeys.GOALS_MODEL.getKey());
        // The result is parsed as GoalsModel from the goalsModel key, the same key saveGoals
        // writes.
        GoalsModel modelLogin = gson.fromJson(json, GoalsModel.class);
        return modelLogin;
    }

}
