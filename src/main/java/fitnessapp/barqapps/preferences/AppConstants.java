/*
 * Holds the preference key strings: an enum whose constants each map to the stored key that getKey
 * returns, and four static string keys used as plain names.
 */
package fitnessapp.barqapps.preferences;

public class AppConstants {


    public enum SharedPreferenceKeys {
        FREE_VIDEOS("freeVideos"),
        FEATURED_VIDEOS("featuredVideos"),
        DASHBOARD_REFRESH_DB_TIME("refreshTime"),
        LOGIN_MODEL("loginModel"),
        PASS("pass"),
        GOALS_MODEL("goalsModel"),
        SAVE_HASH_INDEX("index"),
        SAVE_FILE("file"),
        SAVE_FILE_NAME("file_name"),
        LANG_ARABIC("arabic"),
        LANG_ENGLISH("english"),
        VALUE_NOTI("notification"),
        PREMIUM("is_premium"),
        SDK("is_sdk"),
        SPLASH_SCREEN("shown"),
        PULSE_RATE("pulse_rate"),
        GCM_TOKEN("gcm_token"),
        ACTIVE_SMS("active");

        private String value;

        SharedPreferenceKeys(String value) {
            this.value = value;
        }

        /**
         * SharedPreferenceManager passes these values as the SharedPreferences keys for its JSON
         * models; for example, LOGIN_MODEL yields "loginModel", which is both the key written by
         * saveLoginModel and the key read back by getUserLoginModelFromPreferences.
         */
        public String getKey() {
            return value;
        }
    }

    public static String KEY_IS_OPEN_BILLING_ACTIVITY = "KEY_IS_OPEN_BILLING_ACTIVITY";
    public static String KEY_DEEPLINK_REFERRER = "KEY_DEEPLINK_REFERRER";
    public static String KEY_IS_DEEPLINK_USER = "KEY_IS_DEEPLINK_USER";
    public static String MOBILE_NUMBER = "MOBILE_NUMBER";
}
