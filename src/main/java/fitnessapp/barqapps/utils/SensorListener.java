package fitnessapp.barqapps.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Counts steps: the step counter reports the steps since boot, and the rise between two readings
 * is added to the day on which it is seen. The steps are kept per day ("yyyy-MM-dd").
 */
public class SensorListener extends Service implements SensorEventListener {

    private static final String PREFS = "steps";
    private static final String LAST_COUNT = "last_count";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step counter nothing is registered, and no steps are ever counted.
        if (sensor != null) {
            // Registering the same listener again on a repeated start has no further effect.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        // After killing the service, the system restarts it, and counting resumes from the saved
        // base.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The counter reports a float; steps since boot fit in an int.
        int count = (int) event.values[0];
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        int last = prefs.getInt(LAST_COUNT, -1);
        // The first reading only sets the base; after a reboot the counter starts again from 0.
        int rise = last < 0 ? 0 : count < last ? count : count - last;
        // Steps taken before midnight but reported after it count for the new day, in the device's
        // time zone.
        String today = day(new Date());
        // The base and the day's total are saved in one apply, so they change together.
        prefs.edit().putInt(LAST_COUNT, count).putInt(today, prefs.getInt(today, 0) + rise).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static String day(Date date) {
        // Locale.US keeps ASCII digits, so the keys sort as plain strings in date order.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /**
     * The steps of every day counted so far, oldest day first.
     */
    public static Map<String, Integer> getSteps(Context context) {
        // TreeMap sorts keys as strings, which for yyyy-MM-dd is date order.
        Map<String, Integer> steps = new TreeMap<>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(PREFS, MODE_PRIVATE).getAll().entrySet()) {
            if (!entry.getKey().equals(LAST_COUNT)) {
                // Every key except LAST_COUNT must hold an Integer, or this cast throws.
                steps.put(entry.getKey(), (Integer) entry.getValue());
            }
        }
        return steps;
    }
}
