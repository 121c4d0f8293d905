package fitnessapp.barqapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ExpandableListView;

import backend.Backend;

import com.sun.net.httpserver.HttpServer;

import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.retrofit.RestClient;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.retrofit.api_service.RetrofitClient;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend replacement on a free port of this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Maps each screen started here to its controller, so controller(screen) can pause, recreate
     * or destroy it later. Static, so it is cleared after each test.
     */
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    protected Backend backend;
    private HttpServer errors;
    /**
     * Static and shared across tests; it holds what online(false) saved for online(true).
     */
    private static NetworkInfo network;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, read back through port().
        backend = Backend.start(0);
        answerFromBackend();
    }

    @After
    public void stopBackend() {
        // api.host is process-wide and would otherwise point the next test at a stopped server.
        System.clearProperty("api.host");
        CONTROLLERS.clear();
        backend.stop();
        // Only tests that called answerWithServerErrors have this server.
        if (errors != null) {
            errors.stop(0);
        }
    }

    /** Points the app at a server that answers every request with an error status and no body. */
    protected void answerWithServerErrors() throws IOException {
        // Port 0: any free port, bound to loopback only.
        errors = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        errors.createContext("/", exchange -> {
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        errors.start();
        System.setProperty("api.host", "http://127.0.0.1:" + errors.getAddress().getPort());
    }

    /** Takes the device off the network (false), or puts it back on the network it had (true). */
    public static void online(boolean on) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is saved only when going offline. A second online(false) in a row first
        // saves the null it set, and online(true) then stays offline.
        if (!on) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
    }

    /** Points the app back at the backend replacement. */
    protected void answerFromBackend() {
        System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
    }

    /**
     * Runs the main looper until no call to the backend is in flight, its answers have been
     * handled and nothing new arrives.
     */
    public static void settle() {
        int quiet = 0;
        // Needs three quiet rounds in a row, 20 ms apart, so an answer arriving on a network
        // thread between rounds is still handled. Gives up without failing after 500 rounds, at
        // least 10 s of sleeping.
        for (int i = 0; i < 500 && quiet < 3; i++) {
            // Sampled before idle() runs, so a round that had work to run never counts as quiet.
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle() && inFlight() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * A user registered with the backend (premium when a code the test registered was applied)
     * and signed in as the login screen leaves it: the login model saved.
     */
    protected LoginModel signIn(String email, boolean premium) throws Exception {
        NetworkPostServices api = new RestClient().createService(NetworkPostServices.class);
        // Multipart fields in the order postRegisteredUserData takes them; the eleventh is left
        // null.
        api.postRegisteredUserData(part("key"), part(email), part("secret1"), part("android"), part(""), part("01-12-2026"), part("2"),
                part("60"), part("165"), part("1,3"), null, part("Ann"), part(""), part(""), part("0,2")).execute();
        LoginModel login = api.postLoginData("key", email, "secret1", "android", "").execute().body();
        if (premium) {
            // Registered with the backend before it is applied; one code per email keeps users
            // apart.
            backend.registerCoupon("CODE-" + email);
            api.postCouponCode(login.getPayload().getUser().getId(), "CODE-" + email, "en", "key").execute();
            // Logs in again so the saved model carries the premium state the coupon gave.
            login = api.postLoginData("key", email, "secret1", "android", "").execute().body();
        }
        // Saved as the login screen leaves it, so screens started afterwards find a user.
        SharedPreferenceManager.getSharedInstance().saveLoginModel(login);
        return login;
    }

    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    private static int inFlight() {
        // Sums running calls of both clients the app uses; RestClient's Retrofit may not exist
        // yet. Calls still queued in a dispatcher are not counted.
        int calls = ((OkHttpClient) RetrofitClient.getClient(ApiUtils.BASE_URL).callFactory()).dispatcher().runningCallsCount();
        if (RestClient.retrofit() != null) {
            calls += ((OkHttpClient) RestClient.retrofit().callFactory()).dispatcher().runningCallsCount();
        }
        return calls;
    }

    /** Taps a group of Home's drawer. */
    public static void openDrawerGroup(HomeActivity home, int group) {
        ExpandableListView drawer = home.findViewById(R.id.contractor_expandable);
        // Clicks the group's own view, with position and id both set to the group index.
        drawer.performItemClick(drawer.getExpandableListAdapter().getGroupView(group, false, null, drawer), group, group);
    }

    /**
     * Picks an image in the photo dialog's gallery item, and returns it to the screen as Android's
     * picker would.
     */
    public static void pickFromGallery(Activity screen, String uri) {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Uri picked = Uri.parse(uri);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 32x32 PNG, so the screen can decode what it reads from the picked URI.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registered before the result arrives, so the screen's read of the URI finds these bytes.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        // Answers the intent the gallery item started, with the picked URI as data.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() brings the screen through create, start and resume to visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Kept so controller(screen) finds it later in this test.
        CONTROLLERS.put(controller.get(), controller);
        // Waits for the calls the screen made while coming up.
        settle();
        return controller.get();
    }

    /** What started this screen: it pauses, resumes, remakes or ends the screen as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> controller(T screen) {
        // Null for a screen not started through start or next in this test.
        return (ActivityController<T>) CONTROLLERS.get(screen);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, null);
    }

    /**
     * The screen that the given one started last, started as Android would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Takes the intent off the started queue, so the next call sees the one started after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Started with the app's own intent, so its extras reach the screen.
        return start(screen, intent);
    }
}
