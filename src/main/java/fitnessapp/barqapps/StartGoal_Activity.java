/*
 * Shows a horizontal strip of training-day cards for the current plan, along with the user's join
 * weight, profile picture and a completion arc, all read from the Singleton's cached login and
 * plan data. onCreate builds one Planday per plan day that has exercises, then displayList
 * inflates one card for each of them in order. Card positions therefore follow mArrayListData, not
 * the raw plan day list. Tapping a card's body or its start button rebuilds the shared
 * currentDayExcercises list for that day, stores it in the Singleton, and opens either
 * TodaysExercise or Workout_State. onCreate expects the plan days, the user plan-day statuses and
 * the login model to be present before the screen opens.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import fitnessapp.barqapps.excerciseplan.Planday;
import fitnessapp.barqapps.models.plandaysex.PlanDay;
import fitnessapp.barqapps.models.plandaysex.PlansPlayLoad;
import fitnessapp.barqapps.models.userplansagainstid.UserPlanDaysAgainstUserID;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.today_excercise.CurrentDayExcercises;
import fitnessapp.barqapps.today_excercise.ExcerciseVideos;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StartGoal_Activity extends AppCompatActivity {


    /**
     * Per-day completion statuses for the user. onCreate reads entry i next to plan day i, so both
     * lists must hold days in the same order, and this one must be at least as long.
     */
    UserPlanDaysAgainstUserID userPlanDaysAgainstUserID;
    HorizontalScrollView scrollerListView;
    private LinearLayout mLinearListView;

    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Card data in display order. Only plan days with at least one exercise get an entry, so a
     * card's position here can differ from its plan day's position in planDayList.
     */
    private ArrayList<Planday> mArrayListData;
    TextView weightTv;
    ArcProgress progressArc;
    int progressPercentage;
    int kg;

    CircleImageView profileImageView;
 String userProfileImage="";


    List<PlanDay> planDayList;
    /**
     * Read from the "index" extra and counted among the shown cards, so days without exercises do
     * not count.
     */
    String index;

    /**
     * Shared by both click handlers: each tap clears and refills this same list object before
     * passing it to the Singleton.
     */
    ArrayList<CurrentDayExcercises> currentDayExcercises;
    PlansPlayLoad payloadPlan;

    int width=0;
    int height=0;

    /**
     * Picks Arabic exercise titles in the click handlers, with the English title used when the
     * Arabic one is empty.
     */
    boolean isArabic=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_goal_);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);



        // Logged after mFirebaseAnalytics is assigned, because fireBaseAnalyticsCall uses that
        // field.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingDaysScheduleScreen,FirebaseAnalyticEvents.TrainingDaysScheduleScreenOpen);


         userPlanDaysAgainstUserID = Singleton.getInstance().getPlanDaysStatusAgainstUser();

        // getExtras() is used directly, so the starting intent must carry extras. The "index"
        // string is parsed as an int at the end of onCreate.
        index=getIntent().getExtras().getString("index");

        weightTv=findViewById(R.id.weight_sg);
        progressArc=findViewById(R.id.arc_progress);
        profileImageView=findViewById(R.id.profilelogo);

        isArabic=Fitness24Utils.getAppUtils(getApplicationContext()).isArabic(getApplicationContext());


        String kgWeight="";
        // Any failure reading the profile, including a missing login model, leaves just the unit
        // and label text without the weight number.
        try
        {
              kgWeight=Singleton.getInstance().loginModel.getPayload().getProfile().getJoin_date_weight()+getResources().getString(R.string.kilogram)+"\n"+getResources().getString(R.string.weight);
        }catch (Exception e)
        {
              kgWeight=getResources().getString(R.string.kilogram)+"\n"+getResources().getString(R.string.weight);
        }
        weightTv.setText(kgWeight);


       int max= Singleton.getInstance().getWorkingDaysinPlan();
        progressArc.setMax(max);

        float sizeF=0;
       int sizeInt= Singleton.getInstance().getPlanDaysStatusAgainstUser().getPayload().size();
        for(int i=0;i<sizeInt;i++)
        {

            // Status is turned into text before comparing, and only "1" counts as a completed day.
            if(String.valueOf(Singleton.getInstance().getPlanDaysStatusAgainstUser().getPayload().get(i).getStatus()).equalsIgnoreCase("1"))
            {
                sizeF=sizeF+1;
            }

        }

        // Float division keeps the fraction. For example, 3 done out of 12 working days gives
        // 25.0, shown as "25.0" in the bottom text, and the cast truncates it to 25 for the arc.
        float dPer=sizeF/max*100;
        progressArc.setBottomText(""+dPer);
        progressArc.setProgress((int) dPer);


         planDayList= Singleton.getInstance().getPlanDaysList();
         payloadPlan= Singleton.getInstance().getPlansPlayLoad();

        // ListView and data
        mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
        scrollerListView=(HorizontalScrollView) findViewById(R.id.sroller_listview) ;
        currentDayExcercises=new ArrayList<>();
        mArrayListData = new ArrayList<Planday>();

    for(int i=0;i<planDayList.size();i++)
    {

         // Status comes from the user list at the same index i, which ties each plan day to the
         // status entry in the same position.
         String status=String.valueOf(userPlanDaysAgainstUserID.getPayload().get(i).getStatus())  ;

          String startDate="";

        // The start date comes from the first exercise. A day with no exercises or missing data
        // leaves it empty.
        try
        {
            startDate=planDayList.get(i).getExercises().get(0).getExerciseData().getStartDate();
        }catch(Exception e){}

        // Splitting on whitespace keeps the date part in element 0. An empty start date yields a
        // single empty element, which never equals today's date, so it falls through to the
        // "Excercise Day" label.
        String[] separated = startDate.split("\\s+");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
        // Uses the same date layout as the start date, so element 0 of both splits can be compared
        // as yyyy-MM-dd text.
        String todayString = simpleDateFormat.format(new Date());
        // A login model without a profile keeps the empty image.
        if (Singleton.getInstance().loginModel.getPayload().getProfile() != null) {
            userProfileImage=Singleton.getInstance().loginModel.getPayload().getProfile().getImage();
        }
        String[] separated1 = todayString.split("\\s+");

        // Only a non-empty URL is handed to Glide, which shows the placeholder drawable while
        // loading.
        if (userProfileImage != null && !userProfileImage.isEmpty()) {
            Glide.with(StartGoal_Activity.this).load(userProfileImage).apply(new RequestOptions().placeholder(R.drawable.profile_placeholder)).into(profileImageView);

        }
        boolean flag=false;
        String day="";
        // A start date on today's calendar day labels the card with the today string and sets flag
        // to true. Other days get the weekday name of the start date, such as "Monday", in the
        // device locale.
        if(separated[0].equalsIgnoreCase(separated1[0]))
        {
            day=getResources().getString(R.string.today);
             flag=true;
        }
        else
        {

            if(!startDate.isEmpty())
            {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date = null;
                try {
                    // DateFormat.parse reads only the leading yyyy-MM-dd part, so a time after the
                    // date does not cause a ParseException.
                    date = df.parse(startDate);
                    DateFormat simple = new SimpleDateFormat("EEEE", Locale.getDefault());

                    day=  simple.format(date);

                } catch (ParseException e) {
                    e.printStackTrace();
                    day="Excercise Day";
                }

            }
            else{

                day="Excercise Day";
            }
             flag=false;
        }




        // The plan day's ID becomes the card's day number. The click handlers later parse it back
        // to find this plan day.
        String tittle=String.valueOf(planDayList.get(i).getPlanDayData().getDayID());
        String week=getResources().getString(R.string.week)+"";

        // Every card gets the same cardio type label.
        String type=getResources().getString(R.string.cardio);





        String time="";
        int totalTime=0;
        // Sums workout times across the day's exercises. A value that is missing or not a number
        // is logged and skipped.
        for(int j=0;j<planDayList.get(i).getExercises().size();j++){


            try {

                totalTime=totalTime+ Integer.parseInt(planDayList.get(i).getExercises().get(j).getExerciseData().getWorkoutTime());

            }
            catch (Exception e)
            {
                Log.v("Exce","+e");
            }


        }



        // The first exercise's workout time is also kept on its own, defaulting to "30" when it is
        // missing.
        try
        {
            time=planDayList.get(i).getExercises().get(0).getExerciseData().getWorkoutTime();
        }catch(Exception e){
            time="30";
        }

        // Adds a fixed 5 to the sum. For example, workout times 10, 15 and a blank give 25 + 5 =
        // 30 as the card's duration text.
        totalTime=totalTime+5;
        // Days without exercises get no card, which shifts the positions of later cards relative
        // to planDayList.
        if((planDayList.get(i).getExercises().size())!=0)
            mArrayListData.add(new Planday(i,flag,status,day,tittle,week,type,totalTime+"",time,planDayList.get(i).getExercises().size()));







    }


        // Cards are appended in list order, so child k of mLinearListView is the card for
        // mArrayListData entry k.
        for (int i = 0; i < mArrayListData.size(); i++) {

            displayList(i);
        }

        mLinearListView.computeScroll();
        mLinearListView.setHorizontalGravity(Gravity.RIGHT);
       // focus the card of the day passed in via "index" (1-based)
       View dayCard= mLinearListView.getChildAt(Integer.parseInt(index)-1);
       // getChildAt returns null when the position is below 0 or past the last card, so an index
       // of 0 or beyond the card count leaves no card to bring into view.
       mLinearListView.requestChildFocus(dayCard,dayCard);
       mLinearListView.focusableViewAvailable( dayCard);
    }


    public void moveToExcerCise() {


    }
    /**
     * Opens Workout_State with activityStatus 0 and finishes this activity, so Back from the
     * workout does not return to this schedule.
     */
    public void moveToWorkOutState() {



        Intent myintent = new Intent(StartGoal_Activity.this, Workout_State.class);
        myintent.putExtra("activityStatus",0);
        startActivity(myintent);
        finish();
    }


    /**
     * Inflates one card for mArrayListData entry index, fills its text from that entry, and wires
     * its click handlers before appending it to mLinearListView. The parameter hides the field of
     * the same name inside this method.
     */
    public void displayList(final int index) {

        // get Layout Inflater to inflate our custom layout for each item in
        // array
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View listItem = inflater.inflate(R.layout.start_excercise_child, null);
        TextView todayTextView = (TextView) listItem.findViewById(R.id.todayid_child);
        ImageView timerIcon = (ImageView) listItem.findViewById(R.id.timericon);
        ImageView circleCheck=(ImageView) listItem.findViewById(R.id.imageViewCardio);
        final TextView trainingDay = (TextView) listItem.findViewById(R.id.trainingdayid);
        RelativeLayout completeRl = (RelativeLayout) listItem.findViewById(R.id.complete_rel);
        TextView week=(TextView) listItem.findViewById(R.id.weekid);
        TextView type=(TextView) listItem.findViewById(R.id.textView2);
        TextView duration=(TextView) listItem.findViewById(R.id.textView3);
        TextView planDayExDuration=(TextView) listItem.findViewById(R.id.planDayExDuration);
        TextView planDayWorkoutTime=(TextView) listItem.findViewById(R.id.planDayWorkoutTime);
        TextView planDayExNo=(TextView) listItem.findViewById(R.id.planDayExNo);
        final  TextView startbtn=(TextView) listItem.findViewById(R.id.startbtnid_sg);

        RelativeLayout exerciseRel=(RelativeLayout) listItem.findViewById(R.id.exercise_sg);


            Planday pp=mArrayListData.get(index);

            // A complete-day value of "1" switches the card to its completed look and disables the
            // exercise area, so taps there no longer open the day.
            if(mArrayListData.get(index).getCompleteDay().equalsIgnoreCase("1"))
            {
                completeRl.setVisibility(View.VISIBLE);
                startbtn.setText(getResources().getString(R.string.complete));
                startbtn.setBackground(getResources().getDrawable(R.drawable.complete_btn_bg));
                timerIcon.setImageResource(R.drawable.group);
                exerciseRel.setEnabled(false);
                circleCheck.setImageResource(R.drawable.goal_completed);
            }
            todayTextView.setText(""+pp.getTodayString());


            trainingDay.setText(getResources().getString(R.string.training_day)+" "+pp.getPlanDayNo());


            final String planDayNoString=pp.getPlanDayNo();
            week.setText(""+mArrayListData.get(index).getPlanDuration());

            type.setText(""+mArrayListData.get(index).getPlanDayType());


       // Kept in final locals so the listeners, which run later, read this card's values.
       final String planDayDurationIntent=mArrayListData.get(index).getPlanDayExcercsieDuration();

        // Joins the total duration, the min text, a dot, the exercise count and the excercise
        // text, for example 30 min and 4 exercises.
        String durationString=mArrayListData.get(index).getPlanDayExcercsieDuration() +getResources().getString(R.string.min)+
                getResources().getString(R.string.dummydot)+mArrayListData.get(index).getPlanDayExcerciseNo()+getResources().getString(R.string.excercise);
            duration.setText(""+durationString);
            planDayExDuration.setText(""+mArrayListData.get(index).getPlanDayExcercsieDuration());
            planDayExNo.setText(""+mArrayListData.get(index).getPlanDayExcerciseNo());
            planDayWorkoutTime.setText(""+mArrayListData.get(index).getPlanDayWorkoutTime());

        // Decides in the start button handler whether the day starts or is shown as pending.
        final boolean clickable=mArrayListData.get(index).getClickable();

         exerciseRel.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 int dayID=0;
                 try
                 {
                     // planDayNoString holds the plan day ID set in onCreate, so it parses to an
                     // int.
                     dayID=Integer.parseInt(planDayNoString);

                 }catch (Exception e)
                 {
                  dayID=Integer.parseInt(planDayNoString);
                 }


                 int selectedPlandayPostion=0;


                 // Linear search for the plan day with this ID. The last match wins, and position
                 // 0 is used if nothing matches.
                 for(int i=0;i<planDayList.size();i++)
                 {
                     if(planDayList.get(i).getPlanDayData().getDayID()==dayID)
                     {

                         selectedPlandayPostion=i;
                     }
                 }
                 int exerciseSize =0;
                 exerciseSize=planDayList.get(selectedPlandayPostion).getExercises().size();
                 ArrayList<ExcerciseVideos> excerciseVideosArrayList;
                 currentDayExcercises.clear();

                 for(int i=0;i<exerciseSize;i++)
                 {
                     int exerciseDId=0;
                     int durationInt=0;
                     int workOutTimeInt=0;
                     String exerciseId="";
                     String exerciseName="";
                     // A fresh video list per exercise, so each CurrentDayExcercises keeps its own
                     // videos.
                     excerciseVideosArrayList=new ArrayList<ExcerciseVideos>();
                     try
                     {
                         exerciseDId=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getDayID();

                         if(!isArabic) {
                             exerciseName = planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(0).getTitleEn();


                         }
                         else
                         {

                             exerciseName = planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(0).getTitleAr();

                         }
                         if(exerciseName.isEmpty())
                         {
                             exerciseName = planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(0).getTitleEn();

                         }
                         workOutTimeInt=Integer.parseInt(planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getWorkoutTime());
                         // The stored duration minus the workout time. For example, a duration of
                         // 40 and a workout time of 10 give 30.
                         durationInt=Integer.parseInt(planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getDuration())-workOutTimeInt;
                         exerciseId=String.valueOf(planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getExerciseID());
                          int videoSize=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().size();
                         for(int j=0;j<videoSize;j++)
                         {


                             String titleN=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(j).getTitleEn();
                             String thumb=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(j).getThumb();
                             String url=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(j).getUrl();


                             excerciseVideosArrayList.add(new ExcerciseVideos(titleN,thumb,url));

                         }


                     }catch (Exception e)
                     {

                         // On any failure the exercise is still added with the values set before
                         // the failure. Here the title is read first, so an exercise without
                         // videos keeps both times at 0.
                         Log.v("Exception",""+e);
                     }

                     currentDayExcercises.add(new CurrentDayExcercises(dayID,exerciseId,exerciseDId,exerciseName,excerciseVideosArrayList,workOutTimeInt,durationInt));



                 }
                 // The exercise list travels through the Singleton, not the intent; only summary
                 // values go in the extras.
                 Singleton.getInstance().setCurrentDayExcercisesArrayList(currentDayExcercises);

                Intent myintent = new Intent(StartGoal_Activity.this, TodaysExercise.class);
                 myintent.putExtra("ex_duration",planDayDurationIntent);
                 // ex_no and ex_wrokout are read from the card's text views, so they are passed as
                 // CharSequence, not String.
                 myintent.putExtra("ex_no",planDayExNo.getText());
                 myintent.putExtra("ex_wrokout",planDayWorkoutTime.getText());
                 myintent.putExtra("ex_planid",planDayNoString);
                 myintent.putExtra("clickable",clickable);
                // This activity stays open here, while the start button path finishes it.
                startActivity(myintent);

             }
         });
         startbtn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {


                 // Only a clickable day is built and started. Otherwise the button reads Pending
                 // and a toast explains the block.
                 if(clickable)
                 {

                     int dayID=Integer.parseInt(planDayNoString);
                     int selectedPlandayPostion=0;


                     for(int i=0;i<planDayList.size();i++)
                     {
                         if(planDayList.get(i).getPlanDayData().getDayID()==dayID)
                         {

                             selectedPlandayPostion=i;
                         }
                     }
                     int exerciseSize =0;
                     exerciseSize=planDayList.get(selectedPlandayPostion).getExercises().size();
                     ArrayList<ExcerciseVideos> excerciseVideosArrayList;
                     currentDayExcercises.clear();

                     for(int i=0;i<exerciseSize;i++)
                     {
                         int exerciseDId=0;
                         int durationInt=0;
                         int workOutTimeInt=0;
                         String exerciseId="";
                         String exerciseName="";
                         excerciseVideosArrayList=new ArrayList<ExcerciseVideos>();


                         try
                         {
                             exerciseDId=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getDayID();

                             // Here the times are parsed before the video title lookup, so an
                             // exercise without videos still keeps its workout time and duration.
                             workOutTimeInt=Integer.parseInt(planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getWorkoutTime());
                             durationInt=Integer.parseInt(planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getDuration())-workOutTimeInt;
                             int videoSize=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().size();
                             exerciseId=String.valueOf(planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseData().getExerciseID());

                             if(!isArabic) {
                                 exerciseName = planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(0).getTitleEn();


                             }
                             else
                             {

                                 exerciseName = planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(0).getTitleAr();

                             }
                             if(exerciseName.isEmpty())
                             {
                                 exerciseName = planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(0).getTitleEn();

                             }
                             for(int j=0;j<videoSize;j++)
                             {


                                 String titleN=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(j).getTitleEn();
                                 String thumb=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(j).getThumb();
                                 String url=planDayList.get(selectedPlandayPostion).getExercises().get(i).getExerciseVideos().get(j).getUrl();


                                 excerciseVideosArrayList.add(new ExcerciseVideos(titleN,thumb,url));

                             }


                         }catch (Exception e)
                         {

                             Log.v("Exception",""+e);
                         }

                         currentDayExcercises.add(new CurrentDayExcercises(dayID,exerciseId,exerciseDId,exerciseName,excerciseVideosArrayList,workOutTimeInt,durationInt));



                     }
                     Singleton.getInstance().setCurrentDayExcercisesArrayList(currentDayExcercises);
                     // Runs after the Singleton holds the list, because this activity finishes
                     // right after starting Workout_State.
                     moveToWorkOutState();

                 }
                 else
                 {
                     startbtn.setText("Pending");
                     Toast.makeText(StartGoal_Activity.this,
                             getResources().getString(R.string.trainingdayblock), Toast.LENGTH_SHORT).show();


                 }
             }
         });

        // add the inflated view to the layout
        mLinearListView.addView(listItem);







        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * Logs the calendar event, opens CalenderView_Activity and finishes this screen so it does not
     * stay on the back stack.
     */
    public void backToCalender(View view)
    {

        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingDaysScheduleScreen,FirebaseAnalyticEvents.TrainingDaysScheduleScreenCalender);

        Intent localIntent = new Intent(this, CalenderView_Activity.class);
        startActivity(localIntent);

        finish();
    }

    /**
     * Logs an event named by screen, with the event text under the "Event" key. mFirebaseAnalytics
     * must be set first, as onCreate does early on.
     */
    public void fireBaseAnalyticsCall(String screen, String event)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Event", event);
        mFirebaseAnalytics.logEvent(screen, bundle);
    }
}
