/*
 * Gathers helpers behind one instance bound to the application context. Language state lives in
 * SharedPreferenceManager: isArabic reads one flag, while setArabic and setEnglish write both
 * flags and then apply, through LocaleHelper, the language that getCurrentLang picks. getUrlToFile
 * relaxes the thread policy and downloads on the calling thread, then leaves its file in
 * ApplicationData.file. createTempFile asks createEmptyFile for a file name before writing a
 * bitmap into it.
 */
package fitnessapp.barqapps.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import fitnessapp.barqapps.ApplicationData;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.singleton.Singleton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * App-wide helpers: language, permissions, files, keyboard, messages and small rules.
 */
public class Fitness24Utils {

    /**
     * Milliseconds in one hour, the limit that isMoreThanOneHours compares against.
     */
    private static final long ONE_HOUR = 60 * 60 * 1000;
    /**
     * The shared instance, replaced whenever a caller's application context differs from the one
     * it holds.
     */
    private static Fitness24Utils appUtils;
    private final Context context;

    private Fitness24Utils(Context context) {
        // Keeping the application context rather than the caller's means the instance does not
        // hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized Fitness24Utils getAppUtils(Context context) {
        // Contexts are compared by reference, so callers within one application context keep
        // getting the same instance.
        if (appUtils == null || appUtils.context != context.getApplicationContext()) {
            appUtils = new Fitness24Utils(context);
        }
        return appUtils;
    }

