/*
 * Shows the next challenge workout for one exercise category and opens the exercise or level
 * screens from it. onCreate reads the category from the intent and takes the shared challenge
 * payload from the Singleton. It computes a total, an average and a record from the first level
 * whose status is 0. It then picks the first day with status 0 in an unfinished level, shows that
 * day's repetitions per set, drives the progress bar, and stores the set array and a
 * HighlighterSet in the Singleton; when no such day exists, setLastChallengeDay uses the final day
 * of the final level. The navigation handlers pass the category id and name on and log analytics
 * events.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.challenge.HighlighterSet;
import fitnessapp.barqapps.models.challenge.ChallengePayload;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

public class ChallengeActivityNext extends AppCompatActivity{

    /**
     * Category id from the intent. 1 selects push-up labels, 2 selects sit-up labels and any other
     * value selects squat labels; it is passed on unchanged to the next screens.
     */
    int catogary = 0;
    String catogaryName = "";
    /**
     * Shared payload from the Singleton. Every calculation here walks its levels, then their days,
     * then their sets, and expects it to be present once onCreate has read it.
     */
    ChallengePayload challengePayload;
    TextView level_value;
    TextView recordValue;
    TextView averageValue;
    TextView totalValue;
    TextView today_set_value;
    TextView total_setValue;
    ProgressBar progressBar;
    TextView total_cat;
    TextView total_set_today;
    TextView set_today;
    TextView configure_text;
    /**
     * Built from the selected day and stored in the Singleton, so other code reads the selection
     * from there.
     */
    HighlighterSet highlighterSet;
    /**
     * Id and sequence of the selected day, kept as strings. setLastChallengeDay updates dayID but
     * leaves daySeq as onCreate set it.
     */
    String dayID = "";
    String daySeq = "";
    /**
     * 1-based position of the selected level in the level list, not the level's own id.
     */
    int levelNo = 0;
    int setSize = 0;
    /**
     * Repetitions per set of the selected day, with the matching set ids at the same indexes in
     * currentSetArrayID. It stays null until a day is selected, and onCreate relies on that.
     */
    int[] currentSetArray;
    int[] currentSetArrayID;
    String currentSet = "";
    /**
     * Assigned in onCreate. fireBaseAnalyticsCall dereferences it, so events can only be logged
     * after onCreate has run.
     */
    private FirebaseAnalytics mFirebaseAnalytics;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_next);


        // getExtras() must not be null, so callers have to supply the extras. A missing catId
        // reads as 0, which shows the squat labels.
        catogary = getIntent().getExtras().getInt("catId");
        catogaryName = getIntent().getExtras().getString("catName");


        challengePayload = Singleton.getInstance().getChallengePayload();
       // bestRecord and average are both whole-number averages over the first unfinished level and
       // differ only in which days they count. All three statistics only read the payload, so they
       // can run before the views are looked up.
       int bestRecord = bestRecordLevel();
       int average =  newAvereage();
        int total =  getTotalPushUps();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
         total_cat = (TextView) findViewById(R.id.totalpuTitle);
        configure_text = (TextView) findViewById(R.id.configureTv);
         set_today = (TextView) findViewById(R.id.set_today);
         total_set_today = (TextView) findViewById(R.id.total_set_today);
         progressBar= (ProgressBar)findViewById(R.id.progressbar_challenge);
         level_value = (TextView)findViewById(R.id.level_value);
         recordValue = (TextView)findViewById(R.id.recordvalue);
         averageValue = (TextView)findViewById(R.id.averagevalue);
        totalValue = (TextView)findViewById(R.id.totalpuvalue);

         today_set_value = (TextView)findViewById(R.id.pushupsetsfortodayValue);
        total_setValue = (TextView)findViewById(R.id.totalpushupsValue);


        // Appending an empty string turns the ints into text. An int passed straight to setText
        // would be taken as a string resource id.
        averageValue.setText(average+"");
        recordValue.setText(bestRecord+"");
        totalValue.setText(total+"");

        setToString();
        
        if(catogary == 1)
        {
            total_cat.setText(getResources().getString(R.string.totalpushups));
            configure_text.setText(getResources().getString(R.string.configurepushupsets));
            set_today.setText(getResources().getString(R.string.pushupsetsfortoday));
            total_set_today.setText(getResources().getString(R.string.totalpushups));
        }
        else  if(catogary == 2)
        {
            total_cat.setText(getResources().getString(R.string.totalsitups));
            configure_text.setText(getResources().getString(R.string.configuresitupsets));
            set_today.setText(getResources().getString(R.string.situpsetsfortoday));
            total_set_today.setText(getResources().getString(R.string.totalsitups));
        }
        else
        {
            total_cat.setText(getResources().getString(R.string.totalsquats));
            configure_text.setText(getResources().getString(R.string.configuresquatsets));
            set_today.setText(getResources().getString(R.string.squatsetsfortoday));
            total_set_today.setText(getResources().getString(R.string.totalsquats));
        }


        // The search below leaves levelNo, levelID, setSize, dayID, daySeq, the two set arrays and
        // lastDay describing the chosen day.
        int levelDataSize = challengePayload.getPayload().getLevelData().size();

        int levelFound = 0;
        int levelID = 0;
        boolean lastDay = false;

        // Pick the first unfinished day (with at least one set) of an unfinished level
        for(int i=0; i < levelDataSize;i++)
        {
            int levelStatus = challengePayload.getPayload().getLevelData().get(i).getStatus();

            // Only levels with status 0 are searched, and inside them only days with status 0.
            if(levelStatus == 0)
            {
                int daysDataSize = challengePayload.getPayload().getLevelData().get(i).getDaysData().size();


                for(int z=0; z < daysDataSize; z++)
                {
                    int daysStatus = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getStatus();

                    if(daysStatus == 0 ) {
                        // levelFound turns to 1 only inside the set loop. A day with no sets is
                        // recorded, but a later unfinished day can still replace it. Once a day
                        // with sets is chosen, every later day and level is skipped.
                        if (levelFound == 0) {
                            setSize = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().size();
                            levelNo = i+1;
                            dayID = String.valueOf(challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getId());
                             daySeq = String.valueOf(challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getDaySeq());
                            // New arrays are made for each recorded day, sized by its set count.
                            // Index y follows the order of getSetsData, not setSeq.
                            currentSetArray = new int[setSize];
                           currentSetArrayID = new int[setSize];
                            int bestTime;

                            for (int y = 0; y < setSize; y++) {
                                bestTime = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getBestTime();
                                int setStatus = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getStatus();
                                int setSeq = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getSetSeq();
                                currentSetArray[y] = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getRepetition();
                                currentSetArrayID[y] = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getId();

                                // This is reassigned on every set with the same value, so it holds
                                // the level's id once a day with sets is chosen.
                                levelID = challengePayload.getPayload().getLevelData().get(i).getId();
                                 String currentDay = String.valueOf(challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getDaySeq());
                                String dayCount = String.valueOf(daysDataSize);

                                // The day is the last one of the level when its sequence equals the day count
                                if(currentDay.equalsIgnoreCase(dayCount))
                                {
                                    // Example: daySeq 7 in a level with 7 days gives "7" against
                                    // "7", so lastDay is true. The test only works if daySeq runs
                                    // from 1 up to the day count.
                                    lastDay = true;
                                }

                                levelFound =1;
                            }
                       }
                    }
                }

            }

        }

        // A chosen day with no sets leaves an empty array, which does not throw. The screen then
        // shows a total of 0 and an empty set line.
        try
        {
            // Throws when no unfinished day was found; then the last day is shown instead
            int currentArraySize = currentSetArray.length;
            level_value.setText("Level "+levelNo);
            Singleton.getInstance().setCurrentSetArray(currentSetArray);
            updateProgressBarStatus();
            highlighterSet = new HighlighterSet(levelNo,levelID,setSize,currentSetArray,currentSetArrayID,dayID,lastDay);
            Singleton.getInstance().setHighlighterSet(highlighterSet);
            String set = "";
            int repCount = 0;

            // Builds the display line and the total in one pass. Example: sets {10, 12, 8} give
            // "10 12 8" and a total of 30, with a space before every value except the first.
            for(int i=0; i < currentSetArray.length;i++)
            {
                repCount = repCount + currentSetArray[i];
                if(i==0)
                {
                    set = set + currentSetArray[i];
                }
                else
                {
                    set = set+" "+currentSetArray[i];
                }
            }
            total_setValue.setText(repCount+"");
            today_set_value.setText(set);
        }
        catch (Exception e)
        {
            // Any exception from the block lands here, not only the one for a missing day.
            setLastChallengeDay();
        }


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // getChallengeActivities is a shared flag. While it is true, this screen closes itself
        // each time it comes back to the front.
        if(Singleton.getInstance().getChallengeActivities())
        {
            finish();
        }

        // This still runs right after finish(), because finish() does not end this method.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeStartScreens,FirebaseAnalyticEvents.ChallengeStartScreensOpen);

    }

    /**
     * The View parameter matches the signature Android requires for handlers named in a layout's
     * onClick attribute.
     */
    public void finishActivitychallengenext(View view)
    {
        finish();
    }


    public void startChallengeExcercise(View view)
    {

        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeStartScreens,FirebaseAnalyticEvents.ChallengeStartScreenSelect);

        // The category id and name go out under the same keys this activity reads, so the next
        // screen receives the same values.
        Intent challengeExcercise = new Intent(getApplicationContext(),ChallengeExcercise.class);
        challengeExcercise.putExtra("catId",catogary);
        challengeExcercise.putExtra("catName",catogaryName);
        startActivity(challengeExcercise);
    }

    public void moveToChallengeLevel(View view)
    {

        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeStartScreens,FirebaseAnalyticEvents.ChallengeStartScreensLevel);

        Intent challengeLevelIntent = new Intent(getApplicationContext(),ChallengeLevel.class);
        challengeLevelIntent.putExtra("catId",catogary);
        challengeLevelIntent.putExtra("catName",catogaryName);
        startActivity(challengeLevelIntent);
    }

    /**
     * Joins a fixed array with dashes: {3,5,6,7,3} becomes "3-5-6-7-3". The result does not depend
     * on the payload or on any field.
     */
    public String setToString()
    {
        String setReps = "";
        int[] setCountArray = {3,5,6,7,3};
        int setLength = setCountArray.length;

        for(int i=0; i <setLength;i++)
        {
            if(i == 0)
            {
                setReps = setReps + String.valueOf(setCountArray[i]);
            }
            else
            {
                setReps = setReps+"-"+String.valueOf(setCountArray[i]);
            }
        }

        return setReps;
    }

    public void finshAc()
    {
        finish();
    }


    /**
     * Uses only the first level with status 0. The maximum is its day count and the progress is
     * its number of days with status 1. Example: 7 days with 3 finished set the maximum to 7 and
     * the progress to 3, and return "7-3". With no unfinished level both stay 0, giving an empty
     * bar and "0-0".
     */
    public String updateProgressBarStatus()
    {
        int levelDatasSize = challengePayload.getPayload().getLevelData().size();
        String progressBarDays = "";
        int daysDataSize = 0;
        int completedDays = 0;
        int levelFound =0;


        for(int x=0; x< levelDatasSize;x++)
        {
            int levelDataStatus = challengePayload.getPayload().getLevelData().get(x).getStatus();

            if(levelDataStatus == 0 )
            {
                // levelFound keeps later unfinished levels from adding their days to the counts.
                if(levelFound == 0) {
                    daysDataSize = challengePayload.getPayload().getLevelData().get(x).getDaysData().size();

                    for (int y = 0; y < daysDataSize; y++)
                    {
                        int daysDataStatus = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(y).getStatus();


                        if(daysDataStatus == 1)
                        {
                            completedDays = completedDays+1;
                        }


                    }

                    levelFound = 1;
                }
            }


        }

        progressBarDays = daysDataSize+"-"+completedDays;
        progressBar.setMax(daysDataSize);

        progressBar.setProgress(completedDays);

        return progressBarDays;
    }

    /**
     * Fallback for when onCreate finds no unfinished day. Unlike that search, it does not filter
     * by level or day status and overwrites the selection on every day. The values left at the end
     * therefore come from the last day of the last level.
     */
    public void setLastChallengeDay()
    {

        challengePayload = Singleton.getInstance().getChallengePayload();

        int levelDataSize = challengePayload.getPayload().getLevelData().size();

        int levelID = 0;
        boolean lastDay = false;

        // Walks every day of every level so the last one ends up selected
        for(int i=0; i < levelDataSize;i++)
        {
            int levelStatus = challengePayload.getPayload().getLevelData().get(i).getStatus();

                int daysDataSize = challengePayload.getPayload().getLevelData().get(i).getDaysData().size();


                for(int z=0; z < daysDataSize; z++)
                {
                    int daysStatus = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getStatus();

                            setSize = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().size();
                            levelNo = i+1;
                            dayID = String.valueOf(challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getId());
                            currentSetArray = new int[setSize];
                            currentSetArrayID = new int[setSize];
                            int bestTime;

                            for (int y = 0; y < setSize; y++) {
                                 bestTime = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getBestTime();
                                int setStatus = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getStatus();
                                int setSeq = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getSetSeq();
                                currentSetArray[y] = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getRepetition();
                                currentSetArrayID[y] = challengePayload.getPayload().getLevelData().get(i).getDaysData().get(z).getSetsData().get(y).getId();

                                levelID = challengePayload.getPayload().getLevelData().get(i).getId();
                               int setNumber = y+1;


                                // setNumber reaches setSize on the final set of each day. lastDay
                                // is therefore true whenever any day has at least one set,
                                // whatever its status or daySeq.
                                if(setNumber == setSize)
                                {
                                    lastDay = true;
                                }


                            }

            }

        }

        // Precondition: the payload holds at least one day. Otherwise currentSetArray is still
        // null and the loop below throws, and this method is called from inside onCreate's catch
        // block, so that exception is not caught.
        level_value.setText("Level "+levelNo);
        Singleton.getInstance().setCurrentSetArray(currentSetArray);
        updateProgressBarStatus();
        // highlighterSet still holds whatever onCreate left. That is null when the throw came
        // before it was built, and the value built at the end replaces it.
        Singleton.getInstance().setHighlighterSet(highlighterSet);
        String set = "";
        int repCount = 0;

        for(int i=0; i < currentSetArray.length;i++)
        {
            repCount = repCount + currentSetArray[i];
            if(i==0)
            {
                set = set + currentSetArray[i];
            }
            else
            {
                set = set+" "+currentSetArray[i];
            }
        }
        total_setValue.setText(repCount+"");
        today_set_value.setText(set);
        // Built from the last day's values. daySeq is not passed in, so leaving it unchanged above
        // has no effect here.
        highlighterSet = new HighlighterSet(levelNo,levelID,setSize,currentSetArray,currentSetArrayID,dayID,lastDay);
        Singleton.getInstance().setHighlighterSet(highlighterSet);
    }

    /**
     * Sums the repetitions of every set of every day, finished or not, in the first level with
     * status 0, for any category. Example: three days with sets {5,5} return 30. It returns 0 when
     * there are no levels or no unfinished level.
     */
    public int getTotalPushUps()
    {
        int levelDataSize = challengePayload.getPayload().getLevelData().size();
        int repCounter = 0;

        if(levelDataSize != 0)
        {
            int levelDatasSize = challengePayload.getPayload().getLevelData().size();
            int levelFound =0;

            for(int x=0; x< levelDatasSize;x++)
            {
                int levelDataStatus = challengePayload.getPayload().getLevelData().get(x).getStatus();

                if(levelDataStatus == 0 )
                {
                    if(levelFound == 0) {

                        int daysDataSize1 = challengePayload.getPayload().getLevelData().get(x).getDaysData().size();

                        for(int z=0; z < daysDataSize1; z++)
                        {
                            int daysStatus = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getStatus();



                            int setDataSize = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().size();
                            // This local array hides the field of the same name, so the selected
                            // day's arrays are left untouched.
                            int[] currentSetArray = new int[setDataSize];

                            for(int i= 0; i < setDataSize;i++)
                            {
                                int bestTimesRecord = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getBestTime();
                                int setStatues = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getStatus();
                                int setSeq = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getSetSeq();
                                currentSetArray[i] = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getRepetition();
                                repCounter = repCounter + currentSetArray[i];
                            }
                        }
                        levelFound =1;
                    }
                }
            }
        }

        return repCounter;
    }




    /**
     * Average repetitions per day over all days of the first level with status 0. Example: 31
     * repetitions over 3 days return 10.
     */
    public int newAvereage()
    {
        int levelDataSize = challengePayload.getPayload().getLevelData().size();
        int repCounter = 0;
        int newAverage = 0;

        if(levelDataSize != 0)
        {

            int levelDatasSize = challengePayload.getPayload().getLevelData().size();
            int repetitionCounter2 = 0;
            int levelFound =0;

            for(int x=0; x< levelDatasSize;x++)
            {
                int levelDataStatus = challengePayload.getPayload().getLevelData().get(x).getStatus();

                if(levelDataStatus == 0 )
                {
                    if(levelFound == 0) {

                        int daysDataSize1 = challengePayload.getPayload().getLevelData().get(x).getDaysData().size();

                        for(int z=0; z < daysDataSize1; z++)
                        {
                            // Counts every day of the level, including days that have no sets, so
                            // empty days lower the average.
                            repetitionCounter2++;

                            int daysStatus = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getStatus();



                            int setDataSize = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().size();
                            int[] currentSetArray = new int[setDataSize];

                            for(int i= 0; i < setDataSize;i++)
                            {
                                int bestTimesRecord = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getBestTime();
                                int setStatues = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getStatus();
                                int setSeq = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getSetSeq();
                                currentSetArray[i] = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getRepetition();
                                repCounter = repCounter + currentSetArray[i];
                            }
                            }
                        levelFound =1;
                    }
                }


            }

            float avg;

            try
            {
                // Both operands are ints, so the division truncates before the result widens to
                // float: 31 over 3 gives 10, not 10.33. A zero day count throws
                // ArithmeticException, which the catch turns into 0. That happens when no level
                // has status 0 or that level has no days.
                avg = repCounter/repetitionCounter2;
                newAverage = (int) avg;
            }
            catch (Exception e)
            {
                avg = 0;
                newAverage = 0;
            }
        }


        return newAverage;
    }

    /**
     * Average repetitions per finished day (status 1) of the first unfinished level, shown as the
     * record. Example: finished days of 20 and 25 repetitions return 45 / 2 = 22.
     */
    private int bestRecordLevel()
    {

        int levelDataSize = challengePayload.getPayload().getLevelData().size();
        int repCounter = 0;
        int newAverage = 0;

        if(levelDataSize != 0)
        {

            int levelDatasSize = challengePayload.getPayload().getLevelData().size();
            int repetitionCounter2 = 0;
            int levelFound =0;

            for(int x=0; x< levelDatasSize;x++)
            {
                int levelDataStatus = challengePayload.getPayload().getLevelData().get(x).getStatus();

                if(levelDataStatus == 0 )
                {
                    if(levelFound == 0) {

                        int daysDataSize1 = challengePayload.getPayload().getLevelData().get(x).getDaysData().size();

                        for(int z=0; z < daysDataSize1; z++)
                        {


                            int daysStatus = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getStatus();
                            // Only finished days add to the sum and the divisor, so unfinished
                            // days do not lower the record.
                            if(daysStatus == 1)
                            {
                                repetitionCounter2++;


                                int setDataSize = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().size();
                                int[] currentSetArray = new int[setDataSize];

                                for (int i = 0; i < setDataSize; i++) {
                                    int bestTimesRecord = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getBestTime();
                                    int setStatues = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getStatus();
                                    int setSeq = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getSetSeq();
                                    currentSetArray[i] = challengePayload.getPayload().getLevelData().get(x).getDaysData().get(z).getSetsData().get(i).getRepetition();
                                    repCounter = repCounter + currentSetArray[i];
                                }
                            }
                        }
                        levelFound =1;
                    }
                }


            }

            float avg;

            try
            {
                // Integer division again truncates. With no finished day the divisor is 0, and the
                // catch returns 0.
                avg = repCounter/repetitionCounter2;
                newAverage = (int) avg;
            }
            catch (Exception e)
            {
                avg = 0;
                newAverage = 0;
            }
        }

        return newAverage;

    }




    /**
     * Logs firebaseEvent with one string parameter, currentMessage, under the key "Event". It must
     * not run before onCreate has set mFirebaseAnalytics.
     */
    public void fireBaseAnalyticsCall(String firebaseEvent,String currentMessage)
    {
        Bundle bundle = new Bundle();
        bundle.putString("Event",currentMessage);
        mFirebaseAnalytics.logEvent(firebaseEvent,bundle);
    }
}
