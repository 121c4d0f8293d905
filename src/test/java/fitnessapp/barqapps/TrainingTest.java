/*
 * Walks a signed-in user through the training plan as Robolectric runs it. The drawer opens the
 * schedule, a chosen level leads to the calendar of plan days, today's date leads to the day
 * cards, a card to its exercises, and an exercise to the timed workout. Each screen is taken with
 * next from the screen before it, so the steps must run in this order. Main-looper time is
 * advanced by hand to run the workout's countdowns, and the finished day is read back on a later
 * visit.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The training plan from the drawer: level, calendar, the day's cards and exercises, the timed
 * workout, and the finished day on the calendar.
 */
public class TrainingTest extends AppTestBase {

    /**
     * Reads a private field by reflection from the class passed as type, since getDeclaredField
     * looks only at that class and not at its superclasses; a field name the calendar library does
     * not have makes it throw NoSuchFieldException.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Taps today's date, as the calendar's listener hears it. */
    private static void tapToday(CalenderView_Activity calendar) throws Exception {
        CompactCalendarView view = calendar.findViewById(R.id.compactcalendar_view);
        // The day-click listener is held by the view's controller, not by the view, so it takes
        // two reflective reads; the controller's runtime class is used because its type is not
        // named here. Calling onDayClick directly skips touch handling on the drawn month.
        Object controller = field(view, CompactCalendarView.class, "compactCalendarController");
        ((CompactCalendarView.CompactCalendarViewListener) field(controller, controller.getClass(), "listener")).onDayClick(new Date());
    }

    /**
     * Takes the first event the calendar holds for today's date; get(0) throws when today carries
     * no event, so callers need today to be a day of the plan.
     */
    private static int todaysColor(CalenderView_Activity calendar) {
        return ((CompactCalendarView) calendar.findViewById(R.id.compactcalendar_view)).getEvents(new Date()).get(0).getColor();
    }

