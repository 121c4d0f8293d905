/*
 * Lists the levels of a challenge and the days of one level, built from the payload and
 * highlighted position kept in the app-wide Singleton, and opens ChallengeExcercise for a day the
 * user may enter. onCreate reads the payload, the highlighted day and level, and the category
 * extras, then fills the level list and the highlighted level's day list before drawing both as
 * inflated rows. Tapping an open level clears and rebuilds both lists and their row containers,
 * taking the new level's days from the data captured by that row. Tapping a day either starts the
 * exercise screen with that day's sets or shows a toast; the two ArrayLists and the highlighted
 * and selected IDs are the state these methods share.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.challenge.ChallengeLevelChild;
import fitnessapp.barqapps.challenge.HighlighterSet;
import fitnessapp.barqapps.challenge.LevelNumberChild;
import fitnessapp.barqapps.models.challenge.ChallengePayload;
import fitnessapp.barqapps.models.challenge.DaysDatum;
import fitnessapp.barqapps.models.challenge.SetsDatum;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

import java.util.ArrayList;
import java.util.List;

public class ChallengeLevel extends AppCompatActivity {
    /**
     * One entry per drawn day row; displayLevelDays reads it by index, so it must be filled before
     * displayDaysList runs.
     */
    private ArrayList<ChallengeLevelChild> daysArrayList;
    /**
     * One entry per level row, in payload order; populateLevelArrayList appends to it, so callers
     * clear it before refilling.
     */
    private ArrayList<LevelNumberChild> levelNumberArrayList;
    HorizontalScrollView horizontalScrollView;
    private LinearLayout mLinearListView;
    private LinearLayout levelLinear;
    TextView levelTv;

    /**
     * 1-based number of the highlighted level, shown in the header and used as index level-1 into
     * the level data.
     */
    int level = 0;
    ChallengePayload challengePayload;
    HighlighterSet highlighterSet;
    /**
     * Day ID of the highlighted day, compared case-insensitively with each row's day ID to colour
     * that row and keep it unlocked.
     */
    String highlighterDayID = "";
    String highlighterLevelID = "";
    /**
     * Level whose row gets the selected background; starts as the highlighted level and changes
     * when an open level is tapped.
     */
    String selectedLevelID = "";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Dash-joined repetitions and set IDs of the tapped day, stored by the click handler just
     * before moveToActivityExcercise reads them.
     */
    String setString = "";
    String setStringID="";
    int catogary =0;
    String catogaryName ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_level);
        daysArrayList = new ArrayList<ChallengeLevelChild>();
        levelNumberArrayList = new ArrayList<LevelNumberChild>();
        mLinearListView = (LinearLayout) findViewById(R.id.linear_listview);
        levelLinear = (LinearLayout) findViewById(R.id.levelLinear);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hor_scrollview);
        levelTv = (TextView)findViewById(R.id.currentLevel);

        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        challengePayload = Singleton.getInstance().getChallengePayload();

        highlighterSet = Singleton.getInstance().getHighlighterSet();
        highlighterDayID = highlighterSet.getDayID();

        // The level ID is turned into text so it can be compared with each level row's ID string.
        highlighterLevelID = String.valueOf(highlighterSet.getLevelID());
        selectedLevelID = highlighterLevelID;

   int levelsize =        challengePayload.getPayload().getLevelData().size();
         // getExtras is read without a guard, so the starting Intent is expected to carry catId
         // and catName.
         catogary = getIntent().getExtras().getInt("catId");
         catogaryName = getIntent().getExtras().getString("catName");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The analytics instance is created first because fireBaseAnalyticsCall logs through it.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeLevelScreens, FirebaseAnalyticEvents.ChallengeLevelScreensOpen);


        level =  Singleton.getInstance().getHighlighterSet().getLevelNO();
        levelTv.setText(getResources().getString(R.string.level)+" "+level);

        // One LevelNumberChild per level, named by its 1-based position; three levels give the
        // names "1", "2" and "3".
        for (int i =0 ;i<levelsize;i++){


            List<DaysDatum>     daysDataList =  challengePayload.getPayload().getLevelData().get(i).getDaysData();

            int levelStatus =  challengePayload.getPayload().getLevelData().get(i).getStatus();
            int levelID =  challengePayload.getPayload().getLevelData().get(i).getId();
            String levelName = String.valueOf(i+1);
            levelNumberArrayList.add(new LevelNumberChild(0,levelName,levelID,daysDataList,levelStatus));
        }




        // The highlighted level number must lie between 1 and the level count, or this lookup
        // throws; the loop below also assumes getNoOfDays is not larger than the level's days
        // list.
        int dataDaysSize = challengePayload.getPayload().getLevelData().get(level-1).getNoOfDays();
        int levelIndex= level-1;


        for (int i=0;i<dataDaysSize ;i++)
        {

             int    dayID =   (challengePayload.getPayload().getLevelData().get(levelIndex).getDaysData().get(i).getId());
              List<SetsDatum> setsData =   challengePayload.getPayload().getLevelData().get(levelIndex).getDaysData().get(i).getSetsData();

            int  challengeLevelStatus = (challengePayload.getPayload().getLevelData().get(levelIndex).getDaysData().get(i).getStatus());

            String set = "";
            String setIDs = "";
            String day = "";

            // Repetitions and set IDs are joined with "-": sets with repetitions 10, 12 and 15
            // give "10-12-15". day keeps the challenge-level day ID of the last set, and stays
            // empty when the day has no sets.
            for(int j=0;j<setsData.size();j++){


                if(j==0){
                    set  = String.valueOf((setsData.get(j).getRepetition()));
                    setIDs  = String.valueOf((setsData.get(j).getId()));
                }else {
                    set  =set+"-"+( setsData.get(j).getRepetition());
                    setIDs  =setIDs+"-"+( setsData.get(j).getId());
                }
                day  = String.valueOf ((setsData.get(j).getChallengeLevelDayID()));

            }
                // Day number is 1-based, so index 0 becomes "1".
                String dayNo = i+1+"";
                daysArrayList.add(new ChallengeLevelChild(i,day, dayNo, set, setIDs,challengeLevelStatus));
        }

        displayDaysList();
        displayLevelList();


    }

    /**
     * Inflates the day row for the given index of daysArrayList, colours and unlocks it when its
     * day ID matches the highlighted day, and appends it to mLinearListView, so rows appear in
     * call order.
     */
    public void displayLevelDays(int position) {

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.challengelevel_child, null);


        final TextView levelDays = (TextView) view.findViewById(R.id.levelday);
        View lockPic = view.findViewById(R.id.lockScreen);

        TextView levelReps = (TextView) view.findViewById(R.id.levelset);


        final int status = daysArrayList.get(position).getStaus();
        final String day = daysArrayList.get(position).getDay();
        final String setName = daysArrayList.get(position).getSet();
        final String setId = daysArrayList.get(position).getSetID();
        final String daysId = daysArrayList.get(position).getDayID();

        // Passed on as dayNo; row 0 sends "1".
        final String dayNo = String.valueOf(position+1);

        levelDays.setText(getResources().getString(R.string.day)+" "+day);



        levelReps.setText(setName);

        if (daysId.equalsIgnoreCase(highlighterDayID)){
            levelDays.setTextColor(getResources().getColor(R.color.ws_progressbar));
            levelReps.setTextColor(getResources().getColor(R.color.ws_progressbar));
        }


        //if status = 0 the it is locked
        if(status==1||daysId.equalsIgnoreCase(highlighterDayID))
        {


            lockPic.setVisibility(View.INVISIBLE);

        }
        else {

            lockPic.setVisibility(View.VISIBLE);

        }



        mLinearListView.addView(view);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //if status = 0 the it is locked
                if(status==1)
                {
                    Toast.makeText(ChallengeLevel.this,"set Selected "+setName,Toast.LENGTH_SHORT).show();

                    // These fields must be set before the move call, which copies them into the
                    // Intent.
                    setString = setName;
                    setStringID = setId;

                    //if status = 1 the it is not locked

                    moveToActivityExcercise(dayNo);


                }
                else if (daysId.equalsIgnoreCase(highlighterDayID)){

                    Toast.makeText(ChallengeLevel.this,"Day Already Selected",Toast.LENGTH_SHORT).show();
                    moveToActivityExcerciseAlreadySelected();

                }
                else {

                    Toast.makeText(ChallengeLevel.this,"Day Locked",Toast.LENGTH_SHORT).show();
                }



            }
        });


    }


    /**
     * Adds a levelchild row to the day container mLinearListView, not to levelLinear, and its
     * click does nothing.
     */
    public void displayLevel(int position) {

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.levelchild, null);

        TextView levelText = (TextView) view.findViewById(R.id.levelText);


        levelText.setText(getResources().getString(R.string.level)+" "+position + "1");


        mLinearListView.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });


    }


    /**
     * The View parameter gives this the signature the framework needs for an onClick handler set
     * in a layout; the screen is closed in both branches.
     */
    public void finishChallengeLevel(View view){
        if(setString.isEmpty()) {
            finish();
        }else {
            finish();
        }
    }


    /**
     * Sends the day number, the tapped day's sets and set IDs, and the category ID, with
     * "activity" set to "level"; finish removes this screen so going back skips it.
     */
    public void moveToActivityExcercise(String dayNo) {
        Intent intent = new Intent(ChallengeLevel.this, ChallengeExcercise.class);
        intent.putExtra("activity","level");
        intent.putExtra("dayNo",dayNo);
        intent.putExtra("set",setString);
        intent.putExtra("setID",setStringID);
        intent.putExtra("catId",catogary);


        startActivity(intent);
        finish();


    }


    /**
     * Opens the exercise screen with only the category ID and name, without day or set extras.
     */
    public void moveToActivityExcerciseAlreadySelected() {
        Intent intent = new Intent(ChallengeLevel.this, ChallengeExcercise.class);
        intent.putExtra("catId",catogary);
        intent.putExtra("catName",catogaryName);



        startActivity(intent);
        finish();


    }



    /**
     * Inflates the level row for the given index of levelNumberArrayList into levelLinear. The
     * lock starts visible and is hidden when the level ID matches the highlighted level or the
     * status is 1.
     */
    public void displayLevelNumber(int position) {

        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.levelchild, null);

        TextView levelText = (TextView) view.findViewById(R.id.levelText);
        ImageView backImage = (ImageView)view.findViewById(R.id.backImage);

        View lockPic = view.findViewById(R.id.lockImageView);
        lockPic.setVisibility(View.VISIBLE);

        final String levelLabel = getResources().getString(R.string.level) + " " + (position + 1);
        final List<DaysDatum> daysDatumList =      levelNumberArrayList.get(position).getDaysDatumList();
        final int status =      levelNumberArrayList.get(position).getStaus();
        // Final so the click listener below can read it.
        final boolean lock;
        levelText.setText(levelLabel);
         final String levelIdText =  String.valueOf(levelNumberArrayList.get(position).getLevelId());
        if(levelIdText.equalsIgnoreCase(highlighterLevelID)||status==1){
            lock = false;
            lockPic.setVisibility(View.INVISIBLE );
            int levelNumberArrayListSize = challengePayload.getPayload().getLevelData().size();
            // Appends one more entry per level to levelNumberArrayList, each carrying this row's
            // status.
            for (int i = 0;i<levelNumberArrayListSize;i++){


                List<DaysDatum> daysDataList =  challengePayload.getPayload().getLevelData().get(i).getDaysData();

                int levelID =  challengePayload.getPayload().getLevelData().get(i).getId();
                String levelName = String.valueOf(i+1);
                levelNumberArrayList.add(new LevelNumberChild(0,levelName,levelID,daysDataList,status));
            }

        }
        else {
            lock = true;
            lockPic.setVisibility(View.VISIBLE );
        }

        // The background follows selectedLevelID, not the lock, so an open level other than the
        // selected one also gets the levellocked drawable.
        if (levelIdText.equalsIgnoreCase(selectedLevelID)){
            backImage.setImageDrawable(getResources().getDrawable(R.drawable.level_selected));
        }
        else
        {
            backImage.setImageDrawable(getResources().getDrawable(R.drawable.levellocked));

        }


        levelLinear.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(lock){

                    Toast.makeText(ChallengeLevel.this,"Level locked",Toast.LENGTH_SHORT).show();

                }
                else {
                    // selectedLevelID is set first so the redrawn level rows give the tapped level
                    // the selected background. Clearing the list before populateLevelArrayList
                    // keeps each level from appearing twice.
                    selectedLevelID =           levelIdText;
                    Toast.makeText(ChallengeLevel.this,"Level Open",Toast.LENGTH_SHORT).show();
                    levelLinear.removeAllViews();
                    levelNumberArrayList.clear();
                    populateLevelArrayList();
                    displayLevelList();






                    // Days come from the list captured when this row was drawn; every day in it is
                    // shown, while onCreate stops at getNoOfDays.
                    int daysArrayListSize = daysDatumList.size();

                    mLinearListView.removeAllViews();
                    daysArrayList.clear();
                    // rebuild the day rows for the selected level
                    for (int i =0 ;i<daysArrayListSize;i++){
                        // Day ID and 1-based day number for the row; for the third day, day is
                        // "3".
                        String dayID = String.valueOf(daysDatumList.get(i).getId());
                        String day = String.valueOf(i+1);

                        int setKeyArrayListSize= daysDatumList.get(i).getSetsData().size();
                        int dayStatus =   daysDatumList.get(i).getStatus();



                        // join repetitions and set ids of the day with "-"
                        String set = "";
                        String setIDs = "";
                        for(int j=0;j<setKeyArrayListSize;j++){

                            if(j==0){
                                set  = String.valueOf(daysDatumList.get(i).getSetsData().get(j).getRepetition());
                                setIDs  = String.valueOf(daysDatumList.get(i).getSetsData().get(j).getId());
                            }else {
                                set  =set+"-"+(daysDatumList.get(i).getSetsData().get(j).getRepetition());
                                setIDs  =setIDs+"-"+(daysDatumList.get(i).getSetsData().get(j).getId());
                            }

                        }






                        daysArrayList.add(new ChallengeLevelChild(i,dayID, day, set, setIDs,dayStatus));
                    }
//populate
                    displayDaysList();
                    // Header shows the tapped level, such as "Level 2" for the second row.
                    levelTv.setText(""+levelLabel);

                }

            }
        });


    }


    /**
     * Draws every day row in list order; it only appends, so callers clear mLinearListView first
     * when redrawing.
     */
    public void displayDaysList() {
        int daysArrayListSize = daysArrayList.size();
        for (int i = 0; i < daysArrayListSize; i++) {
            displayLevelDays(i);
        }
    }

    /**
     * The size is read once before the loop, so entries that displayLevelNumber appends during it
     * are not drawn in this pass.
     */
    private void displayLevelList() {
        int levelArrayListSize = levelNumberArrayList.size();
        for (int i = 0; i < levelArrayListSize; i++) {
            displayLevelNumber(i);
        }
    }

    /**
     * Appends one entry per payload level with its own status and 1-based name, as onCreate does;
     * it does not clear the list, so the caller must.
     */
    public void populateLevelArrayList() {
        int levelNumberSize =challengePayload.getPayload().getLevelData().size();

        for (int i = 0;i<levelNumberSize;i++){
            List<DaysDatum> daysDatumList =      challengePayload.getPayload().getLevelData().get(i).getDaysData();
            int levelStatus =  challengePayload.getPayload().getLevelData().get(i).getStatus();
            int levelID =  challengePayload.getPayload().getLevelData().get(i).getId();
            String levelName =  String.valueOf(i+1);

            levelNumberArrayList.add(new LevelNumberChild(0,levelName,levelID,daysDatumList,levelStatus));
        }
    }



    /**
     * Logs an event named by firebaseCode with one "Event" parameter holding firebaseEvent;
     * mFirebaseAnalytics must already be set, as onCreate does first.
     */
    public  void fireBaseAnalyticsCall(String firebaseCode,String firebaseEvent){
        Bundle params = new Bundle();
        params.putString("Event", firebaseEvent);
        mFirebaseAnalytics.logEvent(firebaseCode, params);
    }



}
