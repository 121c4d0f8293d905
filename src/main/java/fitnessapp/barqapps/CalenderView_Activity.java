/*
 * Shows a month calendar whose year and month are picked from two horizontal snapping pickers,
 * marks each plan day that has exercises as a coloured event, and on a tap of a marked day opens
 * StartGoal_Activity with that day's position among the workout days. onCreate builds the pickers
 * and the calendar. setEventToCalender walks the plan days from Singleton and, through dateString,
 * turns each position into a "yyyy-MMM-dd" date offset from the plan's start date. It fills
 * dateArrayList, which the day-click listener later searches. The picker listeners store the
 * chosen month and year in fields and move the calendar through setCalenderView or
 * setCalenderViewArabic. Singleton must already hold the plan payload, the plan days and the
 * per-day status list before the activity is created.
 */
package fitnessapp.barqapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.models.excercisesplans.PayloadExPlans;
import fitnessapp.barqapps.models.faqlikedislike.LikeDislikeResponse;
import fitnessapp.barqapps.models.plandaysex.PlanDay;
import fitnessapp.barqapps.models.userplansagainstid.UserPlanDaysAgainstUserID;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import travel.ithaka.android.horizontalpickerlib.PickerLayoutManager;

/**
 * The plan days list and the status payload are read by the same position i, so the payload must
 * have at least as many entries as the plan days list.
 */