    /**
     * Lets the main thread do network and disk work (getUrlToFile downloads in place).
     */
    public void ThreadPolicy() {
        // permitAll lifts every thread-policy check for the calling thread only, so later network
        // or disk work on that thread is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }

    public String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives the empty string instead of an exception.
            return "";
        }
    }

    /**
     * True when the permission is held; otherwise it is requested with the code and false is
     * returned, so the caller goes on in onRequestPermissionsResult.
     */
    public boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    /**
     * A new empty file for a camera photo, under the app's external pictures folder.
     */
    public File createEmptyFile() {
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // cache directory is used then.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The result of mkdirs is ignored, because it also returns false when the folder already
        // exists.
        dir.mkdirs();
        // The name carries the current time in milliseconds, so two calls in the same millisecond
        // get the same name; the file itself is not created here.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG into a new file; null when it can't be written.
     */
    public File createTempFile(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = createEmptyFile();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 out of 100; try-with-resources closes the stream before the file
            // is handed back.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Scales the bitmap down to fit within maxWidth x maxHeight, keeping its aspect ratio.
     */
    public Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        // Because && binds before ||, the two size tests form one case: zero or negative limits,
        // or an image already within both limits, return the same bitmap unchanged.
        if (maxHeight <= 0 || maxWidth <= 0 || image.getWidth() <= maxWidth && image.getHeight() <= maxHeight) {
            return image;
        }
        // The smaller scale factor keeps both sides within bounds: 2000x1000 into 800x800 gives
        // min(0.4, 0.8) = 0.4, so the result is 800x400.
        float ratio = Math.min((float) maxWidth / image.getWidth(), (float) maxHeight / image.getHeight());
        // Each side is rounded to whole pixels, and filtering is on for a smoother downscale.
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * ratio), Math.round(image.getHeight() * ratio), true);
    }

    /**
     * Selects the spinner item whose text equals the value, if there is one.
     */
    public void selectSpinnerValue(Spinner spinner, String value) {
        SpinnerAdapter adapter = spinner.getAdapter();
        // Matching ignores case and the first match wins; when nothing matches, the selection
        // stays as it was.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equalsIgnoreCase(value)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public String getCommaSeparatedGoalsIds(List<String> ids) {
        // Joins with commas and no spaces, so ids 3 and 7 give "3,7".
        return TextUtils.join(",", ids);
    }

    public String getCommaSeparatedGoalsIndex(List<Integer> indexes) {
        // Joins the indexes the same way, each written through its toString.
        return TextUtils.join(",", indexes);
    }

    /**
     * Downloads the image at the url into a file and keeps that file in ApplicationData.file; on a
     * failed download the file stays empty.
     */
    public void getUrlToFile(String url, Activity activity) {
        ThreadPolicy();
        // The name comes from the url's hash, so a repeated url maps to the same file and
        // overwrites it.
        File file = new File(activity.getCacheDir(), "profile_" + Math.abs(url.hashCode()) + ".jpg");
        // The file is published before the download starts, so a reader can see it while it is
        // still being written.
        ApplicationData.file = file;
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, and until then the loop copies up to 8 KB
            // at a time.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int dpToPx(int dp) {
        // Multiplies by the screen density and rounds: 16 dp at density 2.5 gives 40 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Full screen: the status bar is hidden until the user swipes it back.
     */
    public void hideStatusBarOnTouch(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The navigation bar is hidden as well, and IMMERSIVE_STICKY lets a swipe show the bars
        // for a moment without clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public int getStatusBarHeight(Context context) {
        // Looks up the platform's own dimension by name; an id of 0 means there is no such
        // resource, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public boolean hasNavBar(Context context) {
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing resource counts as having no navigation bar.
        return id > 0 && context.getResources().getBoolean(id);
    }

    public int navBarHeight() {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Unlike the two methods above, this one reads the held application context instead of a
        // parameter.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public String getCurrentLang(Context context) {
        // Picks one of Singleton's two language values from the stored flag; anything not marked
        // Arabic is treated as English.
        return isArabic(context) ? Singleton.getInstance().arabic : Singleton.getInstance().english;
    }

    public String getGCMToken() {
        return SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.GCM_TOKEN.getKey());
    }

    public boolean isArabic(Context context) {
        return SharedPreferenceManager.getSharedInstance().getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.LANG_ARABIC.getKey());
    }

    public boolean isEnglish(Context context) {
        return !isArabic(context);
    }

    public void setArabic(Context context) {
        setLanguage(context, true);
    }

    public void setEnglish(Context context) {
        setLanguage(context, false);
    }

    private void setLanguage(Context context, boolean arabic) {
        SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.LANG_ARABIC.getKey(), arabic);
        // Both flags are written together so they always stay opposite; the locale is then applied
        // from the flag just stored.
        SharedPreferenceManager.getSharedInstance().setBooleanInPreferences(AppConstants.SharedPreferenceKeys.LANG_ENGLISH.getKey(), !arabic);
        LocaleHelper.setLocale(context, getCurrentLang(context));
    }

    public boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network, or a network still connecting all count as
        // offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when more than an hour lies between the two times (in milliseconds).
     */
    public boolean isMoreThanOneHours(long now, long previous) {
        // The comparison is strict: exactly 3,600,000 ms apart returns false, while 3,600,001 ms
        // returns true.
        return now - previous > ONE_HOUR;
    }

    public boolean isNullOrEmpty(String s) {
        // Text made only of whitespace counts as empty.
        return s == null || s.trim().isEmpty();
    }

    public void hideKeyBoard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view has to be attached to a window for the
        // keyboard to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyBoard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request, and the keyboard may stay hidden when the view does not
        // have focus.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public boolean isEmailValid(String email) {
        // Null is invalid; otherwise the whole string has to match the platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Opens the page in the given app when it is installed, else in the browser.
     */
    public void openSocialMediaPage(String packageName, String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A launch intent exists only when the package is installed, and only then is the view
        // intent pinned to that app.
        if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            intent.setPackage(packageName);
        }
        if (!(context instanceof Activity)) {
            // An activity started from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When the pinned app cannot open the url, the package is cleared and the intent goes
            // to any app that can handle it, such as a browser.
            context.startActivity(intent.setPackage(null));
        }
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void snakeBar(View view, String message) {
        // Snackbar.make finds a suitable parent starting from the given view, and the message
        // stays up for LENGTH_LONG.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
