/*
 * Walks the push-up challenge from end to end. A shadow proximity sensor is registered, and reps()
 * sends far-then-near readings, one pair per push-up, then settles. The test opens the challenge
 * from drawer group 4 and checks that the info box survives recreation and that the walkthrough
 * has five pages. It then runs day 1's sets of 6, 7 and 8 by moving the main looper's clock
 * through 20-second sets and 11-second rests. Next come the stored set times, the stopwatch after
 * stopping and training on, and the next visit at day 2. Last, the test checks that a destroyed
 * exercise screen stops its timers.
 */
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
import java.util.List;

import fitnessapp.barqapps.models.challenge.SetsDatum;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push-up challenge from the drawer: walkthrough, today's sets counted by the proximity
 * sensor, the finished day, the next visit, and a done day replayed from the levels.
 */
public class ChallengeTest extends AppTestBase {

    /**
     * Set at the start of the test and used by reps to send readings to every registered listener.
     */
    private SensorManager sensors;
    private Sensor proximity;

    private String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Expands the challenges group, taps its first child and returns the ChallengeActivity it
     * started.
     */
    private ChallengeActivity openPushUps(HomeActivity home) {
        ExpandableListView drawer = home.findViewById(R.id.contractor_expandable);
        drawer.expandGroup(4);
        // Flat position 5: the group rows 0 to 4 come first, and the first child of the expanded
        // group 4 follows them.
        drawer.performItemClick(drawer.getExpandableListAdapter().getChildView(4, 0, false, null, drawer), 5, 0);
        return next(home, ChallengeActivity.class);
    }

    private void reps(int count) {
        for (int i = 0; i < count; i++) {
            // A far reading of 5 and then a near reading of 0 make one push-up. The timestamps
            // stay fixed, since only the order of values matters to the count.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5}).setTimestamp(1).build());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0}).setTimestamp(2).build());
        }
        // Runs whatever the counted push-ups posted, including backend calls, before the caller
        // checks the screen.
        settle();
    }

