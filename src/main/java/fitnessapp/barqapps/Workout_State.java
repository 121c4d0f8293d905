/*
 * Runs one day's workout screen: it takes the day's exercise list from Singleton, shows each
 * exercise's video in an ExoPlayer view and drives countdowns on a donut ring. A fresh start shows
 * a get-ready state that plays the first exercise after a two-second wait timer, while
 * activityStatus 1 jumps straight to the exercise at ex_index. Tapping the ring starts and pauses
 * an exercise countdown, the right arrow runs a rest countdown that then advances to the next
 * exercise, and the left arrow goes back one. All timers share the countDownTimer field, and the
 * player is rebuilt for each video and released on pause, stop and destroy. Completing the day
 * posts its status through Retrofit and returns to the calendar screen.
 */
package fitnessapp.barqapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.models.updatestaus.PlanDayUpdateStatus;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.today_excercise.CurrentDayExcercises;
import fitnessapp.barqapps.today_excercise.ExcerciseVideos;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Workout_State extends AppCompatActivity {
    LinearLayout header_ws, progressbar_lin;
    RelativeLayout progressbarRelative;
    private DonutProgress dounutProgress;
    ProgressBar progressBar;
    ImageView cmplt_btn, rightarrow,
            header_image_logo, leftarrow, dp_playButton;

    TextView header_title, progressText, totalProgressText, dp_text, dateTv,
            current_excercise,
            next_excercise;
    String currentEx_Title = "", nextEx_Title = "",
            currentEx_Duration = "";
    /**
     * Total exercise count: the list size on a fresh start, or the ex_total extra when resuming.
     * It is the progress bar maximum and the number in the "/N" label.
     */
    int excerciseNo = 1;
    /**
     * Index to resume at, read from ex_index only when activityStatus is 1.
     */
    int currrentExcerciceIndex = 0;
    APIService mService;
    ArrayList<CurrentDayExcercises> currentDayExcercisesArrayList;
    /**
     * Which screen the next pauseState(View) call shows: 0 ready, 1 pause, 2 play, 3 complete,
     * after which it wraps back to 0.
     */
    int stateIndex = 0;
    /**
     * Rest length in milliseconds for startRestCountdown. Each exercise resets it from its rest
     * duration in minutes, with 30000 as the default when that duration is 0.
     */
    long restTimerValue = 30*1000;
    /**
     * 1 means the screen opens at a given exercise index instead of the get-ready state.
     */
    int activityStaus = 0;
    /**
     * Index into currentDayExcercisesArrayList of the exercise on screen. After the last exercise
     * it becomes the list size, one past the end.
     */
    int globalVideoIndex = 0;
    String urlStatic = "https://media.example/Videos/tnjckd1z1508310962.mp4";
    /**
     * Exercise countdown length in milliseconds. progress_timer(long) receives it on resume, and
     * timerPause overwrites it with the time that was left.
     */
    long timeDuration = 10*1000;
    /**
     * Whole seconds left at the latest tick of the running exercise or rest countdown.
     */
    int savedSeconds = 0;
    /**
     * True while the exercise countdown is stopped, so the next tap on the ring starts it; false
     * while it runs.
     */
    boolean relativeClickabel = true;
    /**
     * videosNo is the current exercise's video count. playNo is the index the next-video button
     * plays next; it starts at 1 because index 0 is played when the exercise is loaded.
     */
    int videosNo = 0, playNo = 1;
    ImageView playNextVideo;
    ArrayList<ExcerciseVideos> excerciseVideosList;
    /**
     * Every countdown writes to this one reference, and starting a new timer replaces it, so
     * cancelPreviousTimer can stop only the newest timer.
     */
    CountDownTimer countDownTimer;
    /**
     * Day id taken from the first exercise in the list and sent with the completion status.
     */
    String planDayID = "";
    String baseThumb = "https://media.example/Images/";
    /**
     * Prefix joined to each video file name before it is handed to playMedia.
     */
    String baseVideo = "https://media.example/Videos/";

    //exoplayerLib
    private SimpleExoPlayerView mSimpleExoPlayerView;
    private Handler mMainHandler;
    private LoopingMediaSource mLoopingMediaSource;
    private TrackSelector mTrackSelector;
    private AdaptiveTrackSelection.Factory mAdaptiveTrackSelectionFactory;
    private LoadControl mLoadControl;
    private SimpleExoPlayer mSimpleExoPlayer;
    private String mediaUrl;
    private DefaultBandwidthMeter mBandwidthMeter;
    private DataSource.Factory mDataSourceFactory;
    private DataSource.Factory mFactory;
    private SimpleCache mSimpleCache;
    private MediaSource mVideoSource;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for the whole workout screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_workout__state);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.TrainingVideosScreen,
                FirebaseAnalyticEvents.TrainingVideosScreenOpen);

        //Exocode
        mSimpleExoPlayerView = findViewById(R.id.video_controller);
        mService = ApiUtils.getAPIService();
        // getExtras() is read without a null check, so callers must pass activityStatus. Any value
        // other than 1 takes the fresh-start path.
        activityStaus = getIntent().getExtras().getInt("activityStatus");
        if(activityStaus == 1) {
            currrentExcerciceIndex = getIntent().getExtras().getInt("ex_index");
            excerciseNo = getIntent().getExtras().getInt("ex_total");
            // Both branches read the same shared list; only the fresh-start branch takes its size
            // as the total.
            currentDayExcercisesArrayList = Singleton.getInstance().getCurrentDayExcercisesArrayList();
        }else{
            currentDayExcercisesArrayList = Singleton.getInstance().getCurrentDayExcercisesArrayList();
            excerciseNo = currentDayExcercisesArrayList.size();
        }
        // get(0) throws on an empty list, so the screen needs at least one exercise.
        planDayID = String.valueOf(currentDayExcercisesArrayList.get(0).getDayId());

        dp_text = (TextView) findViewById(R.id.donut_progress_text);
        dateTv = (TextView) findViewById(R.id.header_textView_ws_2);
        header_ws = (LinearLayout) findViewById(R.id.header_lin_ws);
        progressbar_lin = (LinearLayout) findViewById(R.id.progress_lin_ws);
        progressBar = (ProgressBar) findViewById(R.id.progressBar_ws);

        // The bar counts exercises, so its progress is later set to the 1-based exercise number,
        // e.g. 3 of 8.
        progressBar.setMax(excerciseNo);

        dounutProgress = (DonutProgress) findViewById(R.id.donut_progress);
        progressbarRelative = (RelativeLayout) findViewById(R.id.progressbarRelative);
        dp_playButton = (ImageView) findViewById(R.id.donut_progress_imageView);
        playNextVideo = (ImageView) findViewById(R.id.playNextVideo);

        dateTv.setText(getTodaysDate());

        playNextVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // playNo indexes the current exercise's video list. When it runs past the end,
                    // or the list was never set because the exercise has one video, the catch
                    // hides the button and shows the no-more-videos message.
                    String title = excerciseVideosList.get(playNo).getVideoTitle();
                    if (title.length() >= 12) {
                        title = title.substring(0, 10);
                        title = title + "...";
                    }

                    playMedia(baseVideo + excerciseVideosList.get(playNo).getVideoURL());
                    // Advanced only after the player is built, so the following tap picks the next
                    // video.
                    playNo++;
                } catch (Exception e) {
                    playNextVideo.setVisibility(View.INVISIBLE);
                    Toast.makeText(Workout_State.this, getResources().getString(R.string.nomorevideos), Toast.LENGTH_SHORT).show();
                }
            }
        });

        progressbarRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the countdown. The first tap after an exercise loads goes to the
                // else branch and calls timerResume, which starts progress_timer(timeDuration).
                // The next tap calls timerPause, which keeps the seconds left in timeDuration.
                if (relativeClickabel == false) {
                    relativeClickabel = true;
                    dp_text.setVisibility(View.INVISIBLE);
                    dp_playButton.setVisibility(View.VISIBLE);
                    timerPause();
                } else {
                    relativeClickabel = false;
                    dp_text.setVisibility(View.VISIBLE);
                    dp_playButton.setVisibility(View.INVISIBLE);
                    timerResume();
                }
            }
        });

        leftarrow = (ImageView) findViewById(R.id.leftArrow_ws);
        rightarrow = (ImageView) findViewById(R.id.lrightArrow_ws);
        header_image_logo = (ImageView) findViewById(R.id.header_logo_ws);
        cmplt_btn = (ImageView) findViewById(R.id.complete_btn_ws);

        current_excercise = (TextView) findViewById(R.id.exerciseType_ws);
        next_excercise = (TextView) findViewById(R.id.exerciseType_next_ws);
        header_title = (TextView) findViewById(R.id.header_textView_ws);
        header_title.setText("");


        totalProgressText = (TextView) findViewById(R.id.total_progress_text);
        progressText = (TextView) findViewById(R.id.progress_text);

        dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.ws_progressbar));
        dounutProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.white));

        HomeActivity.setBackGround(true);

        rightarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With 5 exercises at globalVideoIndex 3, 4 < 5, so a rest countdown runs and then
                // moveToNextVideo shows index 4. At index 4 the else branch finishes the day
                // instead.
                if (globalVideoIndex + 1 < currentDayExcercisesArrayList.size()) {

                    // The exercise countdown is stopped first so its onFinish cannot re-enable the
                    // arrows during the rest.
                    cancelPreviousTimer();
                    startRestCountdown(restTimerValue);
                } else {
                    // Setting the index to the list size marks every exercise as passed before the
                    // complete screen is shown.
                    globalVideoIndex = currentDayExcercisesArrayList.size();
                    completeState();

                }
            }
        });
        leftarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever timer is current is cancelled after the move.
                moveToPreviousVideo();
                cancelPreviousTimer();
            }
        });

        // Resuming skips the get-ready state and its wait timer.
        if (activityStaus == 1) {
           playVideobyIndex(currrentExcerciceIndex);
        } else {
            readyState();
        }
    }

    /**
     * Formats the current date as a two-digit day, a short month name in the device language and a
     * four-digit year. Returns an empty string if formatting throws.
     */
    private String getTodaysDate() {
        String postFormater = "dd MMM, yyyy";
        String todaysDate = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(postFormater, Locale.getDefault());
            todaysDate = sdf.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return todaysDate;
    }

    /**
     * Has the public View-argument form the platform expects for a layout onClick attribute. Goes
     * back to the calendar screen without posting any status.
     */
    public void finishActivity(View v) {
        startActivity(new Intent(getApplicationContext(), CalenderView_Activity.class));
        finish();
    }

    /**
     * Shows the header and the progress row with the current number over the total, both arrows,
     * and the current and next exercise labels from currentEx_Title and nextEx_Title.
     */
    public void playState() {
        header_ws.setVisibility(View.VISIBLE);
        progressbar_lin.setVisibility(View.VISIBLE);
        int progress = currrentExcerciceIndex + 1 / excerciseNo;
        int currentNumber = currrentExcerciceIndex + 1;
        progressBar.setProgress(progress * 100);
        progressText.setText("" + currentNumber);
        totalProgressText.setText("/" + excerciseNo);
        header_image_logo.setVisibility(View.INVISIBLE);
        leftarrow.setVisibility(View.VISIBLE);
        leftarrow.setImageResource(R.drawable.next_pausestate);
        rightarrow.setImageResource(R.drawable.next_pausestate);
        cmplt_btn.setVisibility(View.GONE);
        next_excercise.setVisibility(View.VISIBLE);
        current_excercise.setText(currentEx_Title);
        next_excercise.setText(nextEx_Title);
    }

    /**
     * Shows the pause layout with the progress bar fixed at 50 and a fixed exercise label. It then
     * starts the five-second rest_timer, which leads on to playState.
     */
    public void pauseState() {
        header_ws.setVisibility(View.INVISIBLE);
        progressbar_lin.setVisibility(View.VISIBLE);
        progressBar.setProgress(50);
        header_image_logo.setVisibility(View.VISIBLE);
        leftarrow.setVisibility(View.VISIBLE);
        leftarrow.setImageResource(R.drawable.next_pausestate);
        rightarrow.setImageResource(R.drawable.next_pausestate);
        cmplt_btn.setVisibility(View.GONE);
        current_excercise.setText(R.string.cross_jacks);
        next_excercise.setVisibility(View.VISIBLE);
        rest_timer();
    }

    /**
     * Final screen: the progress row is hidden, the complete button appears, the current label
     * shows the rest text and the next label is hidden.
     */
    public void completeState() {
        header_ws.setVisibility(View.INVISIBLE);
        progressbar_lin.setVisibility(View.GONE);
        header_image_logo.setVisibility(View.VISIBLE);
        leftarrow.setVisibility(View.VISIBLE);
        leftarrow.setImageResource(R.drawable.next_readystate);
        rightarrow.setImageResource(R.drawable.next_readystate);
        cmplt_btn.setVisibility(View.VISIBLE);
        current_excercise.setText(R.string.rest);
        next_excercise.setVisibility(View.INVISIBLE);
    }

    /**
     * Each call shows one screen of the ready, pause, play, complete cycle chosen by stateIndex,
     * then moves stateIndex on.
     */
    public void pauseState(View v) {
        if (stateIndex == 0) {
            readyState();
            stateIndex = 1;
        } else if (stateIndex == 1) {
            pauseState();
            stateIndex = 2;
        } else if (stateIndex == 2) {
            playState();
            stateIndex = 3;
        } else {
            completeState();
            stateIndex = 0;
        }
    }

    /**
     * Resets the counter to 0 of excerciseNo and hides the left arrow, since there is nothing to
     * go back to. The wait_timer(1) it starts plays the first exercise two seconds later.
     */
    private void readyState() {
        progressBar.setProgress(0);
        progressText.setText("0");
        totalProgressText.setText("/" + excerciseNo);
        header_ws.setVisibility(View.VISIBLE);
        progressbar_lin.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        header_image_logo.setVisibility(View.INVISIBLE);
        leftarrow.setVisibility(View.INVISIBLE);
        rightarrow.setImageResource(R.drawable.next_readystate);
        cmplt_btn.setVisibility(View.INVISIBLE);
        current_excercise.setText(R.string.get_ready);
        next_excercise.setVisibility(View.VISIBLE);
        next_excercise.setText(currentEx_Title);
        wait_timer(1);
    }

    /**
     * Posts status 1 for this day under the logged-in user id and the plan id of the first plan
     * day. The screen leaves only once the server answers successfully.
     */
    public void moveToCompleGoalActivity(View v) {
        updateStatus(Singleton.getInstance().loginModel.getPayload().getProfile().getUser_id(),
                String.valueOf(Singleton.getInstance().getPlanDaysList().get(0).getPlanDayData().getPlanID()),
                planDayID, "1");
    }

    /**
     * Twenty-second ring countdown. The ring starts full at 100 and each one-second tick takes off
     * 5, so twenty ticks empty it, while the text shows the whole seconds left. The arrows stay
     * unclickable until onFinish, which also starts wait_timer(3).
     */
    public void progress_timer() {
        leftarrow.setClickable(false);
        rightarrow.setClickable(false);
        final float[] time = {100};
        dounutProgress.setProgress(100);

        dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.ws_progressbar));
        dounutProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.white));

        countDownTimer = new CountDownTimer(20000, 1000) {

            public void onTick(long millisUntilFinished) {

                time[0] = time[0] - 5;

                int mili = (int) (millisUntilFinished / 1000);

                dp_text.setText("" + mili);
                dounutProgress.setProgress(time[0]);
            }

            public void onFinish() {
                dounutProgress.setProgress(0);
                dp_text.setText("0");
                leftarrow.setClickable(true);
                rightarrow.setClickable(true);
                wait_timer(3);
            }
        }.start();
    }


    /**
     * Five-second countdown that fills the ring from 0. Each tick adds 20, so five ticks reach
     * 100, the value onFinish then sets. onFinish shows playState and starts wait_timer(2), which
     * leads to progress_timer().
     */
    public void rest_timer() {
        final float[] time = {0};
        dounutProgress.setProgress(0);

        dounutProgress.setTextColor(getResources().getColor(R.color.transparent));
        dounutProgress.setUnfinishedStrokeWidth(getResources().getColor(R.color.transparent));
        dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.white));

        countDownTimer = new CountDownTimer(5 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                int mili = (int) (millisUntilFinished / 1000);
                time[0] = time[0] + 20;

                dp_text.setText("" + mili);
                dounutProgress.setProgress(time[0]);
            }

            public void onFinish() {
                dounutProgress.setProgress(100);
                dp_text.setText("");
                playState();
                wait_timer(2);
            }
        }.start();
    }

    /**
     * The null check covers the case where no timer has been started yet.
     */
    public void cancelPreviousTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Two-second delay whose onFinish acts on selector. 1 resets the ring colours and plays the
     * first exercise, 2 fills the ring and starts the twenty-second progress_timer(), and any
     * other value only cancels the current timer. The new timer replaces countDownTimer, so the
     * timer before it can no longer be cancelled through the field.
     */
    public void wait_timer(final int selector) {

        countDownTimer = new CountDownTimer(2 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (selector == 1) {
                    // countDownTimer still refers to this wait timer here, so this cancels the
                    // timer that is already finishing.
                    cancelPreviousTimer();
                    dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.ws_progressbar));
                    dounutProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.white));
                    dounutProgress.setProgress(100);
                    playFirstVideo();
                } else if (selector == 2) {
                    dounutProgress.setProgress(100);
                    dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.ws_progressbar));
                    dounutProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.white));
                    dounutProgress.setProgress(100);
                    cancelPreviousTimer();
                    progress_timer();
                } else {
                    cancelPreviousTimer();
                }
            }
        }.start();
    }

    /**
     * Sets up exercise 0. It picks its first video file and sets the next-exercise label, the
     * extra-video button, the ring maximum, timeDuration and the rest length. It then builds the
     * player and locks the arrows until a countdown finishes.
     */
    private void playFirstVideo() {

        globalVideoIndex = 0;
        rightarrow.setImageResource(R.drawable.next_readystate);
        leftarrow.setVisibility(View.VISIBLE);
        leftarrow.setImageResource(R.drawable.next_pausestate);
        rightarrow.setImageResource(R.drawable.next_pausestate);

        // falls back to the static video when the exercise has none
        String url;
        try {
            if (currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL().isEmpty()) {
                url = urlStatic;
            } else {
                url = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL();
            }
        } catch (Exception e) {
            url = urlStatic;
        }

        String currentTitle = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseTitle();
        String nextTitle = "";
        try {
            // Reading index 1 throws when the day has a single exercise, which leaves the next
            // label empty.
            nextTitle = getResources().getString(R.string.nextc) + currentDayExcercisesArrayList.get(globalVideoIndex + 1).getExcerciseTitle();
        } catch (Exception e) {
            nextTitle = "";
        }

        videosNo = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().size();
        // With one video the next-video button is hidden. Otherwise playNo restarts at 1 and
        // excerciseVideosList points at this exercise's videos for that button.
        if (videosNo == 1) {
            playNextVideo.setVisibility(View.INVISIBLE);
        } else {
            playNextVideo.setVisibility(View.VISIBLE);
            playNo = 1;
            for (int i = 0; i < videosNo; i++) {
                excerciseVideosList = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList();
            }
        }
        int excercise_duration = currentDayExcercisesArrayList.get(globalVideoIndex).getExcercise_duration();
        // With no duration, the current timeDuration is multiplied by 60. From the starting 10000
        // ms, the ring maximum becomes 600 seconds and timeDuration 600000 ms.
        if (excercise_duration == 0) {
            dounutProgress.setMax((int) (timeDuration*60 / 1000));
            timeDuration = (int) (timeDuration*60);

        } else {
            // The exercise duration is in minutes: 3 gives a ring maximum of 180 seconds, started
            // full, and a timeDuration of 180000 ms.
            dounutProgress.setMax(excercise_duration*60);
            dounutProgress.setProgress(excercise_duration*60);
            timeDuration = excercise_duration*60 * 1000;
        }

        int restduration = currentDayExcercisesArrayList.get(globalVideoIndex).getRestduration();
        // The rest duration is also in minutes: 2 gives 120000 ms, while 0 keeps the 30-second
        // default.
        if (restduration == 0) {
            restTimerValue = 30000;
        } else {
            restTimerValue = (restduration*60)*1000;
        }

        progressText.setText((globalVideoIndex + 1) + "");
        // The bar maximum is excerciseNo, so this sets the 1-based exercise number.
        progressBar.setProgress(globalVideoIndex + 1);
        // The player is prepared but not started; see playMedia.
        playMedia(baseVideo + url);
        current_excercise.setText(currentTitle);
        next_excercise.setText(nextTitle);
        // The arrows stay disabled until an exercise or rest countdown reaches onFinish, which
        // calls enablearrows.
        disableArrows();
    }

    /**
     * Called when a rest countdown ends. It advances one exercise and repeats for it the setup
     * that playFirstVideo does; a zero exercise duration leaves timeDuration as timerPause just
     * set it. Past the last exercise it still increments the index and shows the complete screen.
     */
    public void moveToNextVideo() {
        if (globalVideoIndex + 1 < currentDayExcercisesArrayList.size()) {
            globalVideoIndex++;

            leftarrow.setVisibility(View.VISIBLE);
            // The running timer is stopped and relativeClickabel is reset to true, so the first
            // tap on the ring starts the new exercise's countdown.
            timerPause();
            relativeClickabel = true;


            String url;
            try {
                if (currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL().isEmpty()) {
                    url = urlStatic;
                } else {
                    url = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL();
                }
            } catch (Exception e) {
                url = urlStatic;
            }

            videosNo = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().size();
            if (videosNo == 1) {
                playNextVideo.setVisibility(View.INVISIBLE);
            } else {
                playNextVideo.setVisibility(View.VISIBLE);
                playNo = 1;
                for (int i = 0; i < videosNo; i++) {
                    excerciseVideosList = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList();
                }
            }

            String currentTitle = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoTitle();
            int excercise_duration = currentDayExcercisesArrayList.get(globalVideoIndex).getExcercise_duration();
            if (excercise_duration != 0) {
                dounutProgress.setMax(excercise_duration*60);
                dounutProgress.setProgress(excercise_duration*60);
                timeDuration = excercise_duration*60 * 1000;
            }

            int restduration = currentDayExcercisesArrayList.get(globalVideoIndex).getRestduration();
            // Same minutes-to-milliseconds rest conversion as in playFirstVideo.
            if (restduration == 0) {
                restTimerValue = 30000;
            } else {
                restTimerValue = (restduration*60)*1000;
            }

            progressText.setText((globalVideoIndex + 1) + "");
            progressBar.setProgress(globalVideoIndex + 1);

            playMedia(baseVideo + url);
            current_excercise.setText(currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseTitle());
            String nextTitle = "";
            try {
                nextTitle = getResources().getString(R.string.nextc) + currentDayExcercisesArrayList.get(globalVideoIndex + 1).getExcerciseTitle();
            } catch (Exception e) {
                nextTitle = "";
            }
            next_excercise.setVisibility(View.VISIBLE);
            next_excercise.setText(nextTitle);
            disableArrows();
        } else {
            globalVideoIndex++;
            completeState();
            disableArrows();
        }
    }

    /**
     * Steps back one exercise and shows it in the play layout. At index 0 it replays the first
     * exercise through playFirstVideo and hides the left arrow. The first branch leaves the arrow
     * state and the rest length as they were.
     */
    public void moveToPreviousVideo() {
        if (globalVideoIndex > 0) {
            globalVideoIndex--;

            header_ws.setVisibility(View.VISIBLE);
            progressbar_lin.setVisibility(View.VISIBLE);
            header_image_logo.setVisibility(View.INVISIBLE);
            leftarrow.setVisibility(View.VISIBLE);
            leftarrow.setImageResource(R.drawable.next_pausestate);
            rightarrow.setImageResource(R.drawable.next_pausestate);
            cmplt_btn.setVisibility(View.GONE);
            current_excercise.setText(currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseTitle());

            try {
                next_excercise.setVisibility(View.VISIBLE);
                // Here the second label shows the exercise before the one now on screen. At index
                // 0, get(-1) throws and the label falls back to the get-ready text.
                next_excercise.setText(currentDayExcercisesArrayList.get(globalVideoIndex - 1).getExcerciseTitle());
            } catch (Exception e) {
                next_excercise.setVisibility(View.VISIBLE);
                next_excercise.setText(getResources().getString(R.string.get_ready));
            }



            String url;
            try {
                if (currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL().isEmpty()) {
                    url = urlStatic;
                } else {
                    url = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL();
                }
            } catch (Exception e) {
                url = urlStatic;
            }

            videosNo = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().size();
            if (videosNo == 1) {
                playNextVideo.setVisibility(View.INVISIBLE);
            } else {
                playNextVideo.setVisibility(View.VISIBLE);
                playNo = 1;
                for (int i = 0; i < videosNo; i++) {
                    excerciseVideosList = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList();
                }
            }

            progressText.setText((globalVideoIndex + 1) + "");
            progressBar.setProgress(globalVideoIndex + 1);

            int excercise_duration = currentDayExcercisesArrayList.get(globalVideoIndex).getExcercise_duration();
            // A zero duration keeps whatever timeDuration already holds.
            if (excercise_duration != 0) {
                dounutProgress.setMax(excercise_duration*60);
                dounutProgress.setProgress(excercise_duration*60);
                timeDuration = excercise_duration*60 * 1000;
            }

            playMedia(baseVideo+url);
        } else {
            playFirstVideo();
            leftarrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Entry point when resuming at a given index. It sets up that exercise as the forward path
     * does and also refreshes the total label, but it leaves restTimerValue at its 30000 default
     * and does not disable the arrows. index must be a valid list position, since the lookups
     * outside the try blocks throw otherwise.
     */
    public void playVideobyIndex(int index) {
        globalVideoIndex = index;
        leftarrow.setVisibility(View.VISIBLE);

        String url;
        try {
            if (currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL().isEmpty()) {
                url = urlStatic;
            } else {
                url = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().get(0).getVideoURL();
            }
        } catch (Exception e) {
            url = urlStatic;
        }

        videosNo = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList().size();
        if (videosNo == 1) {
            playNextVideo.setVisibility(View.INVISIBLE);
        } else {
            playNextVideo.setVisibility(View.VISIBLE);
            playNo = 1;
            for (int i = 0; i < videosNo; i++) {
                excerciseVideosList = currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseVideosArrayList();
            }
        }

        int excercise_duration = currentDayExcercisesArrayList.get(globalVideoIndex).getExcercise_duration();
        if (excercise_duration != 0) {
            dounutProgress.setMax(excercise_duration*60);
            dounutProgress.setProgress(excercise_duration*60);
            timeDuration = excercise_duration*60 * 1000;
        }

        progressText.setText((globalVideoIndex + 1) + "");
        progressBar.setProgress(globalVideoIndex + 1);
        totalProgressText.setText("/" + excerciseNo);

        playMedia(baseVideo+url);

        current_excercise.setText(currentDayExcercisesArrayList.get(globalVideoIndex).getExcerciseTitle());
        String nextTitle = "";
        try {
            nextTitle = getResources().getString(R.string.nextc) + currentDayExcercisesArrayList.get(globalVideoIndex + 1).getExcerciseTitle();
        } catch (Exception e) {
            nextTitle = "";
        }
        next_excercise.setVisibility(View.VISIBLE);
        next_excercise.setText(nextTitle);
    }

    /**
     * Exercise countdown. Each one-second tick stores and shows the whole seconds left and sets
     * the ring to that value, matching the ring maximum in seconds set when the exercise was
     * loaded. onFinish empties the ring and re-enables the arrows.
     */
    public void progress_timer(long timeLengthMilli) {

        countDownTimer = new CountDownTimer(timeLengthMilli, 1000) {

            public void onTick(long millisUntilFinished) {
                // Whole seconds, e.g. 37 for 37000 ms left. timerPause multiplies them back by 1000.
                savedSeconds = (int) (millisUntilFinished / 1000);
                dp_text.setText("" + savedSeconds);
                dp_text.setTextColor(getResources().getColor(R.color.ws_progressbar));
                dounutProgress.setProgress(savedSeconds);
                dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.ws_progressbar));

            }

            public void onFinish() {
                dounutProgress.setProgress(0);
                dp_text.setText("0");
                enablearrows();
            }
        }.start();
    }

    /**
     * Stores the remaining time for timerResume, then stops the timer. The fraction of a second
     * below the last whole value is not kept.
     */
    public void timerPause() {
        timeDuration = savedSeconds * 1000;
        cancelPreviousTimer();
    }

    /**
     * Starts a new countdown from the time timerPause stored, or from the duration set when the
     * exercise was loaded.
     */
    private void timerResume() {
        progress_timer(timeDuration);
    }

    /**
     * Sends the status asynchronously through Retrofit. On Android the callbacks run later on the
     * main thread, so the toasts and the screen change happen there.
     */
    private void updateStatus(String userId, String planId, String planDayId, String status) {

        Call<PlanDayUpdateStatus> call = mService.updateExcerciseStatus(userId, status, planDayId, planId);

        call.enqueue(new Callback<PlanDayUpdateStatus>() {
            @Override
            public void onResponse(Call<PlanDayUpdateStatus> call, Response<PlanDayUpdateStatus> response) {
                // Only a successful HTTP response leaves the screen. An error code or a network
                // failure shows the failure toast and keeps the user here, so the button can be
                // pressed again.
                if (response.isSuccessful()) {
                    //Response Case
                    response.body().toString();
                    Toast.makeText(Workout_State.this, getResources().getString(R.string.dayupdate), Toast.LENGTH_SHORT).show();
                    moveToCalenderActivity();

                } else {
                    Toast.makeText(Workout_State.this, getResources().getString(R.string.updatefailed), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlanDayUpdateStatus> call, Throwable t) {
                Toast.makeText(Workout_State.this, getResources().getString(R.string.updatefailed) + t, Toast.LENGTH_SHORT).show();

            }
        });
    }

    //runs the rest countdown, then moves on to the next video
    public void startRestCountdown(long timeLengthMilli) {

        // Both arrows are disabled for the whole rest, so the rest cannot be skipped or started
        // twice. enablearrows in onFinish turns them back on.
        leftarrow.setEnabled(false);
        rightarrow.setEnabled(false);

        dp_playButton.setVisibility(View.INVISIBLE);
        dp_text.setVisibility(View.VISIBLE);

        dounutProgress.setUnfinishedStrokeColor(getResources().getColor(R.color.transparent));

        current_excercise.setText("Rest");
        next_excercise.setText("");

        countDownTimer = new CountDownTimer(timeLengthMilli, 1000) {

            public void onTick(long millisUntilFinished) {

                // The ring maximum is the rest length in seconds, e.g. 30000 ms gives 30, and the
                // progress counts down from it.
                int setMaxDonut = (int) (timeLengthMilli / 1000);
                dounutProgress.setMax(setMaxDonut);

                savedSeconds = (int) (millisUntilFinished / 1000);
                dp_text.setText("" + savedSeconds);
                dp_text.setTextColor(getResources().getColor(R.color.white));
                dounutProgress.setProgress(savedSeconds);
                dounutProgress.setFinishedStrokeColor(getResources().getColor(R.color.white));

            }

            public void onFinish() {
                dounutProgress.setProgress(0);
                dp_text.setText("0");
                dp_playButton.setVisibility(View.VISIBLE);
                dp_text.setVisibility(View.INVISIBLE);
                // Cancels this finished timer through the field before moveToNextVideo pauses and
                // replaces it.
                cancelPreviousTimer();
                enablearrows();
                moveToNextVideo();
            }
        }.start();
    }

    /**
     * Pairs with disableArrows: the pause-state image marks the arrows as usable again.
     */
    public void enablearrows() {
        leftarrow.setImageResource(R.drawable.next_pausestate);
        rightarrow.setImageResource(R.drawable.next_pausestate);

        leftarrow.setEnabled(true);
        rightarrow.setEnabled(true);
    }

    public void disableArrows() {
        leftarrow.setImageResource(R.drawable.next_readystate);
        rightarrow.setImageResource(R.drawable.next_readystate);

        leftarrow.setEnabled(false);
        rightarrow.setEnabled(false);
    }

    /**
     * Passes the integer 123 under the key complete to the calendar screen, then closes this one.
     */
    public void moveToCalenderActivity() {
        Intent i = new Intent(getApplicationContext(), CalenderView_Activity.class);
        i.putExtra("complete", 123);
        startActivity(i);
        finish();
    }

    /**
     * Starts a ten-second timer with empty callbacks and stores it in countDownTimer, replacing
     * the reference to any running timer.
     */
    public void jcVideoLAYER() {
        countDownTimer = new CountDownTimer(10000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {


            }
        }.start();
    }

    /**
     * Logs an event named by key with one string parameter, Event, holding value.
     */
    public void fireBaseAnalyticsCall(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("Event", value);

        mFirebaseAnalytics.logEvent(key, bundle);
    }

    /**
     * Builds a player for url with an adaptive track selector and the default load control,
     * attaches it to the view and prepares the stream. Play-when-ready is false, so nothing plays
     * until playback is started from the player view.
     */
    private void playMedia(String url) {
        // The previous player is released before the new one is built.
        stopMedia();
        // The url is kept so onResume can rebuild the player after it was released.
        mediaUrl = url;

        mBandwidthMeter = new DefaultBandwidthMeter();
        mAdaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(mBandwidthMeter);
        mTrackSelector = new DefaultTrackSelector(mAdaptiveTrackSelectionFactory);
        mLoadControl = new DefaultLoadControl();
        // Every call builds a new player and attaches it to the view.
        mSimpleExoPlayer = ExoPlayerFactory.newSimpleInstance(this, mTrackSelector, mLoadControl);
        mSimpleExoPlayerView.setPlayer(mSimpleExoPlayer);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, url), bandwidthMeter);
        DefaultExtractorsFactory defaultExtractorsFactory = new DefaultExtractorsFactory();

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, defaultExtractorsFactory, null, null);
        mLoopingMediaSource = new LoopingMediaSource(mediaSource);
        mSimpleExoPlayer.prepare(mediaSource);

        mSimpleExoPlayer.setPlayWhenReady(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here frees the player's resources while the screen is hidden; onResume builds
        // it again.
        stopMedia();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player released on pause is built again for the same video.
        if (mSimpleExoPlayer == null && mediaUrl != null) {
            playMedia(mediaUrl);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After onPause the field is already null, so this call returns at once.
        stopMedia();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // No countdown goes on, or builds a player, after the screen is gone.
        cancelPreviousTimer();
        stopMedia();
    }

    private void stopMedia() {
        // the player only exists once a video has been started
        if (mSimpleExoPlayer == null) {
            return;
        }
        mSimpleExoPlayer.stop();
        mSimpleExoPlayer.release();
        mSimpleExoPlayer = null;
    }
}