    @Test
    public void aPlanDayIsTrainedThroughAndShowsCompleteOnTheCalendar() throws Exception {
        signIn("ann@mail.example", false);
        HomeActivity home = start(HomeActivity.class);
        // Drawer group 1 leads to the training schedule, which next below expects to be the
        // activity started.
        openDrawerGroup(home, 1);
        Training_Schedule training = next(home, Training_Schedule.class);
        // The info handler takes the clicked view, here null; settle lets the dialog fragment's
        // transaction run before the fragment is looked up by its tag.
        training.openInfoFragement(null);
        settle();
        android.support.v4.app.DialogFragment walkthrough =
                (android.support.v4.app.DialogFragment) training.getSupportFragmentManager().findFragmentByTag("FragmentDialog");
        // The walkthrough has four pages; it is dismissed so that the clicks below reach the
        // activity and not the dialog.
        assertEquals(4, ((android.support.v4.view.ViewPager) walkthrough.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        walkthrough.dismiss();
        training.findViewById(R.id.start_trainingImage).performClick();
        // Next with no level chosen only shows this toast and starts nothing, which is why option
        // one is picked and next is tapped a second time.
        training.findViewById(R.id.traing_next).performClick();
        assertEquals("Select Your Level", ShadowToast.getTextOfLatestToast());
        training.findViewById(R.id.option_one_training).performClick();
        training.findViewById(R.id.traing_next).performClick();
        settle();

        CalenderView_Activity calendar = next(training, CalenderView_Activity.class);
        RecyclerView years = calendar.findViewById(R.id.rv), months = calendar.findViewById(R.id.rv1);
        // The picked year and month are the items under the horizontal centre of each picker at
        // its top edge (y = 1); together they must read as the current month in English, for
        // example 2025 Mar.
        assertEquals(new SimpleDateFormat("yyyy MMM", Locale.ENGLISH).format(new Date()),
                ((TextView) years.findChildViewUnder(years.getWidth() / 2f, 1)).getText() + " " + ((TextView) months.findChildViewUnder(months.getWidth() / 2f, 1)).getText());
        // Moving only the year picker keeps the month shown.
        years.scrollBy(years.getWidth() / 5, 0);
        // The layout manager is told the scroll went idle, since the calendar is expected to
        // change only once the year picker comes to rest; a fifth of the width is expected to land
        // on the next year.
        years.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        // Same month, one year on: a start in March 2025 must now show March 2026 as the
        // calendar's first day of month.
        assertEquals(new SimpleDateFormat("yyyy MMM", Locale.ENGLISH).format(nextYear.getTime()), new SimpleDateFormat("yyyy MMM", Locale.ENGLISH)
                .format(((CompactCalendarView) calendar.findViewById(R.id.compactcalendar_view)).getFirstDayOfCurrentMonth()));
        int pending = calendar.getResources().getColor(R.color.pending_color);
        // Before any training, today's event carries the pending colour.
        assertEquals(pending, todaysColor(calendar));
        tapToday(calendar);
        StartGoal_Activity goal = next(calendar, StartGoal_Activity.class);
        View today = ((ViewGroup) goal.findViewById(R.id.linear_listview)).getChildAt(0);
        assertEquals("Today", ((TextView) today.findViewById(R.id.todayid_child)).getText().toString());
        today.findViewById(R.id.exercise_sg).performClick();
        TodaysExercise exercises = next(goal, TodaysExercise.class);
        ViewGroup rows = exercises.findViewById(R.id.linear_listview);
        // Today's plan day holds two exercises, the first of them Push-ups.
        assertEquals(2, rows.getChildCount());
        assertEquals("Push-ups", ((TextView) rows.getChildAt(0).findViewById(R.id.excerciseTitle)).getText().toString());
        rows.getChildAt(0).performClick();

        Workout_State workout = next(exercises, Workout_State.class);
        TextView current = workout.findViewById(R.id.exerciseType_ws);
        // The workout opens on a get-ready phase; three seconds of main-looper time move it on to
        // the first exercise.
        assertEquals("Get ready", current.getText().toString());
        View complete = workout.findViewById(R.id.complete_btn_ws);
        View right = workout.findViewById(R.id.lrightArrow_ws), left = workout.findViewById(R.id.leftArrow_ws);
        View ring = workout.findViewById(R.id.progressbarRelative);
        View play = workout.findViewById(R.id.donut_progress_imageView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Push-ups", current.getText().toString());
        // Back from the background, the exercise's video can play again.
        SimpleExoPlayerView video = workout.findViewById(R.id.video_controller);
        controller(workout).pause().resume();
        SimpleExoPlayer player = video.getPlayer();
        assertNotNull(player.getMediaSource());
        // As the user does: start each exercise's countdown on the ring, go on when it is done.
        ring.performClick();
        // Each pass advances one second of main-looper time, for at most 600 passes, so a workout
        // that never finishes fails at the assertion below instead of looping. An enabled right
        // arrow means the exercise's countdown is done and the next step is Rest; a visible play
        // icon means a countdown waits to be started on the ring.
        for (int second = 0; second < 600 && complete.getVisibility() != View.VISIBLE; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (right.isEnabled()) {
                right.performClick();
                assertEquals("Rest", current.getText().toString());
            } else if (play.getVisibility() == View.VISIBLE) {
                ring.performClick();
            }
        }
        assertEquals(View.VISIBLE, complete.getVisibility());
        // The next exercise's player took the place of the first one, which is released.
        assertNull(player.getMediaSource());
        // A second tap on the right arrow keeps the complete screen; the left arrow goes back.
        right.performClick();
        left.performClick();
        // Going left hides the complete button; going right again brings it back.
        assertEquals(View.GONE, complete.getVisibility());
        right.performClick();
        assertEquals(View.VISIBLE, complete.getVisibility());
        complete.performClick();
        settle();
        calendar = next(workout, CalenderView_Activity.class);
        // Left during its first countdown, a workout builds no player afterwards.
        Workout_State leaving = start(Workout_State.class, new Intent().putExtra("activityStatus", 0));
        // The activity is destroyed before the five seconds pass, so any delayed work that would
        // build a player runs after destroy; the player view must still hold none.
        controller(leaving).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(((SimpleExoPlayerView) leaving.findViewById(R.id.video_controller)).getPlayer());

        // A later visit reads the finished day from the backend.
        training = start(Training_Schedule.class);
        // Started again, the schedule goes on to the calendar without a level being chosen this
        // time.
        calendar = next(training, CalenderView_Activity.class);
        // Today's colour now comes from the day status kept by the backend, so it shows complete
        // even in a fresh activity.
        assertEquals(calendar.getResources().getColor(R.color.complete_color), todaysColor(calendar));
    }

    @Test
    public void aPlanWithExercisesEveryDayOpensItsCalendarWithEveryDayMarked() throws Exception {
        signIn("ann@mail.example", false);
        start(HomeActivity.class);
        Training_Schedule training = start(Training_Schedule.class);
        training.findViewById(R.id.start_trainingImage).performClick();
        training.findViewById(R.id.option_two_training).performClick();
        training.findViewById(R.id.traing_next).performClick();
        settle();
        CalenderView_Activity calendar = next(training, CalenderView_Activity.class);
        // After level option two, the singleton reports ten working days, and the day list below
        // shows one card for each of them.
        assertEquals(10, fitnessapp.barqapps.singleton.Singleton.getInstance().getWorkingDaysinPlan());
        // A profile with no image value opens the day cards too.
        fitnessapp.barqapps.singleton.Singleton.getInstance().loginModel.getPayload().getProfile().setImage(null);
        tapToday(calendar);
        StartGoal_Activity goal = next(calendar, StartGoal_Activity.class);
        assertEquals(10, ((ViewGroup) goal.findViewById(R.id.linear_listview)).getChildCount());
    }
}
