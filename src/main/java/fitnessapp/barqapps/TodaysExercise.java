/*
 * Shows the exercises of one plan day as a vertical list of rows and lets the user start a workout
 * from any of them. onCreate reads the summary values and the plan-day number from the launching
 * intent, builds one exercise_childs entry per exercise from the plan-day list held by Singleton,
 * then calls displayList once per entry to inflate and append its row. Each row's click opens
 * Workout_State with that exercise's details and the next exercise's title, then closes this
 * screen. If the clickable extra is false, a toast is shown instead.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;

import fitnessapp.barqapps.models.plandaysex.PlanDay;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.today_excercise.exercise_childs;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TodaysExercise extends AppCompatActivity {
 TextView durationTv,excerciseNoTv,workoutTv,dateTv;
 String duration ="";

    private FirebaseAnalytics mFirebaseAnalytics;
    String workoutTime = "";
    private LinearLayout mLinearListView;
    boolean isArabic = false;
    String date = "";
    /**
     * Row models in plan order; displayList reads an entry and its successor by position, so the
     * order here is the order shown and the order used for "next".
     */
    private ArrayList<exercise_childs> mArrayListData;
    int excerciseNo = 0;
    String planDayNo = "";
    /**
     * Assigned only after mArrayListData is fully built, and displayList relies on it to decide
     * whether a next exercise exists, so it must be set before any displayList call.
     */
    int listArraySize = 0;
    /**
     * Taken from the "clickable" extra; Bundle.getBoolean yields false when the extra is absent,
     * so rows then only show the blocked-day toast.
     */
    boolean clickable = false;
    private String baseURL= "http://media.example/fitness24-dev-admin/assets/uploads/";
    List<PlanDay> planDayList;
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the status bar is hidden from the first frame.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_todays_exercise);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingExcerciseListScreen, FirebaseAnalyticEvents.TrainingExcerciseListScreenOpen);

        mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
        durationTv = (TextView) findViewById(R.id.duration_today_value);
        excerciseNoTv = (TextView) findViewById(R.id.excercise_today_value);
        workoutTv = (TextView) findViewById(R.id.workout_today_value);
        dateTv = (TextView) findViewById(R.id.header_textView_2);

        // The launching intent must carry these extras; "ex_no" must be a decimal string, or
        // parseInt throws NumberFormatException.
        duration = getIntent().getExtras().getString("ex_duration");
        excerciseNo = Integer.parseInt(getIntent().getExtras().getString("ex_no"));
        workoutTime = getIntent().getExtras().getString("ex_wrokout");

        planDayNo = getIntent().getExtras().getString("ex_planid");
        clickable = getIntent().getExtras().getBoolean("clickable");


        // The singleton list must already be populated; planDayNo is 1-based, so day "3" reads
        // index 2.
        planDayList  = Singleton.getInstance().getPlanDaysList();
        durationTv.setText(duration+ getResources().getString(R.string.min));
        excerciseNoTv.setText(excerciseNo + "");
        workoutTv.setText(workoutTime + "");
        dateTv.setText("March" +  planDayNo + " ,2018");
        calcDate();
        dateTv.setText(calcDate() + "");
        isArabic = Fitness24Utils.getAppUtils(getApplicationContext()).isArabic(getApplicationContext());
        mArrayListData = new ArrayList<exercise_childs>();
        // Builds excerciseNo entries, so the selected day must hold at least that many exercises
        // or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i <excerciseNo; i++) //exercises of the selected plan day
        {
            String exTitle;
            if(isArabic) {
                 exTitle = planDayList.get(Integer.parseInt(planDayNo)-1).getExercises().get(i).getExerciseData().getArabicTitle();
            }else {
                 exTitle = planDayList.get(Integer.parseInt(planDayNo)-1).getExercises().get(i).getExerciseData().getTitle();
            }

            // An empty title (for example a missing Arabic title) falls back to the default title.
            if(exTitle.isEmpty()){
                exTitle = planDayList.get(Integer.parseInt(planDayNo)-1).getExercises().get(i).getExerciseData().getTitle();
            }
            // Stored as text and later appended to baseURL to form the image address.
            String exImage = String.valueOf(planDayList.get(Integer.parseInt(planDayNo)-1).getExercises().get(i).getExerciseData().getImage());
            String exDuration = planDayList.get(Integer.parseInt(planDayNo)-1).getExercises().get(i).getExerciseData().getDuration();
            mArrayListData.add(new exercise_childs(i,exTitle,exDuration, exImage));

        }
        listArraySize = mArrayListData.size();

        // Rows are appended in list order, so the on-screen order matches the plan order.
        for (int i = 0; i <mArrayListData.size() ; i++) {

             displayList(i);
        }
    }

    public void finishActivity(View view) {
    finish();
    }
    public void moveToworkStateActivity(View view) {
    }

    /**
     * Inflates one row for the entry at ex_index, fills its title, duration and image, appends it
     * to mLinearListView and attaches the click handler that starts the workout.
     */
    public void displayList(final int ex_index)
    {
        LayoutInflater mInflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.today_exercise_child, null);
        TextView excerciseTitle = (TextView) view
                .findViewById(R.id.excerciseTitle);


        TextView excerciseDuration = (TextView) view
                .findViewById(R.id.excerciseDuration);
        ImageView image = (ImageView) view
                .findViewById(R.id.image_child_list);
        final String ex_Title = mArrayListData.get(ex_index).getexercise_title();
        final String ex_duration = mArrayListData.get(ex_index).getexercise_duration();
        final String image_url = mArrayListData.get(ex_index).getImage_url();
        String ex_nextTitle ="";
        // The last row gets an empty next title; with 5 exercises, index 4 gives 5 < 5 false, so
        // "" is passed on.
        if( ex_index + 1 < listArraySize){
            ex_nextTitle = mArrayListData.get(ex_index + 1).getexercise_title();
        }
        final String finalEx_nextTitle = ex_nextTitle;
        // This is the index stored in the model, which onCreate sets to the loop position, so it
        // equals ex_index.
        final int ex_Nindex = mArrayListData.get(ex_index).getIndex();
        excerciseTitle.setText(ex_Title);
        excerciseDuration.setText(ex_duration+ getResources().getString(R.string.min));
        // Universal Image Loader fetches and sets the image asynchronously, so the row is shown
        // before the picture arrives.
        ImageLoader.getInstance().displayImage(baseURL + image_url,image);

        mLinearListView.addView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickable){
                    Intent i = new Intent(getApplicationContext(), Workout_State.class);
                    i.putExtra("activityStatus", 0);
                    i.putExtra("ex_title", ex_Title);
                    i.putExtra("ex_nextTitle", finalEx_nextTitle);
                    i.putExtra("ex_duration", ex_duration);
                    i.putExtra("ex_index", ex_Nindex);
                    i.putExtra("ex_total", excerciseNo);
                    startActivity(i);
                    // Finishing removes this list from the back stack, so leaving Workout_State
                    // does not return here.
                    finish();
                }else {
                    Toast.makeText(TodaysExercise.this, getResources().getString(R.string.trainingdayblock), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Formats the current date with the device's default locale in "dd MMM ,yyyy" form, so month
     * names follow the device language.
     */
    public String calcDate() {
        Date today = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("dd MMM ,yyyy", Locale.getDefault());
        String day = formater.format(today);
        return day;

    }

    /**
     * Logs one analytics event named eventName, with eventValue carried under the "Event"
     * parameter key.
     */
    public void fireBaseAnalyticsCall(String eventName, String eventValue){
        Bundle params = new Bundle();
        params.putString("Event", eventValue);
        mFirebaseAnalytics.logEvent(eventName, params);
    }
}
