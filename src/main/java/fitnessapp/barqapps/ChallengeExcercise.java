/*
 * Runs one day of a repetition challenge: the proximity sensor counts repetitions down, a
 * stopwatch times them, each finished set's time goes to the server, and finishing the day can
 * also report the day and level as complete. onCreate builds the list of set sizes, either from
 * the Singleton's current set array or from dash-separated intent extras when launched with
 * activity "level", then shows the first set and starts the stopwatch. Each near reading lowers
 * counter; at zero updateSetCall sends the set time, and a successful response calls loadNextSet,
 * which starts a ten-second rest or, after the last set, enables the complete button. The
 * stopwatch fields are shared by runnable, pauseTimer, resetTimer and updateSetCall.
 */
package fitnessapp.barqapps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.challenge.ExcerciseSetChild;
import fitnessapp.barqapps.challenge.HighlighterSet;
import fitnessapp.barqapps.models.challengeupdate.LevelUpdatePayload;
import fitnessapp.barqapps.models.challengeupdate.days.DatUpdatePayload;
import fitnessapp.barqapps.models.challengeupdate.sets.SetUpdatePayload;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeExcercise extends AppCompatActivity implements SensorEventListener {
    TextView textView;
    /**
     * Repetitions left in the current set; onSensorChanged lowers it, and forFirstCounter and
     * loadNextSet reload it from the set list.
     */
    int counter = 0;
    TextView valueleft, restTextCouter;
    LinearLayout setLinearlayout, restLinaer;
    int catogary = 0;
    ArrayList<ExcerciseSetChild> excerciseSetChildren;
    Handler handler;
    /**
     * MillisecondTime is the length of the current run, StartTime its start in uptime
     * milliseconds, TimeBuff the sum of earlier runs and UpdateTime their total.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L;
    /**
     * runnable writes Seconds and Minutes, and updateSetCall reads them; previousTime holds the
     * stopwatch seconds at the end of the last set, with 0 meaning no set has ended since the
     * start or a reset.
     */
    int Seconds, Minutes, MilliSeconds, previousTime;
    TextView stopwatch, titleset, totalPushup;
    int counterValue = 0;
    /**
     * Index of the current set, used both in excerciseSetChildren and in currentSetID, so the two
     * lists must match by position.
     */
    int globalsetInedx = 0;
    TextView progressTv, progressTotalTv;
    ProgressBar progressBar;
    ImageView stopTimer, resetTimer;
    RelativeLayout circleRel, progressbarRel;
    APIService mService;
    String catogaryName = "";
    int hour;
    HighlighterSet highlighterSet;
    int[] currentSetID;
    String valueLeftString = "";
    TextView completeBtn;
    String levelID = "";
    String dayID = "";
    TextView finshbtn;
    TextView keepTraingBtn;
    RelativeLayout finish_dialog;
    TextView set_today, total_set_today;
    /**
     * Becomes true after the last set, which stops the count display and sound on far readings;
     * reset sets it back to false.
     */
    boolean competeStatus = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    CountDownTimer countDownTimer;
    /**
     * When true, completeToast also sends the level update after the day update.
     */
    boolean isLastLevel = false;
    /**
     * Set only when the screen is opened with the "level" extras; completeToast then sends no day
     * or level update.
     */
    boolean isCompletedLevel = false;
    private SensorManager mSensorManager;
    private Sensor mSensor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_excercise);

        // getInt returns 0 for a missing "catId", which falls through to the squat texts below.
        Bundle bundle = getIntent().getExtras();
        catogary = bundle.getInt("catId");
        catogaryName = bundle.getString("catName");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        textView = (TextView) findViewById(R.id.countertv);
        valueleft = (TextView) findViewById(R.id.valueleft);
        restTextCouter = (TextView) findViewById(R.id.restTextCouter);
        titleset = (TextView) findViewById(R.id.set_today);
        progressTotalTv = (TextView) findViewById(R.id.total_progress_textEx);
        progressTv = (TextView) findViewById(R.id.progressTextEx);
        completeBtn = (TextView) findViewById(R.id.completebtn);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_ch);
        restLinaer = (LinearLayout) findViewById(R.id.restLinear);
        circleRel = (RelativeLayout) findViewById(R.id.circleRel);
        finish_dialog = (RelativeLayout) findViewById(R.id.finish_dialog);
        progressbarRel = (RelativeLayout) findViewById(R.id.progress_barRel);
        progressbarRel.setVisibility(View.INVISIBLE);
        restLinaer.setVisibility(View.INVISIBLE);
        completeBtn.setEnabled(false);
        set_today = (TextView) findViewById(R.id.set_today);
        total_set_today = (TextView) findViewById(R.id.total_set_today);
        stopwatch = (TextView) findViewById(R.id.stopWatchTv);
        totalPushup = (TextView) findViewById(R.id.totalpushupsValue);
        stopTimer = (ImageView) findViewById(R.id.stopImage);
        resetTimer = (ImageView) findViewById(R.id.resetImage);
        handler = new Handler();
        mService = ApiUtils.getAPIService();


        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeProgressScreens, FirebaseAnalyticEvents.ChallengeProgressScreensOpen);

        // Category 1 picks the push-up texts, 2 the sit-up texts, and any other value the squat
        // texts.
        if (catogary == 1) {
            set_today.setText("" + getResources().getString(R.string.pushupsetsfortoday));
            total_set_today.setText("" + getResources().getString(R.string.totalpushups));
            valueLeftString = getResources().getString(R.string.pushupsleft);
        } else if (catogary == 2) {
            set_today.setText("" + getResources().getString(R.string.situpsetsfortoday));
            total_set_today.setText("" + getResources().getString(R.string.totalsitups));
            valueLeftString = getResources().getString(R.string.situpsleft);
        } else {
            set_today.setText("" + getResources().getString(R.string.squatsetsfortoday));
            total_set_today.setText("" + getResources().getString(R.string.totalsquats));
            valueLeftString = getResources().getString(R.string.squatsleft);
        }

        excerciseSetChildren = new ArrayList<>();
        setLinearlayout = (LinearLayout) findViewById(R.id.linearSet);
        highlighterSet = Singleton.getInstance().getHighlighterSet();
        // If reading the highlighter throws, a toast shows; levelID and dayID stay empty and
        // currentSetID stays null unless the level extras replace it.
        try {
            levelID = String.valueOf(highlighterSet.getLevelID());
            dayID = String.valueOf(highlighterSet.getDayID());
            isLastLevel = highlighterSet.getLastDatStatus();
            currentSetID = highlighterSet.getSetID();
        } catch (Exception e) {
            Toast.makeText(this, "" + getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }


        // Each size becomes a child holding its count as a string, and total adds them up; sets
        // 10, 12 and 8 give total 30 and size 3.
        int[] setarray = Singleton.getInstance().getCurrentSetArray();

        for (int i = 0; i < setarray.length; i++) {
            String setValue = String.valueOf(setarray[i]);
            excerciseSetChildren.add(new ExcerciseSetChild(0, setValue, 0));
        }
        int total = 0;
        int size = excerciseSetChildren.size();

        for (int i = 0; i < size; i++) {
            total = total + Integer.parseInt(excerciseSetChildren.get(i).getSetValue());
        }

        // getString returns null for a missing extra, so equalsIgnoreCase throws in the second
        // try; the catch leaves varifyLevelActivity at "none" and the Singleton sets are used.
        String LevelActivity = "none";
        try {
            LevelActivity = getIntent().getExtras().getString("activity");

        } catch (Exception e) {

        }
        String varifyLevelActivity = "none";
        try {
            if (LevelActivity.equalsIgnoreCase("level")) {
                varifyLevelActivity = "level";

            }
        } catch (Exception e) {

        }

        // In a level launch, "set" and "setID" replace both the set list and the set IDs, and the
        // title gets dayNo added.
        if (varifyLevelActivity.equalsIgnoreCase("level")) {
            String setString = getIntent().getExtras().getString("set");
            String setID = getIntent().getExtras().getString("setID");
            String dayNo = getIntent().getExtras().getString("dayNo");
            int[] setValues = stringToSetArray(setString);
            currentSetID = stringToSetArray(setID);
            if (catogary == 1) {
                titleset.setText(getResources().getString(R.string.pushupsetsfortoday) + " " + dayNo);
            } else if (catogary == 2) {
                titleset.setText(getResources().getString(R.string.situpsetforday) + " " + dayNo);
            } else {
                titleset.setText(getResources().getString(R.string.squatsetforday) + " " + dayNo);
            }


            excerciseSetChildren.clear();
            for (int i = 0; i < setValues.length; i++) {
                String setValue = String.valueOf(setValues[i]);
                excerciseSetChildren.add(new ExcerciseSetChild(0, setValue, 0));
            }
            total = 0;
            size = excerciseSetChildren.size();

            for (int i = 0; i < size; i++) {
                total = total + Integer.parseInt(excerciseSetChildren.get(i).getSetValue());
            }
            totalPushup.setText("" + total);
            progressTotalTv.setText("/ " + size);
            // The bar's maximum is the number of sets, and its progress is the number of sets
            // already finished.
            progressBar.setMax(size);
            isCompletedLevel = true;
        } else {
            totalPushup.setText("" + total);
            progressTotalTv.setText("/ " + size);
            progressBar.setMax(size);
        }

        displaysets(0);


        resetTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset returns to the first set with a cleared stopwatch and set times.
                textView.setVisibility(View.VISIBLE);
                pauseTimer();
                resetTimer();
                // Clearing previousTime makes the next finished set report the full time counted
                // since this reset.
                previousTime = 0;
                startTimer();
                globalsetInedx = 0;
                forFirstCounter();
                stopButtonEnable();
                resetButtonDisable();
                competeStatus = false;
            }
        });


        stopTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the stopwatch stops; the sensor stays registered, so near readings still
                // count down while it is stopped.
                pauseTimer();
                stopButtonDisable();
                resetButtonEnable();
            }
        });


        // Loading the first set's count before startTimer makes the counter ready when timing
        // begins.
        forFirstCounter();

        startTimer();
        resetButtonDisable();

        stopButtonEnable();
        finshbtn = (TextView) findViewById(R.id.finishchallengeex);
        keepTraingBtn = (TextView) findViewById(R.id.keepttrainingex);

        finshbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending any day or level update.
                finish();
            }
        });
        keepTraingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the dialog opened by finishChallengeLevel and restarts the stopwatch it
                // paused.
                finish_dialog.setVisibility(View.INVISIBLE);
                startTimer();
            }
        });

    }

    /**
     * Parses dash-separated numbers, so "10-12-8" gives {10, 12, 8}; any part that is not a
     * number, including an empty one, throws NumberFormatException.
     */
    private int[] stringToSetArray(String setString) {
        String[] stringValues = setString.split("-");
        int[] intValues = new int[stringValues.length];
        for (int i = 0; i < intValues.length; i++) {
            intValues[i] = Integer.parseInt(stringValues[i]);
        }
        return intValues;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only while the screen is resumed, so no repetitions count
        // while it is in the background.
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stopwatch and the rest countdown stop with the screen.
        handler.removeCallbacks(runnable);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }



    @Override
    public void onSensorChanged(SensorEvent event) {
        // A proximity reading of 0 means something is near the sensor; each near event counts one
        // repetition down, and reaching exactly 0 ends the set. Near events after the last set
        // drive the counter negative, so the set-end block runs only once per set.
        if ((event.values[0] == 0)) {
            // While resting, or waiting for the server after a set, near readings count nothing.
            if (restLinaer.getVisibility() == View.VISIBLE) {
                return;
            }
            counter--;
            if (counter == 0) {
                // updateSetCall reads Minutes and Seconds as runnable last wrote them, before
                // pauseTimer stops it; restStart then shows the rest panel, which blocks counting
                // until the rest ends.
                updateSetCall();
                pauseTimer();
                restStart();
                resetButtonDisable();
                stopButtonDisable();
            }
        } else {
            // On a far reading the counter, already lowered, is shown and the notification sound
            // plays, so each repetition sounds on release until the last set is done.
            if (!competeStatus) {
                textView.setText("" + counter);
                ringtone();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    private void updateSetCall() {
        int timer = 0;
        // The first finished set sends its full elapsed stopwatch seconds and stores them; later
        // sets send the seconds since the previous set ended. For example, if the first set ends
        // at 0:40 and the second at 1:30, the second set is reported as 50.
        if (previousTime == 0) {
            timer = (Minutes * 60) + Seconds;
            previousTime = timer;

        } else {
            timer = (Minutes * 60) + Seconds;
            timer = timer - previousTime;
            previousTime += timer;
        }

        try {
            // An exception here, such as when currentSetID was never read, shows a toast and sends
            // nothing, so loadNextSet does not run.
            udateSetTimerCall(String.valueOf(currentSetID[globalsetInedx]), String.valueOf(timer));
        } catch (Exception e) {

            Toast.makeText(this, "" + getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
        }

    }

    private void udateSetTimerCall(String setID, String timer) {

        // The request runs asynchronously; only a successful response moves to the next set, and
        // on an error or a failure the rest panel shown in onSensorChanged stays visible.
        mService.updateChallengeSet(setID, timer).enqueue(new Callback<SetUpdatePayload>() {
            @Override
            public void onResponse(Call<SetUpdatePayload> call, Response<SetUpdatePayload> response) {

                if (response.isSuccessful()) {
                    String setReponse = response.body().toString();
                    Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.setstatusupdate), Toast.LENGTH_SHORT).show();
                    loadNextSet();
                } else {
                    Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SetUpdatePayload> call, Throwable t) {
                Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.updatefailed), Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Shows the finish dialog and pauses the stopwatch; keepTraingBtn hides the dialog and
     * restarts it.
     */
    public void finishChallengeLevel(View view) {
        finish_dialog.setVisibility(View.VISIBLE);
        pauseTimer();
    }

    /**
     * loadNextSet enables completeBtn only after the last set. In a normal launch the day update
     * is sent, then either the level update when isLastLevel is true, or the screen closes at
     * once; the day request is only enqueued, so the screen can close before its answer arrives.
     */
    public void completeToast(View view) {
        progressbarRel.setVisibility(View.VISIBLE);

        if (!isCompletedLevel) {
            updateDayStatus(dayID);
            if (isLastLevel) {
                updateLevelStaus(levelID);
            } else {
                finshallActivities();
                Toast.makeText(this, "" + getResources().getString(R.string.congrats), Toast.LENGTH_SHORT).show();
            }
        } else {
            finshallActivities();
            Toast.makeText(this, "" + getResources().getString(R.string.congrats), Toast.LENGTH_SHORT).show();
        }
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.ChallengeProgressScreens, FirebaseAnalyticEvents.ChallengeProgressScreensCompleteSelect);
    }

    public void startTimer() {
        // The new run starts now, and runnable adds it to TimeBuff, so the time continues from
        // where pauseTimer left it.
        StartTime = SystemClock.uptimeMillis();
        handler.postDelayed(runnable, 0);
    }

    public void pauseTimer() {

        // Folding the current run into TimeBuff keeps the total across pauses; the run is then
        // cleared, so a second call without a start in between adds nothing.
        TimeBuff += MillisecondTime;
        MillisecondTime = 0L;
        handler.removeCallbacks(runnable);
        resetTimer.setEnabled(true);
    }

    /**
     * Clears every stopwatch field but leaves any posted runnable in place, so a running stopwatch
     * must be paused first, as the reset button does.
     */
    public void resetTimer() {
        MillisecondTime = 0L;
        StartTime = 0L;
        TimeBuff = 0L;
        UpdateTime = 0L;
        Seconds = 0;
        Minutes = 0;
        MilliSeconds = 0;
        stopwatch.setText("00" + ":" + "00" + ":" + "00");
    }


    /**
     * The runnable reposts itself every tenth of a second while started; pauseTimer must remove it
     * before startTimer posts it again, or two copies would run.
     */
    public Runnable runnable = new Runnable() {

        public void run() {
            // Elapsed time is TimeBuff, the sum of earlier runs, plus the time since the last
            // start. For example, UpdateTime 3725000 gives Seconds 3725, Minutes 62, Seconds 5 and
            // hour 1. Minutes stays whole for the set times; the display shows 01:02:05.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;
            UpdateTime = TimeBuff + MillisecondTime;
            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            hour = (Minutes / 60);
            MilliSeconds = (int) (UpdateTime % 1000);
            stopwatch.setText(("" + String.format(Locale.ENGLISH, "%02d", hour)) + ":"
                    + ("" + String.format(Locale.ENGLISH, "%02d", Minutes % 60)) + ":"
                    + ("" + String.format(Locale.ENGLISH, "%02d", Seconds)));
            handler.postDelayed(this, 100);
        }

    };

    /**
     * Rebuilds the row of set sizes from scratch, so the highlight moves to the set at index.
     */
    public void displaysets(int index) {
        setLinearlayout.removeAllViews();

        int size = excerciseSetChildren.size();

        for (int i = 0; i < size; i++) {
            displaysingleSet(i, index);
        }

    }

    /**
     * Inflates a fresh child view for each set and colors its text only when position equals
     * indexColor.
     */
    public void displaysingleSet(int position, int indexColor) {
        View convertView = null;
        LayoutInflater mInflater;
        mInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.excercise_set_child, null);
        TextView textView = (TextView) convertView.findViewById(R.id.excerciseSeTextView);
        textView.setText(excerciseSetChildren.get(position).getSetValue());
        if (indexColor == position) {
            textView.setTextColor(getResources().getColor(R.color.ws_progressbar));
        }
        setLinearlayout.addView(convertView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }


    /**
     * Loads the count of the set at globalsetInedx and restores the counter look that
     * loadNextSet's finished state changes; progressTv shows the index, which equals the number of
     * sets already finished.
     */
    public void forFirstCounter() {

        progressTv.setText("" + globalsetInedx);
        textView.setTextColor(getResources().getColor(R.color.ws_progressbar));
        circleRel.setBackground(getResources().getDrawable(R.drawable.circle));
        valueleft.setText(valueLeftString);
        counterValue = Integer.parseInt(excerciseSetChildren.get(globalsetInedx).getSetValue());
        counter = counterValue;
        textView.setText("" + counterValue);
        progressBar.setProgress(globalsetInedx);
        displaysets(globalsetInedx);
    }

    private void loadNextSet() {
        int size = excerciseSetChildren.size();
        // With 3 sets, success on set 0 loads set 1 and success on set 1 loads set 2; success on
        // set 2 takes the else branch and shows progress 3 of 3.
        if (globalsetInedx + 1 < size) {
            globalsetInedx++;
            progressTv.setText("" + globalsetInedx);
            counterValue = Integer.parseInt(excerciseSetChildren.get(globalsetInedx).getSetValue());
            counter = counterValue;
            textView.setText("" + counterValue);
            progressBar.setProgress(globalsetInedx);
            displaysets(globalsetInedx);
            // The next set's count is loaded before the rest begins, so counting starts at full
            // once the countdown hides the rest panel.
            restStart();
            startRestCountdown(10000);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.cornflorblue));
            textView.setText("0");
            circleRel.setBackground(getResources().getDrawable(R.drawable.circleflorblue));
            valueleft.setText("" + getResources().getString(R.string.goodjob));
            // Progress is one past the index because the last set is now finished too.
            progressBar.setProgress(globalsetInedx + 1);

            progressTv.setText("" + String.valueOf(globalsetInedx + 1));
            restLinaer.setVisibility(View.INVISIBLE);
            competeStatus = true;
            Toast.makeText(this, "" + getResources().getString(R.string.congrats), Toast.LENGTH_SHORT).show();
            completeBtn.setEnabled(true);
            completeBtn.setTextColor(getResources().getColor(R.color.cornflorblue));
            completeBtn.setBackground(getResources().getDrawable(R.drawable.complebtnblue));
            // The stopwatch is paused again so the final time stays on the display.
            pauseTimer();
        }

    }


    public void startRestCountdown(final long timeLengthMilli) {
        // Stored in a field so onDestroy can cancel it; each call makes a new timer.
        countDownTimer = new CountDownTimer(timeLengthMilli, 1000) {
            @Override
            public void onTick(long milliTillFinish) {
                // Integer division truncates, so 9990 milliseconds left shows as 00:09.
                int sec = (int) (milliTillFinish / 1000);
                restTextCouter.setText(("00" + ":" + String.format(Locale.ENGLISH, "%02d", sec)));

            }

            @Override
            public void onFinish() {
                // Hiding the rest panel re-opens counting in onSensorChanged; the stopwatch
                // resumes from its paused total.
                restLinaer.setVisibility(View.INVISIBLE);
                textView.setVisibility(View.VISIBLE);
                valueleft.setText(valueLeftString);
                circleColorCounter();
                stopButtonEnable();
                startTimer();
                resetButtonEnable();
            }
        }.start();
    }

    /**
     * Each pair swaps the image and clickability together; which button is offered follows the
     * stopwatch state.
     */
    public void resetButtonDisable() {
        resetTimer.setImageDrawable(getResources().getDrawable(R.drawable.reset_timer_lx));
        resetTimer.setClickable(false);
    }

    public void resetButtonEnable() {
        resetTimer.setImageDrawable(getResources().getDrawable(R.drawable.reset_lx));
        resetTimer.setClickable(true);
    }

    public void stopButtonDisable() {
        stopTimer.setImageDrawable(getResources().getDrawable(R.drawable.stop_timer_lx));
        stopTimer.setClickable(false);
    }

    public void stopButtonEnable() {
        stopTimer.setImageDrawable(getResources().getDrawable(R.drawable.stop_l));
        stopTimer.setClickable(true);
    }

    /**
     * Plays the default notification sound; any exception is printed and ignored, so a missing
     * sound never stops counting.
     */
    public void ringtone() {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void restStart() {
        // The visibility of this panel is the flag onSensorChanged checks to ignore near readings.
        restLinaer.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
        valueleft.setText("" + getResources().getString(R.string.restplease));
        stopButtonDisable();
        circleColorRest();
        resetButtonDisable();

    }

    public void circleColorCounter() {
        circleRel.setBackground(getResources().getDrawable(R.drawable.circle));
    }

    public void circleColorRest() {
        circleRel.setBackground(getResources().getDrawable(R.drawable.circle_whit));
    }


    /**
     * Asynchronous day update; only a successful response hides the progress spinner that
     * completeToast showed.
     */
    public void updateDayStatus(String dayID) {
        mService.updateChallengeDay(dayID).enqueue(new Callback<DatUpdatePayload>() {
            @Override
            public void onResponse(Call<DatUpdatePayload> call, Response<DatUpdatePayload> response) {

                if (response.isSuccessful()) {
                    String dayUpdateResponse = response.body().toString();
                    progressbarRel.setVisibility(View.INVISIBLE);
                    Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.dayupdate), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DatUpdatePayload> call, Throwable t) {
                Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.updatefailed), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Asynchronous level update; it does not touch the progress spinner or close the screen.
     */
    public void updateLevelStaus(String levelID) {
        mService.updateChallengeLevel(levelID).enqueue(new Callback<LevelUpdatePayload>() {
            @Override
            public void onResponse(Call<LevelUpdatePayload> call, Response<LevelUpdatePayload> response) {

                if (response.isSuccessful()) {
                    String levelUpdateResponse = response.body().toString();
                    Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.levelupdate), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LevelUpdatePayload> call, Throwable t) {
                Toast.makeText(ChallengeExcercise.this, "" + getResources().getString(R.string.challengeupdated), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void finshallActivities() {
        // finish only schedules closing, so the Singleton flag below is still set.
        finish();
        Singleton.getInstance().setChallengeActivities(true);
    }

    public void levelCompleteBox() {

    }


    /**
     * Logs an event named screenName with one "Event" parameter holding eventName.
     */
    public void fireBaseAnalyticsCall(String screenName, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("Event", eventName);
        mFirebaseAnalytics.logEvent(screenName, bundle);

    }
}
