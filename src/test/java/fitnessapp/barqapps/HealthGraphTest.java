/*
 * Feeds three cumulative step-counter readings to the SensorListener service through a fake
 * sensor, then opens the home screen and checks that the total, today's steps, the average and the
 * weekly caption all show the gain between the first and last readings. The service has to be
 * running before any reading is sent.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import fitnessapp.barqapps.utils.SensorListener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HealthGraphTest extends AppTestBase {

    /**
     * Sends one step-counter event whose only value is the cumulative count, with a fixed
     * timestamp of 1, to every listener registered on the shadowed manager.
     */
    private static void steps(SensorManager sensors, Sensor counter, int count) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{count}).setTimestamp(1).build());
    }

    @Test
    public void countedStepsShowOnHomesHealthGraph() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // Created and started before the events below, because sendSensorEventToListeners reaches
        // only listeners that are already registered.
        Robolectric.buildService(SensorListener.class).create().startCommand(0, 1);
        steps(sensors, counter, 5000);
        steps(sensors, counter, 5200);
        // The gain is 5450 - 5000 = 450, which is the figure every view below is expected to show.
        steps(sensors, counter, 5450);

        HomeActivity home = start(HomeActivity.class);
        assertEquals("450", ((TextView) home.findViewById(R.id.total)).getText().toString());
        assertEquals("450", ((TextView) home.findViewById(R.id.steps)).getText().toString());
        assertEquals("450", ((TextView) home.findViewById(R.id.average)).getText().toString());
        assertEquals("This week: 450 steps", ((TextView) home.findViewById(R.id.tv_weekly_graph)).getText().toString());
    }
}
