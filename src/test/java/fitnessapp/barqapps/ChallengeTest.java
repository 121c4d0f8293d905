package fitnessapp.barqapps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push-up challenge from the drawer: walkthrough, today's sets counted by the proximity
 * sensor, the finished day, the next visit, and a done day replayed from the levels.
 */
public class ChallengeTest extends AppTestBase {

    private SensorManager sensors;
    private Sensor proximity;

    private String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ChallengeActivity openPushUps(HomeActivity home) {
        ExpandableListView drawer = home.findViewById(R.id.contractor_expandable);
        drawer.expandGroup(4);
        drawer.performItemClick(drawer.getExpandableListAdapter().getChildView(4, 0, false, null, drawer), 5, 0);
        return next(home, ChallengeActivity.class);
    }

    private void reps(int count) {
        for (int i = 0; i < count; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).setTimestamp(1).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).setTimestamp(2).build());
        }
        settle();
    }

    @Test
    public void todaysSetsAreCountedAndTheDayIsDoneThenReplayedFromTheLevels() throws Exception {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensors).addSensor(proximity);
        signIn("ann@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        ChallengeActivity challenge = openPushUps(home);
        assertEquals("Start Push-up Challenge", text(challenge, R.id.challengebtn));
        challenge.openInfoFragementChallenges(null);
        settle();
        DialogFragment walkthrough = (DialogFragment) challenge.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
        assertEquals(5, ((ViewPager) walkthrough.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        walkthrough.dismiss();

        challenge.findViewById(R.id.challengebtn).performClick();
        ChallengeActivityNext today = next(challenge, ChallengeActivityNext.class);
        assertEquals("Level 1", text(today, R.id.level_value));
        today.startChallengeExcercise(null);
        ChallengeExcercise exercise = next(today, ChallengeExcercise.class);
        assertEquals("6", text(exercise, R.id.countertv));
        reps(6);
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.restLinear).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("7", text(exercise, R.id.countertv));
        reps(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        reps(8);
        assertTrue(exercise.findViewById(R.id.completebtn).isEnabled());
        exercise.findViewById(R.id.completebtn).performClick();
        settle();
        assertTrue(exercise.isFinishing());

        // The next visit starts at day 2.
        shadowOf(Looper.getMainLooper()).idle();
        home = start(HomeActivity.class);
        challenge = openPushUps(home);
        challenge.findViewById(R.id.challengebtn).performClick();
        today = next(challenge, ChallengeActivityNext.class);
        assertEquals("Level 1", text(today, R.id.level_value));
        assertEquals("7 8 9", text(today, R.id.pushupsetsfortodayValue).trim());
        today.moveToChallengeLevel(null);
        ChallengeLevel levels = next(today, ChallengeLevel.class);
        ViewGroup days = levels.findViewById(R.id.linear_listview);
        assertEquals(View.INVISIBLE, days.getChildAt(0).findViewById(R.id.lockScreen).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(2).findViewById(R.id.lockScreen).getVisibility());
        days.getChildAt(0).performClick();
        exercise = next(levels, ChallengeExcercise.class);
        assertEquals("Push-up sets for today 1", text(exercise, R.id.set_today));
    }
}