    @Test
    public void todaysSetsAreCountedAndTheDayIsDoneThenReplayedFromTheLevels() throws Exception {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // The sensor is added to the shadow SensorManager before any screen opens, so it is
        // present when the exercise screen looks for a proximity sensor.
        shadowOf(sensors).addSensor(proximity);
        // The user's id is kept to read the stored challenge plan back from the backend later.
        String userId = signIn("ann@mail.example", false).getPayload().getUser().getId();
        HomeActivity home = start(HomeActivity.class);
        ChallengeActivity challenge = openPushUps(home);
        assertEquals("Start Push-up Challenge", text(challenge, R.id.challengebtn));
        // The info box comes back when the screen is made again, as after a rotation.
        challenge.appearInfoBox(null);
        settle();
        // recreate destroys and rebuilds the screen as a rotation would; controller returns the
        // ActivityController that AppTestBase.start kept for it.
        challenge = controller(challenge).recreate().get();
        settle();
        // The info box sits in the platform fragment manager under txn_tag, while the walkthrough
        // below sits in the support manager under FragmentDialog.
        assertNotNull(challenge.getFragmentManager().findFragmentByTag("txn_tag"));
        challenge.openInfoFragementChallenges(null);
        settle();
        DialogFragment walkthrough = (DialogFragment) challenge.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
        assertEquals(5, ((ViewPager) walkthrough.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        walkthrough.dismiss();

        challenge.findViewById(R.id.challengebtn).performClick();
        ChallengeActivityNext today = next(challenge, ChallengeActivityNext.class);
        // A user who has not done the challenge yet starts at level 1.
        assertEquals("Level 1", text(today, R.id.level_value));
        today.startChallengeExcercise(null);
        ChallengeExcercise exercise = next(today, ChallengeExcercise.class);
        // The first set of day 1 asks for 6 push-ups.
        assertEquals("6", text(exercise, R.id.countertv));
        Duration set = Duration.ofSeconds(20), rest = Duration.ofSeconds(11);
        // Moves the looper's fake clock 20 seconds through the set, so the set's time has run
        // before the push-ups arrive.
        shadowOf(Looper.getMainLooper()).idleFor(set);
        reps(6);
        // The sixth push-up ends the set, and the rest panel shows.
        assertEquals(View.VISIBLE, exercise.findViewById(R.id.restLinear).getVisibility());
        // Near readings while resting count nothing.
        reps(2);
        // Once the 11-second rest has passed, the counter shows the next set's target of 7. The
        // two readings sent during the rest left it unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(rest);
        assertEquals("7", text(exercise, R.id.countertv));
        shadowOf(Looper.getMainLooper()).idleFor(set);
        reps(7);
        shadowOf(Looper.getMainLooper()).idleFor(rest);
        shadowOf(Looper.getMainLooper()).idleFor(set);
        reps(8);
        // After the third set of 8, the complete button is enabled.
        assertTrue(exercise.findViewById(R.id.completebtn).isEnabled());
        // Each set reports its own time: the second and the third took as long.
        List<SetsDatum> sets = ApiUtils.getAPIService().getChallengePlan(userId, "1").execute().body().getPayload()
                .getLevelData().get(0).getDaysData().get(0).getSetsData();
        // Sets 2 and 3 both ran through the same 20-second window before their push-ups, so their
        // stored best times must match.
        assertEquals(sets.get(1).getBestTime(), sets.get(2).getBestTime());
        // Stopping, then training on, counts each run of the stopwatch once.
        exercise.finishChallengeLevel(null);
        exercise.findViewById(R.id.keepttrainingex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01:02", text(exercise, R.id.stopWatchTv));
        exercise.findViewById(R.id.completebtn).performClick();
        settle();
        // Completing sends the day to the backend and, once settled, closes the exercise screen.
        assertTrue(exercise.isFinishing());

        // The next visit starts at day 2.
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh HomeActivity shows the state the finished day left behind.
        home = start(HomeActivity.class);
        challenge = openPushUps(home);
        challenge.findViewById(R.id.challengebtn).performClick();
        today = next(challenge, ChallengeActivityNext.class);
        assertEquals("Level 1", text(today, R.id.level_value));
        // Day 2 asks for sets of 7, 8 and 9. trim drops any spacing the screen puts around the
        // list.
        assertEquals("7 8 9", text(today, R.id.pushupsetsfortodayValue).trim());
        today.moveToChallengeLevel(null);
        ChallengeLevel levels = next(today, ChallengeLevel.class);
        ViewGroup days = levels.findViewById(R.id.linear_listview);
        // In the levels list, day 1 (child 0) is unlocked while day 3 (child 2) still shows its
        // lock.
        assertEquals(View.INVISIBLE, days.getChildAt(0).findViewById(R.id.lockScreen).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(2).findViewById(R.id.lockScreen).getVisibility());
        days.getChildAt(0).performClick();
        exercise = next(levels, ChallengeExcercise.class);
        // Tapping the finished day opens an exercise screen for that day's entry.
        assertEquals("Push-up sets for today 1", text(exercise, R.id.set_today));

        // Left while counting, the screen's stopwatch stops; left while resting, so does its
        // countdown.
        assertStopsWhenLeft(exercise);
        // The second replay counts six push-ups first, so the screen is resting, not counting,
        // when it is left.
        days.getChildAt(0).performClick();
        exercise = next(levels, ChallengeExcercise.class);
        reps(6);
        assertStopsWhenLeft(exercise);
    }

    /**
     * Destroys the screen through its controller, notes the stopwatch text, then moves the clock
     * 15 seconds. Any timer still posting updates would change the text and fail the check.
     */
    private void assertStopsWhenLeft(ChallengeExcercise exercise) {
        controller(exercise).pause().stop().destroy();
        String stopped = text(exercise, R.id.stopWatchTv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(stopped, text(exercise, R.id.stopWatchTv));
    }
}
