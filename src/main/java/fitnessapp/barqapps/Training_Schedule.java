/*
 * Lets a signed-in user pick a beginner or advanced training level, asks the server to build a
 * plan for it, and then opens the calendar screen. onCreate reads gender and user id from the
 * login data in the Singleton, then checks preferences for a level saved earlier. With a saved
 * level it calls createUserPlan at once; without one it waits for the start button to show the
 * level-choice layout. A successful createUserPlan stores the plan in fields and in the Singleton,
 * saves the level, and only then calls getPlanDaysStatus, which reads planDayList and opens
 * CalenderView_Activity. The two inner dialog classes share the activity's fields (genderLevel,
 * excerciseLevel, userId, userLevel) and feed into the same createUserPlan call.
 */
package fitnessapp.barqapps;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.excerciseflow.FragmentDialog;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.login.Payload;
import fitnessapp.barqapps.models.plandaysex.PlanDay;
import fitnessapp.barqapps.models.plandaysex.PlansPlayLoad;
import fitnessapp.barqapps.models.userplansagainstid.UserPlanDaysAgainstUserID;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is  The Activity where user select training level and start Plan.
 */
public class Training_Schedule extends AppCompatActivity {
    /**
     * Assigned in onCreate before the first event is logged; fireBaseAnalyticsCall dereferences
     * it, so no event may be logged before that assignment.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * mService carries every request made from this activity and is assigned in onCreate before
     * the first createUserPlan call.
     */
    APIService mService, mService2;
    /**
     * Sent as class_level in the plan request; overwritten from the profile gender in onCreate,
     * with "0" mapped to "2".
     */
    String genderLevel = "1";
    /**
     * Level sent as exercise_level, "1" for beginner and "2" for advanced; set by the option
     * clicks and left at "1" until the advanced option is tapped.
     */
    String excerciseLevel = "1";
    /**
     * Replaced in onCreate by the profile user id; also forms the preference key userId +
     * "_level".
     */
    String userId = "5";
    /**
     * Last plan response and its day list, filled by createUserPlan or getJSON; getPlanDaysStatus
     * reads planDayList to decide whether to open the calendar.
     */
    PlansPlayLoad plansPlayLoad;
    List<PlanDay> planDayList;
    TextView start_trainingImage;
    DotProgressBar dotProgressBar;
    /**
     * The two level cards on the selection layout, plus a progress overlay that the back button
     * hides.
     */
    RelativeLayout relativeLayout_option1, relativeLayout_option2, progressBar2;
    TextView next_traing;         //##for new Layout2
    private LoginModel loginModel;
    private Payload loginPayload;
    ImageView header_back;  //###Back Image Button


