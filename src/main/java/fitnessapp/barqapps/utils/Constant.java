package fitnessapp.barqapps.utils;

/**
 * Values shared by the screens and the backend calls.
 */
public class Constant {
    public static final String API_KEY = "fitness-app";
    public static final String DEVICE_TYPE = "android";
    public static final String APP_TYPE = "fitness";
    // No real key: AppsFlyer tracking runs without an account here.
    public static final String AppsFlyer_Device_Key = "";

    public static final String facebookLink = "https://www.facebook.com/fitness.app.example";
    public static final String twitterLink = "https://twitter.com/fitness_app_example";
    public static final String instagramLink = "https://www.instagram.com/fitness.app.example";

    // Request codes for results; 0 and 1 are taken by the camera and gallery pickers.
    public static final int REQUEST_CODE_FINNISH = 100;
    /**
     * Each request code must differ from the others and from 0 and 1, or one result would be taken
     * for another.
     */
    public static final int REQUEST_CODE_PASS = 101;

    // Category ids, in the drawer's order; the challenge screens read 1 as push-ups and 2 as
    // sit-ups.
    public static final int CARDIO = 1;
    public static final int ABS = 2;
    /**
     * Ids are compared by value, so no two categories may share one.
     */
    public static final int BICEPS = 3;
    public static final int CALVES = 4;
    public static final int CHEST = 5;
    public static final int FOREARMS = 6;
    public static final int GLUTES = 7;
    public static final int HAMSTRINGS = 8;
    public static final int LATS = 9;
    public static final int LOWERBACK = 10;
    public static final int MIDDLEBACK = 11;
    public static final int QUADS = 12;
    public static final int SHOULDER = 13;
    public static final int TRAPS = 14;
    public static final int TRICEPS = 15;
}
