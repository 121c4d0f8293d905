/*
 * Shows one FAQ entry taken from the launching intent's extras and lets the user vote on it with a
 * happy or sad face. The chosen face is kept in shared preferences under a key built from the user
 * id and question text, and onStart restores it into faceImageStatus. A face tap first redraws and
 * saves the new face. It then sends a like, dislike or switch request through the APIService from
 * ApiUtils, chosen from the previous status, and only after that stores the new status. Each time
 * the screen resumes it logs a Firebase Analytics event.
 */
package fitnessapp.barqapps.faq;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import fitnessapp.barqapps.R;
import fitnessapp.barqapps.models.faqlikedislike.LikeDislikeResponse;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.api_service.APIService;
import fitnessapp.barqapps.retrofit.api_service.ApiUtils;
import fitnessapp.barqapps.utils.FirebaseAnalyticEvents;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class faq_detail_view extends AppCompatActivity {

    TextView titleText;
    TextView questionView;
    TextView answerView;
    TextView dateView;

    ImageView backButton;
    ImageView happyImage;
    ImageView sadImage;

    /**
     * Face currently drawn: 1 happy, -1 sad, 0 neither; only happyFaceClick, sadFaceClick and
     * nothingClick set it.
     */
    int imageStatus = 0;
    String question;
    String answer = null;
    /**
     * Starts at 0 and is not changed in this class, so every preference key here begins with "0_".
     */
    int user_id = 0;
    /**
     * Vote status as last stored, using 1, -1 or 0; the click handlers read it before overwriting
     * it, so it decides which request goes out.
     */
    int faceImageStatus = 0;

    String date, question_id;

    Serializable cat;
    private FirebaseAnalytics mFirebaseAnalytics;

    APIService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_faq_detail_view);

        // The activity needs extras: getExtras() returns null when none were supplied, and this
        // call then throws. The title and the question both come from the "qs" extra.
        String title = getIntent().getExtras().getString("qs");

        question = getIntent().getExtras().getString("qs");
        answer = getIntent().getExtras().getString("ans");
        question_id = getIntent().getExtras().getString("q_id");
        date = getIntent().getExtras().getString("date");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // The incoming date must match this pattern; a parsed date is rewritten as day, short
        // month name and year.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date parsedDate = null;

        try {
            // A missing date extra makes parse throw NullPointerException, which is caught
            // together with ParseException, so parsedDate stays null.
            parsedDate = inputFormat.parse(date);

        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        // A missing or unreadable date shows no date.
        String formattedDate = parsedDate != null ? outputFormat.format(parsedDate) : "";
        System.out.println(formattedDate);


        mService = ApiUtils.getAPIService();
        happyImage = (ImageView)findViewById(R.id.happyface);
        sadImage = (ImageView)findViewById(R.id.sadface);

        happyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: happyFaceClick redraws and saves 1 at once, happy_query_pressed
                // still sees the old faceImageStatus and uses it to pick the request, and only
                // then is 1 stored. Example: after a sad vote (-1), a happy tap sends
                // dislikeToLikePost; a second happy tap sees 1 and sends nothing.
                happyFaceClick();

                happy_query_pressed(faceImageStatus);
                faceImageStatus =1;




            }
        });
        sadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as the happy handler, with -1 stored only after the request has been
                // chosen from the old value.
                sadFaceClick();
                sad_query_pressed(faceImageStatus);
                faceImageStatus =-1;

            }
        });

        titleText = (TextView) findViewById(R.id.titleActivity);
        questionView = (TextView) findViewById(R.id.questionText);
        answerView = (TextView) findViewById(R.id.answerText);
        dateView = (TextView)findViewById(R.id.dateView);

        titleText.setText(title);
        questionView.setText(title);
        answerView.setText(answer);
        // The support string is followed directly by the formatted date, or by nothing when
        // parsing failed.
        dateView.setText(getString(R.string.support)+formattedDate);



        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * checks if a shared preference exists that saves the face that was pressed for this query
     */
    @Override
    protected void onStart() {
        try {
            // A read failure is only logged and leaves faceImageStatus at its current value, which
            // is 0 on a freshly created activity.
            faceImageStatus = SharedPreferenceManager.getSharedInstance().getIntFromPreferences(createSharedPrefKey(question, user_id));
        }catch (Exception ex){
            Log.v("Shared Pref Reading",""+ex);
        }
        // Restoring 1 or -1 calls the same redraw methods as a tap, so the same value is written
        // back to preferences, but no request is sent. Any other value shows both faces faded.
        if(faceImageStatus == 1){
            happyFaceClick();
        }else if(faceImageStatus== -1){
            sadFaceClick();
        }else{
            nothingClick();

        }

        super.onStart();

    }
    /**
     * Highlights only the happy icon and records 1, both in imageStatus and in preferences.
     */
    public void happyFaceClick(){
        happyImage.setImageResource(R.drawable.happy_faced);
        sadImage.setImageResource(R.drawable.sad_faded);
        imageStatus = 1;
        saveStatustoPrefrences(imageStatus);
    }
    public void sadFaceClick(){
        happyImage.setImageResource(R.drawable.happy_faded);
        sadImage.setImageResource(R.drawable.sad_faced);
        imageStatus = -1;
        saveStatustoPrefrences(imageStatus);

    }
    /**
     * Fades both icons but writes nothing to preferences, unlike the other two redraw methods, so
     * a stored vote is left as it is.
     */
    public void nothingClick(){
        happyImage.setImageResource(R.drawable.happy_faded);
        sadImage.setImageResource(R.drawable.sad_faded);
        imageStatus = 0;
    }
    /**
     * The key is the user id, an underscore and the question text; with user_id 0 and question "Q"
     * it gives "0_Q". Entries with the same question text share one stored face.
     */
    public String createSharedPrefKey(String question, int user_id){
        return String.valueOf(user_id) + "_" + question;
    }
    public void saveStatustoPrefrences(int imageStatus){

        // Uses the question field, so the key always matches the one onStart reads.
        SharedPreferenceManager.getSharedInstance().setIntInPreferences(createSharedPrefKey(question, user_id), imageStatus);

    }
    /**
     * The argument is the status before the tap: -1 asks the server to turn a dislike into a like,
     * 1 sends nothing, and 0 or any other value sends a fresh like.
     */
    public void happy_query_pressed(int imageStatus){
        if(imageStatus == 1) {
            // already liked: nothing to do
        }else if(imageStatus == -1){
            dislikeToLikePost(question_id);


        }else{
            likePost(question_id);
        }


    }
    /**
     * Mirror of happy_query_pressed: 1 asks to turn a like into a dislike, -1 sends nothing, and
     * any other value sends a fresh dislike.
     */
    public void sad_query_pressed(int imageStatus){
        if(imageStatus == -1){

            // already disliked: nothing to do
        }else if(imageStatus == 1){

            likeTodislikePost(question_id);

        }else{

            dislikePost(question_id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from another screen logs the open event again.
        fireBaseAnalyticsCall(FirebaseAnalyticEvents.faqDetailScreen, FirebaseAnalyticEvents.faqScreenDetailOpen);

    }

    public void likePost(final String q_id) {
        // enqueue runs the request in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so the Toast calls below can touch the UI directly.
        mService.likePost(q_id).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {

                if(response.isSuccessful()) {


                    // On a successful status these reads need a non-null body and payload, or they
                    // throw inside the callback.
                    String dislike_count = String.valueOf(response.body().getPayload().getDislikeCount());
                    String like_count = String.valueOf(response.body().getPayload().getLikeCount());
                    String update_at = String.valueOf(response.body().getPayload().getUpdatedAt());


                }else {

                    // A non-2xx status shows a fixed message.
                    Toast.makeText(faq_detail_view.this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {

            }
        });
    }

    public void dislikePost(final String q_id) {
        mService.dislikePost(q_id).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {

                // With a non-2xx status this method shows nothing.
                if(response.isSuccessful()) {

                    String dislike_count = String.valueOf(response.body().getPayload().getDislikeCount());
                    String like_count = String.valueOf(response.body().getPayload().getLikeCount());
                    String update_at = String.valueOf(response.body().getPayload().getUpdatedAt());

                    // The toast shows the Response object's string form.
                    Toast.makeText(faq_detail_view.this, "" + response, Toast.LENGTH_SHORT).show();


                }

            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {
            }
        });
    }

    public void likeTodislikePost(final String q_id) {
        // Sent when a sad tap follows a stored like.
        mService.likeToDislikePost(q_id).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {

                if(response.isSuccessful()) {

                    String dislike_count = String.valueOf(response.body().getPayload().getDislikeCount());
                    String like_count = String.valueOf(response.body().getPayload().getLikeCount());
                    String update_at = String.valueOf(response.body().getPayload().getUpdatedAt());
                    Toast.makeText(faq_detail_view.this, "" + response, Toast.LENGTH_SHORT).show();

                }else{
                    // A non-2xx status shows the fixed message with the response appended.
                    Toast.makeText(faq_detail_view.this, "Something went Wrong" + response, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {
            }
        });
    }

    public void dislikeToLikePost(final String q_id) {
        // Sent when a happy tap follows a stored dislike; a non-2xx status shows nothing.
        mService.dislikeToLikePost(q_id).enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {

                if(response.isSuccessful()) {

                    String dislike_count = String.valueOf(response.body().getPayload().getDislikeCount());
                    String like_count = String.valueOf(response.body().getPayload().getLikeCount());
                    String update_at = String.valueOf(response.body().getPayload().getUpdatedAt());

                    Toast.makeText(faq_detail_view.this, "" + response, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {
            }
        });
    }
    public void sendPost(String title, String body) {
        // Uses the savePost endpoint and handles a successful reply the same way as the vote
        // requests.
        mService.savePost("2").enqueue(new Callback<LikeDislikeResponse>() {
            @Override
            public void onResponse(Call<LikeDislikeResponse> call, Response<LikeDislikeResponse> response) {

                if(response.isSuccessful()) {


                    String dislike_count = String.valueOf(response.body().getPayload().getDislikeCount());
                    String like_count = String.valueOf(response.body().getPayload().getLikeCount());
                    String update_at = String.valueOf(response.body().getPayload().getUpdatedAt());

                    Toast.makeText(faq_detail_view.this, "R  " + response, Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<LikeDislikeResponse> call, Throwable t) {
            }
        });
    }


    public void fireBaseAnalyticsCall(String screenName, String eventName) {
        // The event is logged under the screen name, with the event name carried in the "Event"
        // parameter.
        Bundle bundle = new Bundle();
        bundle.putString("Event", eventName);
        mFirebaseAnalytics.logEvent(screenName, bundle);
    }


}