    //set Training Background
    LinearLayout linearMain, layout2_linear;
    private static String TAG = "Training_Schedule";
    SharedPreferenceManager sharedPreferenceManager;
    /**
     * Replaced in onCreate by the saved level ("adv", "beg") or by "" when reading it fails; ""
     * means no level was chosen yet.
     */
    private String userLevel = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fullscreen flags are set before setContentView so the window never shows a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_training__schedule);
        linearMain = (LinearLayout) findViewById(R.id.linearMain);
        layout2_linear = (LinearLayout) findViewById(R.id.layout2_linear);
        header_back = (ImageView) findViewById(R.id.header_back);
        start_trainingImage = (TextView) findViewById(R.id.start_trainingImage);
        dotProgressBar = (DotProgressBar) findViewById(R.id.dot_progress_bar2);
        next_traing = (TextView) findViewById(R.id.traing_next);


        relativeLayout_option1 = (RelativeLayout) findViewById(R.id.option_one_training);
        relativeLayout_option2 = (RelativeLayout) findViewById(R.id.option_two_training);
        progressBar2 = (RelativeLayout) findViewById(R.id.rel_progress_bar);


        // Requires the Singleton login model, with payload and profile, to be filled before this
        // activity starts; otherwise this chain throws before any view is wired.
        genderLevel = Singleton.getInstance().loginModel.getPayload().getProfile().getGender();

        userId = Singleton.getInstance().loginModel.getPayload().getProfile().getUser_id();

        // Obtain the FirebaseAnalytics instance at the time when the application is going to start
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logged right after mFirebaseAnalytics is obtained, which fireBaseAnalyticsCall needs.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingWelcomeScreen, FirebaseAnalyticEvents.TrainingWelcomeScreenOpen);


        // A profile gender of "0" is sent to the server as "2"; any other value passes through
        // unchanged, so "1" stays "1".
        if (genderLevel.equalsIgnoreCase("0")) {
            genderLevel = "2";

        }

        try {
            // The saved level is stored per user under the key userId + "_level", holding "adv" or
            // "beg" as written by createUserPlan. Any exception while reading it is treated as no
            // saved level.
            this.userLevel = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(userId + "_level");
            Log.v("userLevel", userId);
        } catch (Exception ex) {
            userLevel = "";
        }
        // The level-selection layout stays hidden until the start button is pressed by a signed-in
        // user.
        layout2_linear.setVisibility(View.INVISIBLE);


        // Must be assigned before the createUserPlan calls below, which enqueue on mService.
        mService = ApiUtils.getAPIService();

        // With no saved level nothing is requested; the spinner is hidden and the user must press
        // start to choose a level.
        if (userLevel.equals(null) || userLevel.isEmpty() || userLevel.equalsIgnoreCase("")) {
            dotProgressBar.setVisibility(View.INVISIBLE);

        } else {

            // A saved "adv" requests exercise level "2"; any other non-empty value, such as "beg",
            // requests "1". The main layout and start button are hidden so only the spinner shows
            // while the plan loads.
            if (userLevel.equalsIgnoreCase("adv")) {
                linearMain.setVisibility(View.INVISIBLE);
                start_trainingImage.setVisibility(View.INVISIBLE);

                dotProgressBar.setVisibility(View.VISIBLE);

                createUserPlan(genderLevel, "2", userId);

            } else {
                linearMain.setVisibility(View.INVISIBLE);
                start_trainingImage.setVisibility(View.INVISIBLE);
                dotProgressBar.setVisibility(View.VISIBLE);
                createUserPlan(genderLevel, "1", userId);
            }

        }


        start_trainingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no saved level, start opens the selection layout, but only for a logged-in
                // user with a non-empty id; otherwise the tap does nothing. With a saved level it
                // requests again using excerciseLevel as currently set.
                if (userLevel.equalsIgnoreCase("")) {

                    if (checkLogin() && !userId.isEmpty()) {
                        layout2_linear.setVisibility(View.VISIBLE);
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingWelcomeScreen, FirebaseAnalyticEvents.TrainingWelcomeScreenStartPress);
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenOpen);
                    }


                } else {
                    createUserPlan(genderLevel, excerciseLevel, userId);
                }

            }
        });  // start_training.setOnClickListener End over Here


        // Selected level: 0 none, 1 beginner, 2 advanced
        final int[] selector = {0};

        // Back only hides the selection layout and its progress overlay; selector and
        // excerciseLevel keep the last choice, so a later Next sends it without a new tap.
        header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout2_linear.setVisibility(View.INVISIBLE);
                progressBar2.setVisibility(View.INVISIBLE);
            }
        }); ///back  button end over


        // Highlights the beginner card and resets the other, then records the choice twice:
        // selector gates the Next button, excerciseLevel is the value sent. selector is a
        // one-element array so this anonymous listener can write to it.
        relativeLayout_option1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout_option1.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.training_option_selected));
                relativeLayout_option2.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.round_border_training));
                selector[0] = 1;
                excerciseLevel = "1";
                fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenBeg);
            }
        }); //end over option1

        // Mirror of the beginner card: highlights the advanced card and records level "2" in both
        // selector and excerciseLevel.
        relativeLayout_option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeLayout_option1.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.round_border_training));
                relativeLayout_option2.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.training_option_selected));
                selector[0] = 2;
                excerciseLevel = "2";
                fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenAdv);

            }
        });//end over option2

        next_traing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next refuses to run until a card was tapped; it then turns itself unclickable so
                // repeated taps do not enqueue duplicate createUserPlan requests.
                if (selector[0] != 0) {
                    next_traing.setClickable(false);
                    dotProgressBar.setVisibility(View.VISIBLE);
                    createUserPlan(genderLevel, excerciseLevel, userId);
                    fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenNext);
                } else {
                    Toast.makeText(Training_Schedule.this.getApplicationContext(), "Select Your Level", Toast.LENGTH_SHORT).show();
                }
            }
        });///next Button  over

    }


    /**
     * Shows MyDialogFragmentS through the framework fragment manager for a logged-in user with a
     * non-empty id. It is not cancelable, so the back key and outside touches leave it open and
     * only its own header back button dismisses it.
     */
    public void startTrainingSelected() {
        if (checkLogin() && !userId.isEmpty()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            MyDialogFragmentS myDialogFragmentS = new MyDialogFragmentS();
            myDialogFragmentS.setCancelable(false);
            myDialogFragmentS.show(ft, "txn_tag");
        } else {
            Toast.makeText(Training_Schedule.this, "Please Login First", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * Counts the user as logged in exactly when preferences return a stored login model that is
     * not null.
     */
    public boolean checkLogin() {
        boolean loggedIn = false;

        if (SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences() != null) {
            loggedIn = true;
        }
        return loggedIn;

    }


    /**
     * Non-static inner fragment, so the ValidFragment lint check is suppressed; it reads the
     * activity's userLevel, genderLevel, excerciseLevel and userId directly.
     */
    @SuppressLint("ValidFragment")
    public class MyDialogFragmentS extends android.app.DialogFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NORMAL, R.style.MY_DIALOG);


        }

        @Override
        public void onStart() {
            super.onStart();
            // getDialog returns null when the fragment is not shown as a dialog; otherwise its
            // window is stretched to fill the screen.
            android.app.Dialog dialog = getDialog();
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);

            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflates the selected-training screen with a back button, two check marks and a Next
            // button.
            View v = inflater.inflate(R.layout.training_selected, container, false);

            ImageView header_backSelectedScreen = (ImageView) v.findViewById(R.id.header_back);
            header_backSelectedScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            ImageView c1 = (ImageView) v.findViewById(R.id.beginer_check);
            ImageView c2 = (ImageView) v.findViewById(R.id.adv_check);

            // The check marks reflect the saved level: "adv" marks advanced, and anything else, ""
            // included, marks beginner.
            if (userLevel.equalsIgnoreCase("adv")) {
                c1.setVisibility(View.INVISIBLE);
                c2.setVisibility(View.VISIBLE);
            } else {
                c1.setVisibility(View.VISIBLE);
                c2.setVisibility(View.INVISIBLE);
            }

            // A progress overlay local to this dialog, hidden at first and shown once Next is
            // tapped.
            final RelativeLayout progressBar2 = (RelativeLayout) v.findViewById(R.id.rel_progress_bar2);
            progressBar2.setVisibility(View.INVISIBLE);
            final TextView next_traing2 = (TextView) v.findViewById(R.id.traing_next2);
            next_traing2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled on the first tap to prevent duplicate requests; the request uses
                    // the activity's current excerciseLevel, since this screen offers no level
                    // choice of its own.
                    next_traing2.setClickable(false);
                    progressBar2.setVisibility(View.VISIBLE);
                    createUserPlan(genderLevel, excerciseLevel, userId);
                }
            });

            return v;
        }


    }


    /**
     * Opens FragmentDialog full-screen in the MY_DIALOG style through the support fragment manager
     * and logs the walkthrough event.
     */
    public void openInfoFragement(View v) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentDialog fragmentDialog = new FragmentDialog();
        fragmentDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
        fragmentDialog.show(fm, "FragmentDialog");
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingWelcomeScreen, FirebaseAnalyticEvents.TrainingWelcomeScreenWalkThrough);
    }


    public void startTraining(View view) {
    }


    /**
     * Fetches plans from getCatagory2 without user parameters, stores the result in the fields and
     * the Singleton, and opens the calendar when the day list is not empty; unlike createUserPlan
     * it saves no level and does not fetch day status.
     */
    private void getJSON() {

        mService.getCatagory2().enqueue(new Callback<PlansPlayLoad>() {

            @Override
            public void onResponse(Call<PlansPlayLoad> call, Response<PlansPlayLoad> response) {

                // A non-2xx response stops here, so fields and the Singleton keep their earlier
                // values.
                if (!response.isSuccessful()) {
                    Toast.makeText(Training_Schedule.this, "dasd2 Calling went wrong other", Toast.LENGTH_SHORT).show();
                    return;
                }

                String str = response.body().toString();

                plansPlayLoad = response.body();

                planDayList = response.body().getPayload().getPlanDays();

                Singleton.getInstance().setPlanDaysList(planDayList);

                Singleton.getInstance().setPlansPlayLoad(response.body());

                Toast.makeText(Training_Schedule.this, "asdasd Here is other  " + str, Toast.LENGTH_SHORT).show();

                // Navigation needs at least one plan day; an empty list leaves the user on this
                // screen.
                if (planDayList.size() != 0) {
                    Intent i = new Intent(Training_Schedule.this, CalenderView_Activity.class);
                    startActivity(i);
                    finish();
                }

                Toast.makeText(Training_Schedule.this, "asdas2 Here is ", Toast.LENGTH_SHORT).show();
                Toast.makeText(Training_Schedule.this, " asdasd2 Here is ", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailure(Call<PlansPlayLoad> call, Throwable t) {
                Toast.makeText(Training_Schedule.this, " asdas 2 Calling went wrong other23", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Requests a plan for the given gender class, exercise level and user id. On success it
     * updates the fields, preferences and Singleton, then chains getPlanDaysStatus for the new
     * plan id. Every failure path shows a toast and stops.
     */
    private void createUserPlan(String class_level, String exercise_level, String userId) {

        mService.createUserPlan(class_level, exercise_level, userId).enqueue(new Callback<PlansPlayLoad>() {

            @Override
            public void onResponse(Call<PlansPlayLoad> call, Response<PlansPlayLoad> response) {

                // A non-2xx response stops before anything is stored, so the saved level stays as
                // it was.
                if (!response.isSuccessful()) {
                    Toast.makeText(Training_Schedule.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Any exception while reading the body, such as a missing payload or plan data, is
                // reported as no plan existing.
                try {

                    plansPlayLoad = response.body();
                    planDayList = response.body().getPayload().getPlanDays();
                    // The saved level comes from the requested level: "2" becomes "adv" and
                    // anything else "beg". For example, choosing beginner stores "beg", so the
                    // next launch requests level "1" at once without showing the choice.
                    String savedLevel = exercise_level.equalsIgnoreCase("2") ? "adv" : "beg";
                    // The key uses the activity's userId field; every call here passes that same
                    // value as the parameter.
                    SharedPreferenceManager.getSharedInstance().setStringInPreferences(Training_Schedule.this.userId + "_level", savedLevel);
                    // The next screen reads the day list and full payload from the Singleton, so
                    // both are stored before navigation.
                    Singleton.getInstance().setPlanDaysList(planDayList);
                    Singleton.getInstance().setPlansPlayLoad(response.body());


                    // Plan id is turned into a string because getPlanDaysStatus takes string
                    // arguments.
                    String planId = String.valueOf(plansPlayLoad.getPayload().getPlanData().getPlanID());
                    Toast.makeText(Training_Schedule.this, getResources().getString(R.string.getplansccess), Toast.LENGTH_SHORT).show();

                    // Chained here rather than called in parallel because getPlanDaysStatus reads
                    // planDayList, which is set only a few lines above.
                    getPlanDaysStatus(userId, planId);


                    int dayContailsNum = planDayList.size();

                } catch (Exception ex) {
                    Toast.makeText(Training_Schedule.this, getResources().getString(R.string.noplanexist), Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<PlansPlayLoad> call, Throwable t) {

                // A transport failure shows the same message as a missing plan.
                Toast.makeText(Training_Schedule.this, getResources().getString(R.string.noplanexist), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /// get status usr plan days against userId
    private void getPlanDaysStatus(String userId, String planId) {



        // Fetches this user's progress for the given plan, stores it in the Singleton and then
        // opens the calendar. It depends on createUserPlan having set planDayList first.
        mService.getPlanDaysStatus(userId, planId).enqueue(new Callback<UserPlanDaysAgainstUserID>() {

            @Override
            public void onResponse(Call<UserPlanDaysAgainstUserID> call, Response<UserPlanDaysAgainstUserID> response) {

                if (!response.isSuccessful()) {
                    Toast.makeText(Training_Schedule.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    return;
                }

                String str = response.body().toString();

                UserPlanDaysAgainstUserID userPlanDaysAgainstUserID = response.body();

                // Stored before starting the calendar activity so that screen finds the day status
                // ready.
                Singleton.getInstance().setPlanDaysStatusAgainstUser(userPlanDaysAgainstUserID);



                // Uses the day list set by createUserPlan; an empty list leaves the user here even
                // though the status was stored.
                if (planDayList.size() != 0) {
                    Intent i = new Intent(Training_Schedule.this, CalenderView_Activity.class);
                    startActivity(i);
                    finish();
                }

            }

            @Override
            public void onFailure(Call<UserPlanDaysAgainstUserID> call, Throwable t) {

                // A transport failure here shows the same no-plan message; the plan itself was
                // already stored and its level saved.
                Toast.makeText(Training_Schedule.this, getResources().getString(R.string.noplanexist), Toast.LENGTH_SHORT).show();

            }
        });

    }


    /**
     * A second non-static dialog that inflates the step-two layout but binds its card listeners to
     * the activity's own option layouts, replacing the listeners set in onCreate.
     */
    @SuppressLint("ValidFragment")
    public class MyDialogFragment extends DialogFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NORMAL, R.style.MY_DIALOG);


        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);

            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // This selector belongs to the dialog and starts at 0 no matter what was chosen on the
            // activity's layout.
            View v = inflater.inflate(R.layout.training_schedule_step2, container, false);
            // Selected level: 0 none, 1 beginner, 2 advanced
            final int[] selector = {0};

            ImageView header_backSelectedScreen = (ImageView) v.findViewById(R.id.header_back);
            header_backSelectedScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            // Targets the activity's relativeLayout_option1, not a view from the inflated layout,
            // and takes drawables from getActivity().
            relativeLayout_option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout_option1.setBackground(getActivity().getResources().getDrawable(R.drawable.training_option_selected));
                    relativeLayout_option2.setBackground(getActivity().getResources().getDrawable(R.drawable.round_border_training));
                    selector[0] = 1;
                    excerciseLevel = "1";
                    fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenBeg);
                }
            }); //end over option1

            relativeLayout_option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    relativeLayout_option1.setBackground(getActivity().getResources().getDrawable(R.drawable.round_border_training));
                    relativeLayout_option2.setBackground(getActivity().getResources().getDrawable(R.drawable.training_option_selected));
                    selector[0] = 2;
                    excerciseLevel = "2";
                    fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenAdv);


                }
            });//end over option2

            // The Next button is looked up in the dialog's view, while the spinner it shows is the
            // activity's dotProgressBar.
            final TextView next_traing2 = (TextView) v.findViewById(R.id.traing_next);
            next_traing2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the activity's Next, it requires a tap on a card first and disables
                    // itself before sending the request.
                    if (selector[0] != 0) {
                        next_traing2.setClickable(false);
                        dotProgressBar.setVisibility(View.VISIBLE);
                        createUserPlan(genderLevel, excerciseLevel, userId);
                        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingPlanSelectScreen, FirebaseAnalyticEvents.TrainingPlanSelectScreenNext);
                    } else {
                        Toast.makeText(getActivity(), "Select Your Level", Toast.LENGTH_SHORT).show();
                    }
                }
            });///next Button  over
            return v;
        }


    }


    /**
     * This method is used to write on firebase
     *
     * @param eventName event name
     * @param eventValue value stored under the "Event" parameter
     */
    public void fireBaseAnalyticsCall(String eventName, String eventValue) {
        // Each event carries a single string parameter, "Event", holding the value.
        Bundle bundle = new Bundle();
        // For example, fireBaseAnalyticsCall(TrainingWelcomeScreen, TrainingWelcomeScreenOpen)
        // logs an event named TrainingWelcomeScreen whose Event parameter is
        // TrainingWelcomeScreenOpen.
        bundle.putString("Event", eventValue);
        // Uses the instance obtained in onCreate; calling this before that assignment would throw
        // a NullPointerException.
        mFirebaseAnalytics.logEvent(eventName, bundle);


    }


}
