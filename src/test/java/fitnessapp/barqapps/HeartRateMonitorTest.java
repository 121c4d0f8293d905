/*
 * Walks the heart-rate flow. A tap on home's heartbeat icon triggers a camera permission request,
 * and the test grants it and delivers the result. It then reads the monitor's private camera by
 * reflection, shrinks the preview and feeds about eleven seconds of synthetic frames pulsing at
 * 1.2 Hz. The rate shown on screen must equal the one saved in shared preferences and lie within 6
 * of 72.
 */
package fitnessapp.barqapps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import fitnessapp.barqapps.heartbeat.HeartRateMonitor;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HeartRateMonitorTest extends AppTestBase {

    @Test
    public void homeAsksForTheCameraThenAPulsingRedGivesItsRate() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.iv_heartbeat).performClick();
        settle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // The grant is recorded on the application before the result is delivered, so a permission
        // check made while handling the result sees CAMERA as granted.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.onRequestPermissionsResult(112, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        HeartRateMonitor monitor = next(home, HeartRateMonitor.class);

        // Reflection gives the same Camera instance the monitor opened, so the frames below reach
        // the preview callback the monitor registered.
        java.lang.reflect.Field opened = HeartRateMonitor.class.getDeclaredField("camera");
        opened.setAccessible(true);
        Camera camera = (Camera) opened.get(monitor);
        Camera.Parameters parameters = camera.getParameters();
        // At 16x12 each NV21 frame is 288 bytes: 192 luma bytes followed by 96 chroma bytes.
        parameters.setPreviewSize(16, 12);
        camera.setParameters(parameters);
        // A fingertip over the light at 72 beats per minute: the red level pulses 1.2 times a second.
        long start = SystemClock.elapsedRealtime();
        // There are 331 frames 33 ms apart, spanning 330 * 33 = 10,890 ms of simulated time, which
        // is about 13 beats at 1.2 per second.
        for (int frame = 0; frame <= 330; frame++) {
            double t = (SystemClock.elapsedRealtime() - start) / 1000.0;
            byte[] yuv = new byte[16 * 12 * 3 / 2];
            // Luma swings between 80 and 160 around 120. For example, at t = 0.208 s the sine is
            // 1, giving 160, which is stored as a signed byte but reads as 160 unsigned.
            java.util.Arrays.fill(yuv, 0, 16 * 12, (byte) (120 + 40 * Math.sin(2 * Math.PI * 1.2 * t)));
            // The chroma half of the frame is held at 200 for every frame, so only the luma
            // varies.
            java.util.Arrays.fill(yuv, 16 * 12, yuv.length, (byte) 200);
            shadowOf(camera).invokePreviewCallback(yuv);
            // Moves Robolectric's SystemClock forward, which is what elapsedRealtime reads, so t
            // advances by 33 ms per frame, about 30 frames a second.
            ShadowSystemClock.advanceBy(Duration.ofMillis(33));
        }
        String shown = ((TextView) monitor.findViewById(R.id.tv_bpm)).getText().toString();
        int bpm = SharedPreferenceManager.getSharedInstance().getIntFromPreferences(AppConstants.SharedPreferenceKeys.PULSE_RATE.getKey());
        assertEquals(bpm + " beats per minute", shown);
        // Accepts any measured rate from 66 to 78.
        assertTrue("measured " + bpm, Math.abs(bpm - 72) <= 6);
    }
}
