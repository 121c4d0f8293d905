/*
 * Shows a workout challenge summary for one exercise category passed in the launching intent, then
 * loads the user's plan from a backend service in two chained asynchronous calls. onCreate picks
 * the image, labels and a challenge name from the category id. getChallengeDaysID then fetches the
 * challenge list and matches that name case-insensitively to get an id, and getPlanDaysStatus
 * fetches the plan for that id and the user id. On success the payload is stored in a field and in
 * the shared singleton, and three counts computed from its levels, days and sets fill the screen.
 * An unsuccessful or failed call shows a toast and finishes the activity, while the content stays
 * hidden behind a progress layout until the plan arrives.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.challenge.FragmentDialogNew;
import fitnessapp.barqapps.models.challenge.ChallengePayload;
import fitnessapp.barqapps.models.challengeid.ChallengeIdModel;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeActivity extends AppCompatActivity {

    private static String TAG = ChallengeActivity.class.getSimpleName();
    ImageView centerImageView;
    /**
     * Category id read from the "catId" extra. The value 1 and the value 2 each select a layout,
     * and any other value falls to the third branch.
     */
    int catogary=0;
    TextView averageValue,recordValue,totalValue;
    /**
     * Set only in getPlanDaysStatus's success path. bestRecordChallenge, getAvearage,
     * getTotalPushUps and newAvereage all dereference it, so calling them before the plan arrives
     * throws a NullPointerException.
     */
    ChallengePayload challengePayload;
    TextView challengebtn,total_cat;
    String catogaryName="";
    /**
     * totalcompleteDays and totalPushupsCompleted are only ever increased, by getAvearage, so they
     * keep growing across repeated calls on the same instance.
     */
    int bestRecord=0,totalcompleteDays=0,totalPushupsCompleted=0;
    APIService mService;
    int totalPushup=0;
    RelativeLayout progressRel;
    LinearLayout mainLinear;
    String pushupString="Push up";
    String sitUpString="Sit up";
    String squatsString="Squats";
    /**
     * The name matched against server challenge names. onCreate always overwrites the initial
     * value, because its if-else chain covers every category id.
     */
    String modelString="abc";
    /**
     * User id sent with the plan request. It comes from the login data in the singleton, or a
     * fixed literal when that lookup throws.
     */
    String userID="";
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        // getInt returns 0 when "catId" is absent, which selects the third branch below. The
        // intent must still carry an extras bundle, or getExtras() returns null and this line
        // throws.
        catogary = getIntent().getExtras().getInt("catId");
        catogaryName =getIntent().getExtras().getString("catName");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mainLinear = (LinearLayout)findViewById(R.id.linearMain);
        progressRel = (RelativeLayout)findViewById(R.id.rel_progress_bar);
        centerImageView = (ImageView) findViewById(R.id.centerImage);
        challengebtn = (TextView) findViewById(R.id.challengebtn);
        total_cat = (TextView) findViewById(R.id.totalpuTitle);
        recordValue = (TextView)findViewById(R.id.recordvalue);
        averageValue= (TextView)findViewById(R.id.averagevalue);
        totalValue = (TextView)findViewById(R.id.totalpushupsValue);
        mService = ApiUtils.getAPIService();
        if (catogary==1){
            centerImageView.setImageDrawable(getResources().getDrawable(R.drawable.pushup_man));
            challengebtn.setText(getResources().getString(R.string.pushupschallenge));
            total_cat.setText(getResources().getString(R.string.totalpushups));
            modelString=pushupString;
        }else
            if (catogary==2){
                centerImageView.setImageDrawable(getResources().getDrawable(R.drawable.situps));
                challengebtn.setText(getResources().getString(R.string.situpchallenge));
                total_cat.setText(getResources().getString(R.string.totalsitups));
                modelString=sitUpString;
            } else {
                centerImageView.setImageDrawable(getResources().getDrawable(R.drawable.squad_boy));
                challengebtn.setText(getResources().getString(R.string.squatchallenge));
                total_cat.setText(getResources().getString(R.string.totalsquats));
                modelString=squatsString;
            }

        // Any exception along the getter chain, such as an absent login model or profile, leaves
        // userID at the literal fallback instead of crashing onCreate.
        try {
             userID = Singleton.getInstance().loginModel.getPayload().getProfile().getUser_id();
        }catch (Exception ex){
            userID="123";
        }
        Log.e(TAG,"userID : "+ userID);
        // The content stays invisible until getPlanDaysStatus succeeds and swaps these two
        // visibilities.
        mainLinear.setVisibility(View.INVISIBLE);
        progressRel.setVisibility(View.VISIBLE);
        // Forwards the same category id and name to ChallengeActivityNext, so the next screen
        // works on the same challenge.
        challengebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeMainScreens,FirebaseAnalyticEvents.ChallengeMainScreensChallengeButton);
                Intent intent = new Intent(getApplicationContext(),ChallengeActivityNext.class);
                intent.putExtra("catId",catogary);
                intent.putExtra("catName",catogaryName);
                startActivity(intent);
            }
        });
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeMainScreens,FirebaseAnalyticEvents.ChallengeMainScreensOpen);
        // Runs after the category branch because it needs the final challenge name. It starts the
        // chain that ends in getPlanDaysStatus.
        getChallengeDaysID(modelString);
    }

    @Override
    protected void onResume() {
        // When the shared singleton reports true here, the screen closes itself as soon as it
        // returns to the foreground. super.onResume() still runs afterwards, as the lifecycle
        // requires.
        if(Singleton.getInstance().getChallengeActivities()){
            finish();
        }
        super.onResume();
    }

    /**
     * The single View parameter matches the signature Android uses for android:onClick handlers.
     * Logs the walkthrough event and shows FragmentDialogNew through the support fragment manager,
     * with the MY_DIALOG style applied before show.
     */
    public void openInfoFragementChallenges(View view){
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeMainScreens,FirebaseAnalyticEvents.ChallengeMainScreensQickWAlkThrough);
        FragmentManager fm = getSupportFragmentManager();
        FragmentDialogNew fragment = new FragmentDialogNew();
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
        fragment.show(fm, "FragmentDialog");


    }
    /**
     * Uses the framework fragment manager rather than the support one, because MyDialogFragmentS
     * extends android.app.DialogFragment.
     */
    public void appearInfoBox(View view){

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        DialogFragment newFragment = new MyDialogFragmentS();
        newFragment.show(ft, "txn_tag");
    }

    /**
     * Records in the singleton that the drawer should be open, then closes this screen using the
     * slide animations.
     */
    public void animationActivity(View view) {

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_right);
        Singleton.getInstance().setDrawerState(true);
        finish();
    }
    /**
     * A static nested fragment with the default constructor, so Android can create it again after
     * a rotation or a process restore.
     */
    @SuppressLint("ValidFragment")
    public static class MyDialogFragmentS extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Style must be set in onCreate, before the dialog is built, for it to take effect.
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            // getDialog() is null when the fragment is not shown as a dialog. Otherwise the window
            // is stretched to fill the screen after it has been created.
            if (dialog != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the DialogFragment attaches the returned view itself.
            View rootView = inflater.inflate(R.layout.challengeinfobox, container, false);
            return rootView;
        }
    }


    /**
     * Second step of the load. catID is the id found by getChallengeDaysID, or "0" when no name
     * matched.
     */
    private  void getPlanDaysStatus(final String userId, String catID){

        Log.e(TAG,"CatID :" + catID);

        mService.getChallengePlan(userId,catID).enqueue(new Callback<ChallengePayload>() {
            @Override
            public void onResponse(Call<ChallengePayload> call, Response<ChallengePayload> response) {
                Log.e(TAG,"getChallengePlan   onResponse");
                // A 2xx response reveals the content, stores the payload for this screen and for
                // other users of the singleton, then fills the three value labels.
                if (response.isSuccessful()) {
                    String responseString= response.body().toString();
                    mainLinear.setVisibility(View.VISIBLE);
                    progressRel.setVisibility(View.INVISIBLE);
                    Toast.makeText(ChallengeActivity.this, getResources().getString(R.string.challengeupdated), Toast.LENGTH_SHORT).show();
                    challengePayload = response.body();
                    Singleton.getInstance().setChallengePayload(challengePayload);
                    bestRecordChallenge();
                    newAvereage();
                    getTotalPushUps();
                    // The average label shows newAvereage (all days), the record label shows
                    // bestRecordChallenge (completed days only), and the total label shows
                    // getTotalPushUps.
                    averageValue.setText(newAvereage() + "");
                   recordValue.setText(bestRecordChallenge() + "");
                   totalValue.setText(getTotalPushUps()+"");
                }else{
                    Toast.makeText(ChallengeActivity.this, getResources().getString(R.string.nochallengefound), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ChallengePayload> call, Throwable t) {
                Log.e(TAG,"getChallengePlan   onFailure");
                Toast.makeText(ChallengeActivity.this, getResources().getString(R.string.challengenotfound), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Sums the repetitions of every set on days with status 1, across all levels whatever their
     * status, and divides by the number of such days. Example: days with sets of 10+15 reps and 12
     * reps, both status 1, plus a status 0 day with 20 reps, give 37/2 = 18. An empty level list
     * returns 0.
     */
    private int bestRecordChallenge(){
        int avereage=0;
        if (challengePayload.getPayload().getLevelData().size() != 0) {
            int total_levels = challengePayload.getPayload().getLevelData().size();
            int complteteDays=0;
            int totalReps=0;
            for (int i = 0; i < total_levels; i++) {
                int level_status = challengePayload.getPayload().getLevelData().get(i).getStatus();
                int days= challengePayload.getPayload().getLevelData().get(i).getDaysData().size();
                for (int j = 0; j < days; j++) {
                    if (challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getStatus()==1){
                        complteteDays+=1;
                    int total_sets = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().size();
                        int total_repr[]=new int[total_sets];
                    for (int k = 0; k < total_sets; k++) {
                        int set_time = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getBestTime();
                        int set_status = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getStatus();
                        int set_seq = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getSetSeq();
                        int set_reep = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getRepetition();
                        total_repr[k]=set_reep;
                        totalReps+=set_reep;
                    }
                    }
            }
            }
            try {
                // Integer division: 25 reps over 2 completed days gives 12. When no day has
                // status 1, the division by zero throws ArithmeticException. The catch then leaves
                // the result at 0.
                avereage = totalReps/complteteDays;
            }catch (Exception ex ) {

            }
        }

        return avereage;
    }

    /**
     * Like bestRecordChallenge, but only levels with status 0 or 1 count, and the totals go into
     * the instance fields. Those fields are never reset, so with 2 completed days of 30 reps the
     * first call sees 30/2 = 15, and a second call sees 60/4, which is still 15.
     */
    public int getAvearage(){
        int avereage=0;
        if (challengePayload.getPayload().getLevelData().size() != 0) {
            int total_levels = challengePayload.getPayload().getLevelData().size();
            for (int i = 0; i < total_levels; i++) {
                int level_status = challengePayload.getPayload().getLevelData().get(i).getStatus();
                // Levels with any other status add nothing to either total.
                if (level_status !=0 && level_status !=1){
                    continue;
                }
                int days= challengePayload.getPayload().getLevelData().get(i).getDaysData().size();
                for (int j = 0; j < days; j++) {
                    if (challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getStatus()==1){
                    int total_sets = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().size();
                    int total_repr[]=new int[total_sets];
                    for (int k = 0; k < total_sets; k++) {
                        int set_time = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getBestTime();
                        int set_status = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getStatus();
                        int set_seq = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getSetSeq();
                        int set_reep = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getRepetition();
                        total_repr[k]=set_reep;
                    }
                        int dayTotal=0;
                        for (int k = 0; k < total_repr.length; k++) {
                            dayTotal +=total_repr[k];
                        }
                        totalcompleteDays+=1;
                        totalPushupsCompleted+=dayTotal;

                }
            }
            }
            // Guards against dividing by zero when no counted day has status 1; the result stays
            // 0.
            if (totalcompleteDays > 0) {
                avereage = totalPushupsCompleted / totalcompleteDays;
            }
        }

        return avereage;
    }

    /**
     * Despite the local name, returns a plain sum: the repetitions of every set of every day in
     * every level, whatever the level, day or set status. Example: days of 20 and 15 reps give 35.
     */
    public int getTotalPushUps(){
        int avereage=0;
        int total_sets=0;
        if (challengePayload.getPayload().getLevelData().size() != 0) {
            int total_levels = challengePayload.getPayload().getLevelData().size();
            for (int i = 0; i < total_levels; i++) {
                int level_status = challengePayload.getPayload().getLevelData().get(i).getStatus();
                int days= challengePayload.getPayload().getLevelData().get(i).getDaysData().size();
                for (int j = 0; j < days; j++) {
                    int day_status = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getStatus();
                     total_sets = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().size();
                    int total_repr[]=new int[total_sets];
                    for (int k = 0; k < total_sets; k++) {
                        int set_time = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getBestTime();
                        int set_status = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getStatus();
                        int set_seq = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getSetSeq();
                        int set_reep = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getRepetition();
                        total_repr[k]=set_reep;
                    }

                    for (int k = 0; k < total_repr.length; k++) {
                       avereage +=total_repr[k];
                    }
                }
            }
        }
        return avereage;
    }

    /**
     * Counts every day regardless of status and sums all their repetitions. The running total is
     * divided by the running day count after each day. Example: days of 10 and 20 reps give 10/1 =
     * 10, then 30/2 = 15, and 15 is returned.
     */
    public int newAvereage(){
        int avereage=0;
        if (challengePayload.getPayload().getLevelData().size() != 0) {
            int total_levels = challengePayload.getPayload().getLevelData().size();
            int complteteDays=0;
            int totalReps=0;
            for (int i = 0; i < total_levels; i++) {
                int level_status = challengePayload.getPayload().getLevelData().get(i).getStatus();
                int days= challengePayload.getPayload().getLevelData().get(i).getDaysData().size();
                for (int j = 0; j < days; j++) {
                    complteteDays +=1;
                    int day_Status = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getStatus();
                    int total_sets = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().size();
                    int total_repr[]=new int[total_sets];
                    for (int k = 0; k < total_sets; k++) {
                        int set_time = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getBestTime();
                        int set_status = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getStatus();
                        int set_seq = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getSetSeq();
                        int set_reep = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(j).getSetsData().get(k).getRepetition();
                        total_repr[k]=set_reep;
                        totalReps+=set_reep;
                    }
                    // complteteDays is at least 1 here because it is increased before this
                    // division, so the catch is never reached. Each day overwrites the previous
                    // value, and only the last day's division is returned.
                    try {
                        avereage = totalReps/complteteDays;
                    }catch (Exception ex ) {

                    }
                }
            }
        }

        return avereage;
    }



    /**
     * Exposes finish() as a public method, so code holding a reference to this activity can close
     * it.
     */
    public void finshAc(){
        finish();
    }

    /**
     * First step of the load. Looks up the numeric id of the challenge whose name equals
     * stringModel, then requests the plan with it.
     */
    public void getChallengeDaysID(final String stringModel){

        mService.getChallengeId().enqueue(new Callback<ChallengeIdModel>() {
            @Override
            public void onResponse(Call<ChallengeIdModel> call, Response<ChallengeIdModel> response) {
                if (response.isSuccessful()) {
                    String responseString= response.body().toString();
                    try {
                        int challengeId = 0;
                        // If several names match, the last one wins. If none match, challengeId
                        // stays 0 and the plan is still requested with "0".
                        for (int i = 0; i < response.body().getResult().size(); i++) {
                            String challengeName = response.body().getResult().get(i).getName();
                            if (stringModel.equalsIgnoreCase(challengeName)) {
                                challengeId = response.body().getResult().get(i).getId();
                            }
                        }
                        // Reached only when the response is successful. An exception here, such as
                        // a null body or result list, is only logged, and the activity neither
                        // finishes nor loads the plan, so the progress layout stays visible.
                        getPlanDaysStatus(userID, String.valueOf(challengeId));
                    }catch (Exception ex ){
                        Log.e (TAG,ex.toString());
                    }
                }else{
                    Toast.makeText(ChallengeActivity.this, getResources().getString(R.string.nochallengefound), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
            @Override
            public void onFailure(Call<ChallengeIdModel> call, Throwable t) {
                Toast.makeText(ChallengeActivity.this, getResources().getString(R.string.challengenotfound), Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * Logs one analytics event named after the screen, with the event name carried in a single
     * "Event" parameter.
     */
    public void fireBaseAnalyticsCall(String screenName,String eventName){
        Bundle params = new Bundle();
        params.putString("Event",eventName);
        mFirebaseAnalytics.logEvent(screenName, params);

    }
}