public class CalenderView_Activity extends AppCompatActivity  {
    private static String TAG = CalenderView_Activity.class.getSimpleName();
    RecyclerView yearRecycler;
    PickerAdapter yearAdapter;
    RecyclerView monthRecycler;
    CompactCalendarView compactCalendarView;
    PickerAdapter monthAdapter;
    /**
     * Set by getData to the 1-based position of the current year among the non-blank years;
     * onCreate scrolls the year picker to indexs - 1.
     */
    int indexs;
    public static Activity calenderActivity;
    List<String> months;
    List<PlanDay> planDayList;
    /**
     * Current picker selections; onCreate replaces both defaults with today's month and year
     * before any listener can fire, and each listener overwrites only its own field.
     */
    String localMonth = "Feb";
    String localYear = "2018";
    APIService mService;
    int fitness_livel = 0;
    UserPlanDaysAgainstUserID userPlanDaysAgainstUserID;
    boolean isArabic = false;
    private boolean callStatusAPI = false;
    /**
     * Number of plan days that have at least one exercise, counted in setEventToCalender and
     * copied to Singleton after each such day.
     */
    int workingDays = 0;
    /**
     * Slot 0 stays null and slots 1 to n hold the workout dates in "yyyy-MMM-dd" form, so the
     * array is one longer than the plan days list. It is only assigned when that list is
     * non-empty.
     */
    String[] dateArrayList;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_calender_view_);
        yearRecycler = findViewById(R.id.rv);
        monthRecycler = findViewById(R.id.rv1);
        calenderActivity = CalenderView_Activity.this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Intent i = getIntent();
        // Defaults to 1 when the launching intent has no "fitness_level" extra.
        fitness_livel = i.getIntExtra("fitness_level", 1);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingCalenderEventScreen, FirebaseAnalyticEvents.TrainingCalenderEventScreenOpen);
        // Decides which calendar setter the picker listeners call: the Arabic one first converts
        // the month name before parsing.
        isArabic = Fitness24Utils.getAppUtils(getApplicationContext()).isArabic(getApplicationContext());
        userPlanDaysAgainstUserID = Singleton.getInstance().getPlanDaysStatusAgainstUser();


        // Each picker gets its own manager because the scroll-stop listener is attached to the
        // manager, not the RecyclerView; both shrink and fade items away from the centre.
        final PickerLayoutManager pickerLayoutManager = new PickerLayoutManager(this,
                PickerLayoutManager.HORIZONTAL, false);
        pickerLayoutManager.setChangeAlpha(true);
        pickerLayoutManager.setScaleDownBy(0.59f);
        pickerLayoutManager.setScaleDownDistance(0.5f);


        final PickerLayoutManager pickerLayoutManager2 = new PickerLayoutManager(this,
                PickerLayoutManager.HORIZONTAL, false);
        pickerLayoutManager2.setChangeAlpha(true);
        pickerLayoutManager2.setScaleDownBy(0.59f);
        pickerLayoutManager2.setScaleDownDistance(0.5f);

        // Empty entries pad both ends of the month picker
        months = new ArrayList<String>() {{
            add("");
            add("");
            add("");
            add("");
            add("");
            add(getResources().getString(R.string.jan));
            add(getResources().getString(R.string.feb));
            add(getResources().getString(R.string.mar));
            add(getResources().getString(R.string.apr));
            add(getResources().getString(R.string.may));
            add(getResources().getString(R.string.jun));
            add(getResources().getString(R.string.jul));
            add(getResources().getString(R.string.aug));
            add(getResources().getString(R.string.sep));
            add(getResources().getString(R.string.oct));
            add(getResources().getString(R.string.nov));
            add(getResources().getString(R.string.dec));
            add("");
            add("");
            add("");
            add("");
            add("");
        }};


        // getData must run here, before the scroll below, because it is what sets indexs.
        yearAdapter = new PickerAdapter(this, getData(), yearRecycler);
        final LinearSnapHelper snapHelper = new LinearSnapHelper();


        snapHelper.attachToRecyclerView(yearRecycler);
        yearRecycler.setLayoutManager(pickerLayoutManager);
        yearRecycler.setAdapter(yearAdapter);


        // With the 11-entry year list, indexs is 4, so this scrolls to position 3.
        yearRecycler.scrollToPosition(indexs - 1);
        mService = ApiUtils.getAPIService();


        compactCalendarView = findViewById(R.id.compactcalendar_view);
        // The calendar uses the device's default time zone, the same zone milliseconds() parses
        // in, so event timestamps land on the matching day cells.
        final Locale locale = new Locale("en");
        compactCalendarView.setLocale(TimeZone.getDefault(), locale);

        // getExtras returns null when the intent has no extras at all; the resulting exception
        // falls into the catch and sets fallback colours. If there are extras but no "complete"
        // key, getInt returns 0 and the library's default colours stay.
        try {
            Bundle bundle = getIntent().getExtras();
            int complete = bundle.getInt("complete");
            if (complete == 123) {
                compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.complete_color));
                compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.complete_colort));


            }
        } catch (Exception e) {
            Log.v("Exception", "+e");
            compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.ws_progressbar));
            compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.ws_progressbar));
        }

        // Weeks start on Monday, and swiping between months is turned off, so the month changes
        // only through the pickers.
        compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        compactCalendarView.shouldScrollMonth(false);
        compactCalendarView.getEvents(1433701251000L);


        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

                // Events exist only for plan days with exercises, so rest days and days outside
                // the plan take the "No Event" branch.
                List<Event> events = compactCalendarView.getEvents(dateClicked);
                fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingCalenderEventScreen, FirebaseAnalyticEvents.TrainingCalenderEventScreenDaySelect);
                if (events.isEmpty()) {
                    Toast.makeText(CalenderView_Activity.this, "No Event", Toast.LENGTH_SHORT).show();
                } else {

                    if (dateArrayList.length > 0) {
                        // The clicked date is formatted with the same pattern and locale as
                        // dateString so the string comparison can match.
                        String selecetdDate = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH).format(dateClicked);
                        String indexToStart = null;
                        // Slot 0 is null and equalsIgnoreCase(null) is false, so it never matches.
                        // If a date repeats, the last matching slot wins. If nothing matches,
                        // indexToStart stays null and is still passed on.
                        for (int i = 0; i < dateArrayList.length; i++) {
                            if (selecetdDate.equalsIgnoreCase(dateArrayList[i])) {
                                indexToStart = String.valueOf(i);
                            }
                        }

                        // Example: the plan starts on 2018-03-05, days 0 and 2 have exercises, so
                        // slots 1 and 2 hold "2018-Mar-05" and "2018-Mar-07". A tap on 7 March
                        // gives "2".
                        Toast.makeText(CalenderView_Activity.this, indexToStart + "", Toast.LENGTH_SHORT).show();


                        // The index travels as a String extra named "index", and this activity
                        // finishes so it is not left under the next screen.
                        Intent summaryActivity = new Intent(CalenderView_Activity.this, StartGoal_Activity.class);
                        summaryActivity.putExtra("index", indexToStart);
                        startActivity(summaryActivity);
                        finish();

                    }
                }


            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {

            }
        });

        Calendar calendarDate = Calendar.getInstance();
        final int currentMonth = calendarDate.get(Calendar.MONTH); // Note: zero based!
        // The pickers open on this year and month, so moving only one of them keeps the other.
        localMonth = months.get(currentMonth + 5);
        localYear = String.valueOf(calendarDate.get(Calendar.YEAR));

        // getDatamonth copies the 22 month entries, which are 5 blanks, 12 months and 5 blanks,
        // into a new list for the adapter.
        monthAdapter = new PickerAdapter(this, getDatamonth(months), monthRecycler);

        final LinearSnapHelper snapHelper1 = new LinearSnapHelper();

        snapHelper1.attachToRecyclerView(monthRecycler);

        monthRecycler.setLayoutManager(pickerLayoutManager2);
        monthRecycler.setAdapter(monthAdapter);
        // Example: in March, currentMonth is 2, so the picker scrolls to position 5.
        monthRecycler.scrollToPosition(currentMonth + 3);


        // The stopped item's text becomes the year; the month stays whatever the month picker last
        // chose.
        pickerLayoutManager.setOnScrollStopListener(new PickerLayoutManager.onScrollStopListener() {
            @Override
            public void selectedView(View view) {
                localYear = ((TextView) view).getText().toString();

                if (isArabic) {
                    setCalenderViewArabic(localMonth, localYear);
                } else {
                    setCalenderView(localMonth, localYear);
                }

            }
        });
        pickerLayoutManager2.setOnScrollStopListener(new PickerLayoutManager.onScrollStopListener() {
            @Override
            public void selectedView(View view) {
                localMonth = ((TextView) view).getText().toString();
                if (isArabic) {
                    setCalenderViewArabic(localMonth, localYear);
                } else {
                    setCalenderView(localMonth, localYear);
                }

            }
        });


        compactCalendarView.setVisibility(View.VISIBLE);

        // Must be set before setEventToCalender runs, since that method reads its size without a
        // null check.
        planDayList = Singleton.getInstance().getPlanDaysList();

        setEventToCalender();


    }


    /**
     * Rereads the status list from Singleton each time the activity resumes, so the field follows
     * any update made while it was in the background.
     */
    @Override
    protected void onPostResume() {
        userPlanDaysAgainstUserID = Singleton.getInstance().getPlanDaysStatusAgainstUser();
        super.onPostResume();
    }

    /**
     * Builds 11 entries for current year minus 5 through plus 5. Entries within two of either end
     * become blank spacers. Example: for 2020 the list is two blanks, 2017 to 2023, then two
     * blanks, and indexs becomes 4.
     */
    public List<String> getData() {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int firstYear = currentYear - 5;
        int lastYear = currentYear + 5;
        List<String> dataList = new ArrayList<>();
        int j = 0;
        for (int i = firstYear; i <= lastYear; i++) {
            if (i < firstYear + 2 || i > lastYear - 2) {
                dataList.add("    ");
            } else {
                dataList.add(String.valueOf(i));
                j++;
                if (i == currentYear) {
                    indexs = j;
                }

            }
        }
        return dataList;
    }

    /**
     * Copies each entry through String.valueOf, so a null entry would become the text "null".
     */
    public List<String> getDatamonth(List<String> monthlist) {
        List<String> dataList = new ArrayList<>();
        for (int i = 0; i < monthlist.size(); i++) {
            dataList.add(String.valueOf(monthlist.get(i)));
        }
        return dataList;
    }

    public void finishActivity(View view) {
        finish();
    }

    public void dateExcercices(View view) {
        finish();
    }


    /**
     * Uses the localYear and localMonth fields rather than the parameters; the listeners assign
     * those fields just before calling, so the values are the same.
     */
    public long setCalenderView(String month, String year) {
        Date date = new Date();
        // Keeps today's day of the month. Example: localYear "2019", localMonth "Mar", today the
        // 15th gives "2019-Mar-15".
        String currentDay = String.valueOf(Calendar.getInstance(Locale.ENGLISH)
                .get(Calendar.DATE));

        // Parsing succeeds only when the month text is an abbreviation that English "MMM" accepts.
        // SimpleDateFormat is lenient by default, so a day such as 31 in a 30-day month rolls into
        // the next month.
        String dateText = localYear + "-" + String.format(Locale.ENGLISH, localMonth) + "-" + currentDay;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);

        try {
            date = format.parse(dateText);
            System.out.println(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns 0 if the text does not parse, and the calendar then stays on the current date
        // set by new Date().
        long milliSecs = milliseconds(localYear + "-" + localMonth + "-" + currentDay);
        compactCalendarView.setCurrentDate(date);
        Log.d("miliSecsDate", " = " + milliSecs);
        return milliSecs;


    }


    /**
     * Same flow as setCalenderView, but the date shown on the calendar is parsed from the month
     * name after conversion to English.
     */
    public long setCalenderViewArabic(String month, String year) {
        Date date = new Date();
        String currentDay = String.valueOf(Calendar.getInstance(Locale.ENGLISH)
                .get(Calendar.DATE));

        String englishMonth = convertArabicToEnglish(month);
        String dateText = localYear + "-" + String.format(Locale.ENGLISH, englishMonth) + "-" + currentDay;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);

        try {
            date = format.parse(dateText);
            System.out.println(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        long milliSecs = milliseconds(localYear + "-" + localMonth + "-" + currentDay);
        compactCalendarView.setCurrentDate(date);
        Log.d("miliSecsDate", " = " + milliSecs);
        return milliSecs;


    }

    /**
     * Maps twelve month names to English three-letter abbreviations, ignoring case. Any name that
     * matches none of them yields "Jan".
     */
    private String convertArabicToEnglish(String month) {
        String monthEnglish = "Jan";

        if (month.equalsIgnoreCase("يناير")) {
            monthEnglish = "Jan";
        } else if (month.equalsIgnoreCase("فبراير")) {
            monthEnglish = "Feb";
        } else if (month.equalsIgnoreCase("مارس")) {
            monthEnglish = "Mar";
        } else if (month.equalsIgnoreCase("إبريل")) {
            monthEnglish = "Apr";
        } else if (month.equalsIgnoreCase("مايو")) {
            monthEnglish = "May";
        } else if (month.equalsIgnoreCase("يونيو")) {
            monthEnglish = "Jun";
        } else if (month.equalsIgnoreCase("يوليو")) {
            monthEnglish = "Jul";
        } else if (month.equalsIgnoreCase("أغسطس")) {
            monthEnglish = "Aug";
        } else if (month.equalsIgnoreCase("سبتمبر")) {
            monthEnglish = "Sep";
        } else if (month.equalsIgnoreCase("أكتوبر")) {
            monthEnglish = "Oct";
        } else if (month.equalsIgnoreCase("نوفمبر")) {
            monthEnglish = "Nov";
        } else if (month.equalsIgnoreCase("ديسمبر")) {
            monthEnglish = "Dec";
        }
        return monthEnglish;
    }


    /**
     * Parses "yyyy-MMM-dd" in the default time zone, so the result is local midnight of that day.
     * It returns 0 when parsing fails, and every calendar event's time comes from here.
     */
    public long milliseconds(String date) {
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);

        long timeInMilliseconds = 0;
        Date mDate;
        try {

            mDate = dateFormat2.parse(date);

            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;

    }

    /**
     * Pattern hour field "hh" is the 1 to 12 clock hour; on a parse failure the method returns 0.
     */
    public long millisecondsCalender(String date) {
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);

        long timeInMilliseconds = 0;
        Date mDate;
        try {

            mDate = dateFormat2.parse(date);

            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;

    }


    /**
     * Sends the exercise-plans request with fixed arguments "1" and "1". Only an unsuccessful
     * status or a transport failure gives visible feedback, as a toast.
     */
    private void callingExcercise() {
        mService.getExcercisePlans("1", "1").enqueue(new Callback<PayloadExPlans>() {
            @Override
            public void onResponse(Call<PayloadExPlans> call, Response<PayloadExPlans> response) {
                if (response.isSuccessful()) {
                    String ex = response.body().toString();
                } else {
                    Toast.makeText(CalenderView_Activity.this, "Calling went wrong 3434", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PayloadExPlans> call, Throwable t) {
                Toast.makeText(CalenderView_Activity.this, "Calling went wrong 3434", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the plan-days request with fixed arguments "1" and "1"; a success shows a toast, and
     * the two error paths show different toast texts.
     */
    private void callingPlanDaysData() {
        mService.getPlandaysData("1", "1").enqueue(new Callback<PayloadExPlans>() {
            @Override
            public void onResponse(Call<PayloadExPlans> call, Response<PayloadExPlans> response) {
                if (response.isSuccessful()) {
                    String ex = response.body().toString();
                    Toast.makeText(CalenderView_Activity.this, "Here is ", Toast.LENGTH_SHORT).show();
                    Toast.makeText(CalenderView_Activity.this, "Here is ", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CalenderView_Activity.this, "Calling went wrong other", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PayloadExPlans> call, Throwable t) {
                Toast.makeText(CalenderView_Activity.this, "Calling went wrong other23", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the like/dislike request for the given plan-day id. The success branch reads the
     * payload from the body and shows the Response object in a toast.
     */
    public void likeTodislikePost(String userPlanDayID) {
        mService.likeToDislikePost(userPlanDayID).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {

                if (response.isSuccessful()) {
                    String dislikeCount = String.valueOf(response.body().getPayload().getDislikeCount());
                    String likeCount = String.valueOf(response.body().getPayload().getLikeCount());
                    String updatedAt = String.valueOf(response.body().getPayload().getUpdatedAt());

                    Toast.makeText(CalenderView_Activity.this, "23" + response, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(CalenderView_Activity.this, "Something went23 Wrong", Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure here produces no feedback.
            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {

            }
        });
    }


    /**
     * Every plan day with exercises becomes one event dated start date plus i days. Its colour
     * comes from the status at the same position i in the status payload.
     */
    private void setEventToCalender() {
        compactCalendarView.setVisibility(View.VISIBLE);
        if (planDayList.size() > 0) {
            // One extra slot so the 1-based filling below fits n working days.
            dateArrayList = new String[planDayList.size() + 1];
            dateString(1);
            int j = 0;

            for (int i = 0; i < planDayList.size(); i++) {

                // Days without exercises get no event and no slot, so slot numbers count workout
                // days only. Example: if days 0 and 1 are workouts, day 2 is rest and day 3 is a
                // workout, slots 1, 2 and 3 hold start+0, start+1 and start+3.
                if (planDayList.get(i).getExercises().size() == 0) {
                } else {
                    workingDays = workingDays + 1;


                    int pendingColor = getResources().getColor(R.color.pending_color);
                    int completeColor = getResources().getColor(R.color.complete_color);


                    j += 1;
                    String date = dateString(i);
                    // j is incremented before this store, so the working days fill slots 1 to n:
                    // the 1-based index that StartGoal_Activity reads.
                    dateArrayList[j] = dateString(i);

                    int length = planDayList.get(i).getExercises().size();

                    // Status is compared as text; only "1" counts as completed.
                    String userDayPlanId = String.valueOf(userPlanDaysAgainstUserID.getPayload().get(i).getStatus());
                    for (int k = 0; k < length; k++) {
                        String exerciseStatus = String.valueOf(planDayList.get(i).getExercises().get(k).getExerciseData().getStatus());
                        exerciseStatus.equalsIgnoreCase("1");
                    }
                    if (userDayPlanId.equalsIgnoreCase("1")) {


                        // If the completed day is today, today's cell also switches to the
                        // completion colours.
                        if (todayCompleted(date)) {
                            compactCalendarView.setCurrentDayBackgroundColor(getResources().getColor(R.color.complete_color));
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(getResources().getColor(R.color.complete_colort));
                        }


                        // The event's timestamp is local midnight of the date, so it matches the
                        // calendar cell for that day.
                        Event event = new Event(completeColor, milliseconds(date));
                        compactCalendarView.addEvent(event, true);


                    } else {
                        Event event = new Event(pendingColor, milliseconds(date));
                        compactCalendarView.addEvent(event, true);
                    }

                    // Written after every workout day, so Singleton ends up holding the final
                    // count once the loop finishes.
                    Singleton.getInstance().setWorkingDaysinPlan(workingDays);

                }


            }
        }
    }


    /**
     * Formats the current time with the same pattern and locale as dateString and compares the two
     * strings, ignoring case.
     */
    private boolean todayCompleted(String currentDate) {
        Date date = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);
        boolean completed = dateformat.format(c.getTime()).equalsIgnoreCase(currentDate);
        Log.i("", "time = " + c.getTimeInMillis());
        return completed;
    }

    /**
     * Adds pending-coloured events for the 20 days from the plan start, offsets 0 to 19, without
     * looking at exercises or status.
     */
    public void eventHandler() {
        int pendingColor = getResources().getColor(R.color.pending_color);
        String date = "";

        for (int i = 0; i < 20; i++) {
            date = dateString(i);
            Event event = new Event(pendingColor, milliseconds(date));
            compactCalendarView.addEvent(event, true);
        }
    }


    /**
     * Returns the plan start date plus planDay_pos days as "yyyy-MMM-dd" in English.
     */
    public String dateString(int planDay_pos) {
        Date date = null;

        // The start date is expected as "yyyy-MM-dd hh:mm:ss"; the time part is parsed but dropped
        // by the output pattern.
        String startDate = Singleton.getInstance().getPlansPlayLoad().getPayload().getPlanData().getStartDate();
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);

        try {
            date = dateFormat2.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar c = Calendar.getInstance();
        // Start from the plan's start date
        c.setTime(date);

        // Adding to DAY_OF_MONTH carries over month and year ends. Example: start "2018-03-30
        // 10:00:00" with planDay_pos 3 gives "2018-Apr-02".
        c.add(Calendar.DAY_OF_MONTH, planDay_pos);

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH);
        String newDate = dateformat.format(c.getTime());
        Log.i("", "time = " + c.getTimeInMillis());

        return newDate;
    }

    /**
     * Logs an analytics event named by eventPlacement with the description under the "Event" key.
     * mFirebaseAnalytics must already be set, which is why onCreate assigns it before the first
     * call.
     */
    public void fireBaseAnalyticsCall(String eventPlacement, String eventDescription) {
        Bundle bundle = new Bundle();
        bundle.putString("Event", eventDescription);
        mFirebaseAnalytics.logEvent(eventPlacement, bundle);


    }


}
