/*
 * onResume opens the camera, turns on the torch, hooks this activity in as the preview callback
 * and resets the counters. onPause unhooks and releases the camera, so frames only arrive between
 * the two calls. Each frame is reduced by redAverage to one number, which onPreviewFrame compares
 * with the running average kept in the fields average, aboveAverage, beats and windowStart.
 */
package fitnessapp.barqapps.heartbeat;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceView;
import android.widget.TextView;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;

import java.io.IOException;

/**
 * Heart rate from the camera: with a fingertip on the lens and the light on, the red level of the
 * preview rises and falls with each beat. Beats are counted as the red level crosses its running
 * average; every few seconds they give the beats per minute, which are shown and kept.
 */
public class HeartRateMonitor extends AppCompatActivity implements Camera.PreviewCallback {

    /**
     * Beats are scaled to a minute by the real elapsed time, so a window that closes late still
     * gives the right rate.
     */
    private static final long WINDOW_MS = 10000;
    private Camera camera;
    private SurfaceView preview;
    private TextView tvBpm;
    /**
     * -1 means no frame yet; a real red level is never negative because redAverage clamps each
     * pixel.
     */
    private double average = -1;
    private boolean aboveAverage;
    private int beats;
    private long windowStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heart_rate_layout);
        preview = findViewById(R.id.preview);
        tvBpm = findViewById(R.id.tv_bpm);
        findViewById(R.id.backButton).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        camera.setPreviewCallback(this);
        camera.startPreview();
        average = -1;
        beats = 0;
        windowStart = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is removed before release so no frame is delivered to a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        double red = redAverage(data, size.width, size.height);
        if (average < 0) {
            average = red;
            return;
        }
        // Moving average that weights the new frame by 0.1: an average of 150 and a red level of
        // 160 give 151.
        average = average * 0.9 + red * 0.1;
        if (red > average) {
            aboveAverage = true;
        } else if (aboveAverage && red < average) {
            aboveAverage = false;
            beats++;
        }
        long elapsed = SystemClock.elapsedRealtime() - windowStart;
        if (elapsed >= WINDOW_MS) {
            // Example: 12 beats over 10200 ms give 12 * 60000 / 10200 = 70.6, shown as 71.
            int bpm = (int) Math.round(beats * 60000.0 / elapsed);
            tvBpm.setText(getString(R.string.bpm, bpm));
            SharedPreferenceManager.getSharedInstance().setIntInPreferences(AppConstants.SharedPreferenceKeys.PULSE_RATE.getKey(), bpm);
            beats = 0;
            windowStart += elapsed;
        }
    }

    /**
     * The average red level (0-255) of an NV21 preview frame.
     */
    static double redAverage(byte[] yuv, int width, int height) {
        int frameSize = width * height;
        long sum = 0;
        for (int j = 0; j < height; j++) {
            // NV21 stores the full Y plane first, then interleaved V/U bytes with one row for
            // every two pixel rows, hence row j >> 1.
            int uvp = frameSize + (j >> 1) * width;
            for (int i = 0; i < width; i++) {
                int y = (0xff & yuv[j * width + i]) - 16;
                // i & ~1 picks the even byte of the V/U pair, which is V; U does not enter the red
                // channel.
                int v = (0xff & yuv[uvp + (i & ~1)]) - 128;
                // BT.601 conversion to red, clamped to 0-255 on the next line.
                int r = (int) (1.164 * Math.max(y, 0) + 1.596 * v);
                sum += Math.max(0, Math.min(255, r));
            }
        }
        return (double) sum / frameSize;
    }
}
