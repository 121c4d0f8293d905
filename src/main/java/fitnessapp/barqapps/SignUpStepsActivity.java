/*
 * Runs a four-step sign-up wizard inside one activity. Each step inflates its own layout into
 * llMainContainer, validates its inputs, copies them into one shared LoginModel → Payload →
 * User/Profile graph, hides itself and builds the next step. Step one takes email and password,
 * locked or hidden when Google extras or the Facebook bundle supplied an address. Step two takes a
 * photo, name and gender, step three weight and height, and step four goals loaded from the
 * server. Back navigation reverses the step that is visible, and the dot row is mirrored for
 * Arabic. The last button sends everything as a multipart registration with ApplicationData.file
 * as the image, saves the returned model and opens HomeActivity.
 */
package fitnessapp.barqapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import fitnessapp.barqapps.models.Goals.GoalsModel;
import fitnessapp.barqapps.models.Goals.Payload;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.login.Profile;
import fitnessapp.barqapps.models.login.User;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.utils.BackAwareEditText;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SignUpStepsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Step views are inflated only when their step is first reached, so they stay null until then;
     * handleBackStackLayout checks each one for null before reading its visibility.
     */
    View signUpFirstItem, signUpSecondItem;
    private View signUpThirdItem;
    RelativeLayout llThirdLoginSignUp;
    LayoutInflater inflater;
    BackAwareEditText etEmail, etPass;
    private Spinner spinnerGender;
    /**
     * gender, height and weight hold array resource ids used to fill the spinners, not the values
     * the user picks.
     */
    private int gender;
    private int height;
    Spinner spnrWeight, spnrHeight;
    private int weight;
    /**
     * Holds the selected item's text, not a position; isThirdValidate compares it against the
     * prompt strings current_weight and current_height, and it is stored unchanged as the
     * profile's join-date weight.
     */
    private String spinnerWeightPosition;
    private String spinnerHeightPosition;
    /**
     * The model graph is created in setMethods and filled step by step; sendRegistrationCall reads
     * every field back through loginModel.getPayload(), so each step sets user and profile onto
     * the payload again after changing them.
     */
    private LoginModel loginModel;
    private fitnessapp.barqapps.models.login.Payload loginPayload;
    private Profile loginProfile;
    private User loginUser;
    private LinearLayout llUserImage, mainLayout;
    private ImageView ivUserImage;
    private BackAwareEditText etName;
    private RelativeLayout llSecondSignUp;
    private FlexboxLayout hashTagGoals;
    private RelativeLayout llFourthLoginSignUp, rlProgress;
    private View signUpFourthItem;
    /**
     * Rebuilt by the chip listener after every change and reset to empty each time fourthLayout
     * runs; while either is empty, sendRegistrationCall refuses to send.
     */
    private String commaSeparatedGoalsId;
    private String commaSeparatedGoalsIndex;
    /**
     * Filled asynchronously by getUserGoals; fourthLayout reads it once when the step is built, so
     * chips appear only if the response arrived before step four opened.
     */
    ArrayList<Payload> goalsModelPayload;
    private ViewTreeObserver observer;
    /**
     * Measured after layout by the two one-shot listeners in secondLayout and used to place the
     * photo so it straddles the top edge of the step-two form.
     */
    int mainContainerTop, llImageHeight;
    /**
     * isTakeMargin picks one of the two layout modes that setViewHeight applies to llBgFirst;
     * isKeyboardOpen is set when the password field is touched and cleared on keyboard back and in
     * onPause.
     */
    boolean isTakeMargin = false, isKeyboardOpen = false;
    private TextView etJoinDate;
    private LinearLayout llFourthMain;
    /**
     * One-shot flags that tell dotIndicatorVisibility which step was just built; the method clears
     * the flag it handles.
     */
    private boolean isSecondView = false, isThirdView = false, isFourView = false;
    @BindView(R.id.ll_bg_first)
    LinearLayout llBgFirst;
    /**
     * Position chosen in the gender spinner, where 0 is the prompt entry; signUpClickNextSecond
     * stores it as the profile gender string.
     */
    private int intPosition = 0;
    @BindView(R.id.iv_dot_one)
    ImageView ivDotOne;
    @BindView(R.id.iv_dot_two)
    ImageView ivDotTwo;
    @BindView(R.id.iv_dot_three)
    ImageView ivDotThree;
    @BindView(R.id.iv_dot_four)
    ImageView ivDotFour;
    @BindView(R.id.ll_main_container)
    LinearLayout llMainContainer;
    @BindView(R.id.ll_first_login_sign_up)
    RelativeLayout llFirstLoginSignUp;
    private Call<GoalsModel> goalsCall;
    /**
     * Social sign-in data: the Google values come from intent extras in onCreate, the Facebook
     * values from the static ApplicationData.bundle.
     */
    private String strGoogleId, strGoogleName, strGoogleEmail, strSocialProfilePic, strFacebookId, strFacebookEmail,
            strFaceBookGender;
    String strFaceBookName;
    /**
     * fromSocialMedia removes the password checks in isEmailPassValidate; fromSignUp forces the
     * plain email form even when social data is present.
     */
    private boolean fromSignUp, fromSocialMedia;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    /**
     * Target file for a camera capture, or the temp file written from a gallery bitmap; on success
     * it is copied into ApplicationData.file.
     */
    private File cameraImageFile;
    /**
     * Remembers whether camera or gallery was asked for, so that a storage permission granted
     * later resumes the right action in onRequestPermissionsResult.
     */
    private String userChosenTask;
    /**
     * REQUEST_CAMERA (0) and SELECT_FILE (1) tell the two activity results apart in
     * onActivityResult.
     */
    private int REQUEST_CAMERA = 0;
    /**
     * These are final ints set from constants, so they can serve as case labels in
     * onRequestPermissionsResult; each ties a permission request to its case there.
     */
    final int storageRequestCode = 201, cameraRequestCode = 202, writeRequestCode = 203;
    /**
     * Compared with equals against userChosenTask; they are internal markers and are not shown to
     * the user.
     */
    private String camera = "Camera", gallery = "Photos";
    private int SELECT_FILE = 1;

    /**
     * The order matters here: the goals download starts first so it can run while the user fills
     * the early steps, setMethods creates the model objects the extras are written into, and
     * firstLayout runs last so the social values decide which fields it locks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        goalsModelPayload = new ArrayList<>();

        // Offline, only a toast is shown here; the step-three button retries the download later.
        if (goalsModelPayload.size() == 0) {
            if (isOnline()) {
                getUserGoals();
            } else {
                Fitness24Utils.getAppUtils(SignUpStepsActivity.this).showToast(SignUpStepsActivity.this, getResources().getString(R.string.please_check_internet));
            }
        }
        // Must run before the extras are read, because the lines below call setters on loginUser,
        // loginProfile and loginPayload.
        setMethods();
        Bundle bundle = getIntent().getExtras();

        // Extras carry the Google sign-in data and the fromSignUp flag. The Google id is stored
        // through setTwitter_id and later sent as the googleId part, and the Facebook id is
        // blanked for this path.
        if (bundle != null) {

            fromSignUp = bundle.getBoolean("fromSignUp");
            strGoogleId = bundle.getString("googleId");
            strGoogleName = bundle.getString("googleName");
            strGoogleEmail = bundle.getString("googleEmail");
            strSocialProfilePic = bundle.getString("googlePhoto");

            loginUser.setTwitter_id(strGoogleId);

            loginUser.setEmail(strGoogleEmail);

            loginUser.setFacebook_id("");

            loginUser.setFull_name(strGoogleName);

            loginProfile.setImage(strSocialProfilePic);

            loginPayload.setProfile(loginProfile);

            loginPayload.setUser(loginUser);

            loginModel.setPayload(loginPayload);
            // With a photo URL, the download runs at once if write permission is already held;
            // otherwise the request goes out and the writeRequestCode case in
            // onRequestPermissionsResult calls getUrlToFile after a grant.
            if(!isNullOrEmpty(strSocialProfilePic)){

                if (Fitness24Utils.getAppUtils(this).checkPermission(this,WRITE_EXTERNAL_STORAGE,writeRequestCode)){

                    Fitness24Utils.getAppUtils(this).getUrlToFile(strSocialProfilePic,this);
                }
            } else {
                Fitness24Utils.getAppUtils(this).checkPermission(this,WRITE_EXTERNAL_STORAGE,writeRequestCode);
            }
        }
        // Facebook data is passed through the static ApplicationData.bundle rather than the
        // intent. String.valueOf is applied to each entry that is read as an object.
        if (ApplicationData.bundle != null) {

            strFacebookId = String.valueOf(ApplicationData.bundle.get("idFacebook"));
            strFacebookEmail = String.valueOf(ApplicationData.bundle.get("email"));

            if (strFacebookEmail == null) {
                Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.profile_private));
            }

            strFaceBookName = String.valueOf(ApplicationData.bundle.get("name"));
            strFaceBookGender = String.valueOf(ApplicationData.bundle.get("gender"));
            // A Facebook profile picture goes through the same permission-then-download path as
            // the Google one above.
            strSocialProfilePic = ApplicationData.bundle.getString("profile_pic");
            if(!isNullOrEmpty(strSocialProfilePic)){

                if (Fitness24Utils.getAppUtils(this).checkPermission(this,WRITE_EXTERNAL_STORAGE,writeRequestCode)){

                    Fitness24Utils.getAppUtils(this).getUrlToFile(strSocialProfilePic,this);
                }
            }
        }

        firstLayout();
    }

    /**
     * Gives each activity instance a fresh, empty model graph; each later step mutates these same
     * four objects.
     */
    private void setMethods() {
        loginModel = new LoginModel();
        loginPayload = new fitnessapp.barqapps.models.login.Payload();
        loginProfile = new Profile();
        loginUser = new User();
    }

    /**
     * Enqueues the goals request with the API key and the current language. The callback arrives
     * asynchronously and appends to goalsModelPayload, so the list fills some time after this
     * returns.
     */
    private void getUserGoals() {

        goalsCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).postGoalsData(Constant.API_KEY, Fitness24Utils.getAppUtils(this).getCurrentLang(this));

        goalsCall.enqueue(new Callback<GoalsModel>() {
            @Override
            public void onResponse(Call<GoalsModel> call, Response<GoalsModel> response) {

                try {

                    // Only a body whose success field reads "true", compared ignoring case, fills
                    // the list and caches the whole response through saveGoals; any other answer
                    // leaves the list as it was.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                        goalsModelPayload.addAll(response.body().getPayload());

                        SharedPreferenceManager.getSharedInstance().saveGoals(response.body());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure is silent: the list stays empty and step four is built without
            // chips.
            @Override
            public void onFailure(Call<GoalsModel> call, Throwable t) {

            }
        });
    }


    /**
     * Builds step one and sets the rules for which fields are editable. The Facebook, Google and
     * fromSignUp checks run in that order, so fromSignUp wins when more than one applies.
     */
    private void firstLayout() {

        signUpFirstItem = inflater.inflate(R.layout.signup_first_item, null);

        etEmail = signUpFirstItem.findViewById(R.id.et_email);
        etPass = signUpFirstItem.findViewById(R.id.et_pass);

        // A Facebook email is written into the model at once, the password field is hidden and the
        // email field is locked; fromSocialMedia then removes the password checks from validation.
        if (!isNullOrEmpty(strFacebookEmail)) {
            loginUser.setEmail(strFacebookEmail);
            loginPayload.setUser(loginUser);
            loginModel.setPayload(loginPayload);
            etPass.setVisibility(View.GONE);
            etEmail.setFocusableInTouchMode(false);
            etEmail.setClickable(false);
            etEmail.setFocusable(false);
            etEmail.setCursorVisible(false);
            fromSocialMedia = true;
        }

        // The Google email was already stored on loginUser in onCreate, so only the field locking
        // and the password hiding happen here.
        if (!isNullOrEmpty(strGoogleEmail)) {
            etEmail.setFocusableInTouchMode(false);
            etEmail.setClickable(false);
            etEmail.setFocusable(false);
            etEmail.setCursorVisible(false);
            etPass.setVisibility(View.GONE);
            fromSocialMedia = true;
        }

        // An explicit email sign-up reopens both fields and puts the password checks back; the
        // flag is reset after use.
        if (fromSignUp) {
            etPass.setVisibility(View.VISIBLE);
            fromSocialMedia = false;
            fromSignUp = false;
            etEmail.setFocusableInTouchMode(true);
            etEmail.setClickable(true);
            etEmail.setFocusable(true);
            etEmail.setCursorVisible(true);
        }

        // Refills the fields from the model, so values stored earlier, such as a social email,
        // show up in the form.
        if (!isNullOrEmpty(loginUser.getEmail())) {
            etEmail.setText(loginUser.getEmail());
        }

        if (!isNullOrEmpty(loginUser.getPassword())) {
            etPass.setText(loginUser.getPassword());
        }

        // Next on the email field moves focus to the password field and forces the password input
        // type and transformation so the text is masked, then reapplies llBgFirst's current layout
        // mode.
        etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    etPass.requestFocus();
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    setViewHeight(llBgFirst, isTakeMargin);
                    return true;
                }
                return false;
            }
        });

        // Done on the password field switches llBgFirst to the weighted, margin-free mode and
        // hides the keyboard.
        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isTakeMargin = true;
                    setViewHeight(llBgFirst, isTakeMargin);
                    Fitness24Utils.getAppUtils(getApplicationContext()).hideKeyBoard(v, getApplicationContext());
                    return true;
                }
                return false;
            }
        });

        // The listener returns true and so consumes the touch; that is why focus, masking and
        // showing the keyboard are all done by hand here. It also switches llBgFirst to the
        // wrap-content mode while the keyboard is up.
        etPass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                isKeyboardOpen = true;
                isTakeMargin = false;
                setViewHeight(llBgFirst, isTakeMargin);
                etPass.requestFocus();
                etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Fitness24Utils.getAppUtils(getApplicationContext()).showKeyBoard(etPass, getApplicationContext());

                return true;

            }
        });

        // The back key that closes the keyboard is caught by BackAwareEditText; the weighted
        // layout is restored then, because no Done action fires in that case.
        etPass.setBackPressedListener(new BackAwareEditText.BackPressedListener() {
            @Override
            public void onImeBack(BackAwareEditText ctrl) {
                isKeyboardOpen = false;
                isTakeMargin = true;
                setViewHeight(llBgFirst, isTakeMargin);
            }
        });


        // In Arabic the dot row runs in reverse, so step one is marked on dot four instead of dot
        // one. step_circle marks the current step and step_circle_2 the others.
        if (isArabicLanguage()) {
            ivDotFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
            ivDotOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
        }

        // Later steps are added after this view and earlier ones are only hidden, so every
        // inflated step stays in the container and back navigation just toggles visibility.
        llMainContainer.addView(signUpFirstItem);
    }

    /**
     * Switches llBgFirst between two forms. With true, the height is 0 and the weight 12 with no
     * margins, so the parent's weights share out the space. With false, it wraps its content with
     * a 10-pixel bottom margin, which is used while the keyboard is shown.
     */
    public void setViewHeight(LinearLayout view, boolean isTakeMargin) {

        LinearLayout.LayoutParams layoutParams;

        if (isTakeMargin) {
            layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            0));
            layoutParams.weight = 12.0f;

            layoutParams.setMargins(0, 0, 0, 0);

        } else {
            layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams.setMargins(0, 0, 0, 10);
        }
        view.setLayoutParams(layoutParams);
        // Asks for a layout pass so the replaced params take effect at once.
        view.requestLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isKeyboardOpen = false;
    }

    /**
     * Runs only when validation passes. It restores the weighted layout if the keyboard mode was
     * left on, stores email and password, hides step one together with its button (which lives
     * outside the inflated view), and builds step two.
     */
    @OnClick(R.id.ll_first_login_sign_up)
    void signUpClickNext() {
        if (isEmailPassValidate()) {
            if (!isTakeMargin) {
                isTakeMargin = true;
                setViewHeight(llBgFirst, isTakeMargin);
            }
            Fitness24Utils.getAppUtils(this).hideKeyBoard(etEmail, SignUpStepsActivity.this);

            String strEmail = etEmail.getText().toString();
            String strPass = etPass.getText().toString();

            loginUser.setEmail(strEmail);

            // For social accounts the password field is hidden, so this stores whatever text it
            // holds, possibly empty.
            loginUser.setPassword(strPass);

            loginPayload.setUser(loginUser);

            loginModel.setPayload(loginPayload);

            llFirstLoginSignUp.setVisibility(View.GONE);

            signUpFirstItem.setVisibility(View.GONE);

            secondLayout();
        }

    }

    /**
     * Checks in order and shows only the first failure: empty email, invalid format, empty
     * password, password under 5 characters. Both password checks are skipped when fromSocialMedia
     * is set. For example, "abcd" gets the enter_password_limit toast and "abcde" passes.
     */
    public boolean isEmailPassValidate() {

        boolean isStatus = false;

        String strEmail = etEmail.getText().toString();
        String strPass = etPass.getText().toString();

        if (isNullOrEmpty(strEmail)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_email_address));
        } else if (!Fitness24Utils.getAppUtils(this).isEmailValid(strEmail)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_valid_email));
        } else if (isNullOrEmpty(strPass) && !fromSocialMedia) {

            Fitness24Utils.getAppUtils(this).showKeyBoard(etPass, this);

            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_password));


        } else if (strPass.length() < 5 && !fromSocialMedia) {

            Fitness24Utils.getAppUtils(this).showKeyBoard(etPass, this);

            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_password_limit));

        } else {
            isStatus = true;
        }
        return isStatus;
    }

    /**
     * Builds step two. The photo source is chosen in priority order: a social picture URL through
     * Picasso, then a file already chosen earlier, then the camera_icon drawable written to a temp
     * file. The last case gives ApplicationData.file a value, which the final button needs before
     * it sends anything.
     */
    private void secondLayout() {

        signUpSecondItem = inflater.inflate(R.layout.signup_second_item, null);

        llUserImage = signUpSecondItem.findViewById(R.id.ll_user_image);

        mainLayout = signUpSecondItem.findViewById(R.id.main_layout_second);

        etJoinDate = signUpSecondItem.findViewById(R.id.et_join_date);

        ivUserImage = signUpSecondItem.findViewById(R.id.iv_user_image);
        ivUserImage.setOnClickListener(this);

        if (!isNullOrEmpty(strSocialProfilePic)) {

            Picasso.with(this).load(strSocialProfilePic).placeholder(R.drawable.camera_icon).
                    into(ivUserImage);
        }else if (ApplicationData.file != null) {

            showImageUsingCameraAndGallery(ApplicationData.file);
        }else{

            Bitmap hImage = BitmapFactory.decodeResource(getResources(),
                    R.drawable.camera_icon);

            ApplicationData.file = Fitness24Utils.getAppUtils(this).createTempFile(hImage);
        }

        // Copies the Facebook id into the user so sendRegistrationCall sends it as the facebookId
        // part.
        if (!isNullOrEmpty(strFacebookId)) {
            loginUser.setFacebook_id(strFacebookId);

            loginPayload.setUser(loginUser);

            loginModel.setPayload(loginPayload);
        }

        // The join date is set from the current date and not typed by the user; the check below
        // then copies it into the profile.
        etJoinDate.setText(ApplicationData.getCurrentDate());

        // The Facebook name and gender are both needed before either is used; the gender is stored
        // as the spinner position returned by getGender.
        if (!isNullOrEmpty(strFaceBookName) && !isNullOrEmpty(strFaceBookGender)) {

            loginUser.setFull_name(strFaceBookName);

            loginProfile.setGender(String.valueOf(getGender(strFaceBookGender)));

            loginPayload.setProfile(loginProfile);
            loginPayload.setUser(loginUser);

            loginModel.setPayload(loginPayload);

        }

        if (!isNullOrEmpty(etJoinDate.getText().toString())) {

            loginProfile.setJoin_date(etJoinDate.getText().toString());

            loginPayload.setProfile(loginProfile);

            loginModel.setPayload(loginPayload);

        }


        // The step-two button and the photo both go through this class's onClick switch.
        llSecondSignUp = signUpSecondItem.findViewById(R.id.ll_second_sign_up);
        llSecondSignUp.setOnClickListener(this);
        spinnerGender = signUpSecondItem.findViewById(R.id.spnr_sex);

        etName = signUpSecondItem.findViewById(R.id.et_name);

        if (!isNullOrEmpty(loginUser.getFull_name())) {
            etName.setText(loginUser.getFull_name());
        }

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    Fitness24Utils.getAppUtils(getApplicationContext()).hideKeyBoard(etName, getApplicationContext());
                    return true;
                }
                return false;
            }
        });

        // Two global-layout listeners are registered: one records mainLayout's top edge, the other
        // uses the photo's height to place it. Each removes itself on its first call, because
        // setImageMargin changes the layout params and would otherwise cause a new layout pass
        // that triggers them again.
        observer = mainLayout.getViewTreeObserver();


        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                mainContainerHeight(mainLayout);

                mainLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        observer = llUserImage.getViewTreeObserver();


        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                llMainImageHeight(llUserImage);

                llUserImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

        // The flag is set just before dotIndicatorVisibility so that call moves the highlight to
        // step two.
        isSecondView = true;
        genderDropDown();
        dotIndicatorVisibility();

        llMainContainer.addView(signUpSecondItem);
    }

    /**
     * Returns 1 for "male" in any case and 2 for any other string; genderDropDown uses these
     * values as spinner positions, with 0 left as the prompt.
     */
    private int getGender(String strFaceBookGender) {

        return strFaceBookGender.equalsIgnoreCase("male") ? 1 : 2;
    }

    /**
     * On valid input, stores the name and the gender position as text (position 2 becomes "2"),
     * hides step two and builds step three.
     */
    private void signUpClickNextSecond() {
        if (isSecondValidate()) {

            Fitness24Utils.getAppUtils(this).hideKeyBoard(etEmail, SignUpStepsActivity.this);

            String strFullName = etName.getText().toString();

            loginUser.setFull_name(strFullName);

            loginPayload.setUser(loginUser);

            loginProfile.setGender(String.valueOf(intPosition));

            loginPayload.setProfile(loginProfile);

            loginModel.setPayload(loginPayload);

            signUpSecondItem.setVisibility(View.GONE);

            llFirstLoginSignUp.setVisibility(View.GONE);

            thirdLayout();
        }
    }

    /**
     * Stores the two spinner texts as the join-date weight and height, hides step three and builds
     * step four.
     */
    private void signUpClickNextThird() {
        if (isThirdValidate()) {

            loginProfile.setJoin_date_weight(spinnerWeightPosition);
            loginProfile.setJoin_date_height(spinnerHeightPosition);

            loginPayload.setProfile(loginProfile);

            loginModel.setPayload(loginPayload);

            signUpThirdItem.setVisibility(View.GONE);

            fourthLayout();
        }
    }

    /**
     * Builds step four. Chips are added in the same order as goalsModelPayload, so chip index i
     * always refers to goalsModelPayload.get(i). Both the saved hash index preference and the two
     * comma strings are cleared first, so selections made on an earlier pass are not kept.
     */
    private void fourthLayout() {

        signUpFourthItem = inflater.inflate(R.layout.signup_fourth_item, null);

        hashTagGoals = signUpFourthItem.findViewById(R.id.hash_tag_goals);

        llFourthMain = signUpFourthItem.findViewById(R.id.main);

        llFourthLoginSignUp = signUpFourthItem.findViewById(R.id.ll_fourth_login_sign_up);

        rlProgress = signUpFourthItem.findViewById(R.id.rl_progress);

        DotProgressBar dotProgressBarThird = signUpFourthItem.findViewById(R.id.dot_progress_bar);

        dotProgressBarThird.setEndColor(ContextCompat.getColor(this, R.color.bg_color_main));
        dotProgressBarThird.setStartColor(ContextCompat.getColor(this, R.color.bg_color_main));

        llFourthLoginSignUp.setOnClickListener(this);

        SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_HASH_INDEX.getKey(), "");

        ArrayList<String> strings = new ArrayList<>();

        // newIndex and strIdNewList are parallel lists: the same position holds a chip index and
        // its goal id, and removals at j from both keep them aligned.
        final ArrayList<Integer> newIndex = new ArrayList<>();

        final List<String> strIdNewList = new ArrayList<>();

        commaSeparatedGoalsId = "";
        commaSeparatedGoalsIndex = "";


        if (goalsModelPayload.size() > 0) {
            strings = new ArrayList<>();
            for (int i = 0; i < goalsModelPayload.size(); i++) {

                strings.add(goalsModelPayload.get(i).getTitle());

            }
        }

        if (goalsModelPayload.size() > 0) {

            // Multi-select chips: green with white text when checked, light grey with black text
            // when unchecked.
            ChipCloudConfig config = new ChipCloudConfig()
                    .selectMode(ChipCloud.SelectMode.multi)
                    .checkedChipColor(ContextCompat.getColor(getApplicationContext(), R.color.green_color))
                    .checkedTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white))
                    .uncheckedChipColor(Color.parseColor("#efefef"))
                    .uncheckedTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

            final ChipCloud chipCloud = new ChipCloud(this, hashTagGoals, config);

            chipCloud.addChips(strings);

            chipCloud.setListener(new ChipListener() {
                @Override
                public void chipCheckedChange(int index, boolean checked, boolean userClick) {

                    // Only changes made by the user touch the lists; the comma strings below are
                    // recomputed on every callback either way.
                    if (userClick) {

                        for (int i = 0; i < goalsModelPayload.size(); i++) {

                            if (index == i) {
                                String title = chipCloud.getLabel(i);

                                // The label read back from the chip must appear in that goal's
                                // title before the selection is recorded.
                                if (goalsModelPayload.get(i).getTitle().contains(title)) {

                                    if (checked) {

                                        strIdNewList.add(String.valueOf(goalsModelPayload.get(i).getId()));

                                        newIndex.add(i);


                                    } else {
                                        // On uncheck, the chip index is found in newIndex and
                                        // removed from both lists at the same position. For
                                        // example, checking chips 3 and then 1 gives [3, 1] and
                                        // [id3, id1]; unchecking 3 leaves [1] and [id1].
                                        String strIndex = String.valueOf(index);

                                        for (int j = 0; j < newIndex.size(); j++) {

                                            if (newIndex.get(j).toString().equals(strIndex)) {

                                                newIndex.remove(j);

                                                if (strIdNewList.size() > 0) {
                                                    strIdNewList.remove(j);
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }

                    // The ids feed the goalIds part and the indices feed the hash-tag part; both
                    // are rebuilt from the current lists after every change.
                    commaSeparatedGoalsId = Fitness24Utils.getAppUtils(getApplicationContext()).getCommaSeparatedGoalsIds(strIdNewList);

                    commaSeparatedGoalsIndex = Fitness24Utils.getAppUtils(getApplicationContext()).getCommaSeparatedGoalsIndex(newIndex);
                }
            });
        }

        isFourView = true;
        dotIndicatorVisibility();
        llMainContainer.addView(signUpFourthItem);

    }

    /**
     * Runs both checks, so both toasts can appear. It fails while either spinner still shows its
     * prompt text; the comparison ignores case.
     */
    private boolean isThirdValidate() {
        boolean isStatus = true;
        if (spinnerWeightPosition.equalsIgnoreCase(getResources().getString(R.string.current_weight))) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.select_weight));
            isStatus = false;
        }

        if (spinnerHeightPosition.equalsIgnoreCase(getResources().getString(R.string.current_height))) {

            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.select_height));
            isStatus = false;
        }

        return isStatus;
    }

    /**
     * Builds step three and restores earlier choices from the profile, so values reached again
     * after going back stay selected.
     */
    private void thirdLayout() {
        signUpThirdItem = inflater.inflate(R.layout.signup_third_item, null);
        spnrWeight = signUpThirdItem.findViewById(R.id.spnr_weight);
        spnrHeight = signUpThirdItem.findViewById(R.id.spnr_height);
        llThirdLoginSignUp = signUpThirdItem.findViewById(R.id.ll_third_login_sign_up);
        llThirdLoginSignUp.setOnClickListener(this);
        isThirdView = true;
        weightDropDown(loginProfile.getJoin_date_weight());

        heightDropDown(loginProfile.getJoin_date_height());

        dotIndicatorVisibility();

        llMainContainer.addView(signUpThirdItem);
    }

    /**
     * Fills the weight spinner from its array resource and, when a value was saved, selects the
     * entry with that text through selectSpinnerValue.
     */
    void weightDropDown(String strSpinnerWeight) {

        weight = R.array.weight_drop_down;

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, weight, R.layout.spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);

        spnrWeight.setAdapter(adapter);

        if (!isNullOrEmpty(strSpinnerWeight)) {

            Fitness24Utils.getAppUtils(this).selectSpinnerValue(spnrWeight, strSpinnerWeight);
        }

        spnrWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // In a Spinner, child 0 is the view showing the current selection; the prompt
                // entry at position 0 is greyed and real values are shown in black.
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_color_item));
                } else {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                }

                // Stores the item's text, not its position, which is what isThirdValidate and the
                // profile expect.
                spinnerWeightPosition = spnrWeight.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Works like weightDropDown for height: it restores the saved text and records the selected
     * text in spinnerHeightPosition.
     */
    void heightDropDown(String strSavedHeight) {

        height = R.array.height_drop_down;

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, height, R.layout.spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);

        spnrHeight.setAdapter(adapter);

        if (!isNullOrEmpty(strSavedHeight)) {
            Fitness24Utils.getAppUtils(this).selectSpinnerValue(spnrHeight, strSavedHeight);
        }

        spnrHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_color_item));
                } else {
                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                }

                spinnerHeightPosition = spnrHeight.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs both checks, so both toasts can appear: an empty name and a gender left on the prompt
     * at position 0.
     */
    public boolean isSecondValidate() {

        boolean isStatus = true;

        String strFullName = etName.getText().toString();

        if (isNullOrEmpty(strFullName)) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.enter_form_name));
            isStatus = false;
        }
        if (intPosition == 0) {
            Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.select_gender));
            isStatus = false;
        }
        return isStatus;
    }

    /**
     * Handles one flag per call through the else-if chain and clears it. In left-to-right order,
     * step n's dot gets step_circle and step n−1's goes back to step_circle_2. In Arabic, dot 5−n
     * is used, so step two lights dot three and dims dot four.
     */
    private void dotIndicatorVisibility() {

        if (isSecondView) {
            if (isArabicLanguage()) {
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            } else {
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            }
            isSecondView = false;
        } else if (isThirdView) {
            if (isArabicLanguage()) {
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            } else {
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            }
            isThirdView = false;
        } else if (isFourView) {
            if (isArabicLanguage()) {
                ivDotOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            } else {
                ivDotFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            }
            isFourView = false;
        }
    }

    /**
     * getTop is the form's offset inside its parent, read after layout; it is 0 if read earlier.
     */
    private void mainContainerHeight(View view) {
        mainContainerTop = view.getTop();
    }

    /**
     * Places the photo so its vertical centre sits on the form's top edge. For example, a top of
     * 300 and an image height of 200 give a top margin of 300 − 100 = 200, so the image spans 200
     * to 400. The division is integer, so a height of 201 also gives 100.
     */
    private void llMainImageHeight(View view) {

        llImageHeight = view.getHeight();

        int marginValue = (mainContainerTop - (llImageHeight / 2));

        setImageMargin(0, marginValue, 0, 0, llUserImage);
    }

    /**
     * Replaces the view's params with FrameLayout params that wrap content and are centred
     * horizontally at the top; this type matches a FrameLayout parent.
     */
    public void setImageMargin(int left, int top, int right, int bottom, View view) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }


    /**
     * Fills the gender spinner. The listener records every position in intPosition. When the
     * profile already has a gender (from Facebook or an earlier pass), picking the prompt snaps
     * back to the stored position: a stored "2" leads to setSelection(2). Without a stored gender,
     * only real choices turn the text black.
     */
    void genderDropDown() {

        gender = R.array.gender_drop_down;

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, gender, R.layout.spinner_item);

        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);

        spinnerGender.setAdapter(adapter);

        spinnerGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                final Spinner spinnerGender = (Spinner) parent;

                intPosition = position;

                if (!isNullOrEmpty(loginProfile.getGender())) {

                    if (intPosition != 0) {
                        spinnerGender.setSelection(Integer.parseInt(String.valueOf(intPosition)));
                    } else {
                        spinnerGender.setSelection(Integer.parseInt(loginProfile.getGender()));
                    }

                    ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                } else {
                    if (intPosition != 0) {

                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    protected int setLayoutId() {
        return R.layout.signup_layout;
    }


    /**
     * The on-screen back arrow and the system back key share one handler, so both step back
     * through the wizard.
     */
    @OnClick(R.id.iv_login_back)
    void onBackImageClick() {
        handleBackStackLayout();
    }

    @Override
    public void onBackPressed() {
        handleBackStackLayout();
    }

    /**
     * Finds the visible step by checking steps two, three and four in that order, shows the
     * previous one and swaps the dots back. From step one it leaves the activity and clears
     * ApplicationData.file, so a picked photo is not shown again by a later sign-up.
     */
    private void handleBackStackLayout() {
        if (signUpSecondItem != null && signUpSecondItem.getVisibility() == View.VISIBLE) {
            if (isArabicLanguage()) {
                ivDotFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            } else {
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
                ivDotOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
            }
            // Only this case shows llFirstLoginSignUp again, because step one's button sits
            // outside the inflated step view and was hidden separately.
            signUpFirstItem.setVisibility(View.VISIBLE);
            signUpSecondItem.setVisibility(View.GONE);
            llFirstLoginSignUp.setVisibility(View.VISIBLE);
        } else if (signUpThirdItem != null && signUpThirdItem.getVisibility() == View.VISIBLE) {
            if (isArabicLanguage()) {
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            } else {
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
            }
            signUpSecondItem.setVisibility(View.VISIBLE);
            signUpThirdItem.setVisibility(View.GONE);
        } else if (signUpFourthItem != null && signUpFourthItem.getVisibility() == View.VISIBLE) {
            if (isArabicLanguage()) {
                ivDotTwo.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
                ivDotOne.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
            } else {
                ivDotFour.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle_2));
                ivDotThree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.step_circle));
            }
            signUpThirdItem.setVisibility(View.VISIBLE);
            signUpFourthItem.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            ApplicationData.file = null;
        }
    }

    /**
     * Dispatches clicks for the listeners set at runtime on the step buttons and the photo.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_second_sign_up:
                signUpClickNextSecond();
                break;

            case R.id.iv_user_image:
                selectImage();
                break;

            // Advances to step four first, then retries the goals download if the list is still
            // empty and the device is online.
            case R.id.ll_third_login_sign_up:
                signUpClickNextThird();
                if (isOnline()) {
                    if (goalsModelPayload.size() == 0)
                        getUserGoals();
                } else {
                    Fitness24Utils.getAppUtils(SignUpStepsActivity.this).showToast(SignUpStepsActivity.this, getResources().getString(R.string.please_check_internet));
                }
                break;
            // Requires a non-null ApplicationData.file. It hides the form and its button and shows
            // the progress view during the request; offline, setVisibilityOfLayout puts them back.
            case R.id.ll_fourth_login_sign_up:

                if (ApplicationData.file != null) {

                    llFourthMain.setVisibility(View.INVISIBLE);
                    llFourthLoginSignUp.setVisibility(View.INVISIBLE);
                    rlProgress.setVisibility(View.VISIBLE);

                    if (isOnline()) {
                        sendRegistrationCall(ApplicationData.file);
                    } else {
                        Fitness24Utils.getAppUtils(SignUpStepsActivity.this).showToast(SignUpStepsActivity.this, getResources().getString(R.string.please_check_internet));
                        setVisibilityOfLayout();
                    }
                }
                break;
        }
    }

    /**
     * The chosen branch depends on the tapped item's text, compared with the same literals the
     * array holds.
     */
    private void selectImage() {

        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    onCameraClick();
                } else if (items[item].equals("Choose from Library")) {
                    galleryClick();
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Needs storage read access and then camera access. Each checkPermission call either returns
     * true or starts a request whose answer arrives under the same code in
     * onRequestPermissionsResult.
     */
    public void onCameraClick() {
        userChosenTask = camera;

        if (Fitness24Utils.getAppUtils(getApplicationContext())
                .checkPermission(this, READ_EXTERNAL_STORAGE, storageRequestCode)) {
            if (Fitness24Utils.getAppUtils(getApplicationContext())
                    .checkPermission(this, CAMERA, cameraRequestCode)) {
                cameraIntent();
            }
        }
    }

    /**
     * Only the first grant result is checked. A storage grant continues to the camera check or to
     * the gallery, depending on userChosenTask; a camera grant opens the camera; a write grant
     * retries the social picture download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case storageRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChosenTask.equals(camera)) {
                        if (Fitness24Utils.getAppUtils(getApplicationContext())
                                .checkPermission(this, CAMERA, cameraRequestCode)) {
                            cameraIntent();
                        }
                    } else if (userChosenTask.equals(gallery)) {
                        galleryIntent();
                    }
                }
                break;

            case cameraRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                }
                break;

            case writeRequestCode:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Fitness24Utils.getAppUtils(this).getUrlToFile(strSocialProfilePic,this);
                }
                break;
        }
    }

    /**
     * The gallery needs only storage read access; when the request is answered,
     * onRequestPermissionsResult opens the gallery if userChosenTask is gallery.
     */
    public void galleryClick() {
        userChosenTask = gallery;
        if (Fitness24Utils.getAppUtils(this)
                .checkPermission(this, READ_EXTERNAL_STORAGE, storageRequestCode)) {
            galleryIntent();
        }
    }

    /**
     * Opens a chooser for any image through ACTION_GET_CONTENT; the result returns under
     * SELECT_FILE.
     */
    private void galleryIntent() {

        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    /**
     * The camera writes the full image into the empty file shared through FileProvider, whose
     * authority must match the provider declared in the manifest. onActivityResult then uses
     * cameraImageFile, not the returned intent.
     */
    private void cameraIntent() {
        cameraImageFile = Fitness24Utils.getAppUtils(this).createEmptyFile();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "fitnessapp.barqapps.provider", cameraImageFile));

        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Any result other than RESULT_OK leaves ApplicationData.file and the photo unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                if (cameraImageFile != null) {
                    ApplicationData.file = cameraImageFile;
                    showImageUsingCameraAndGallery(ApplicationData.file);
                }
            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == RESULT_OK) {
                onSelectFromGalleryResult(data);
            }
        }
    }

    /**
     * Decodes the chosen image, passes 1080 by 1080 to resize and writes the result to a temp
     * file. If decoding throws an IOException, bm stays null before createTempFile. When no file
     * is produced, a toast appears and ApplicationData.file keeps its earlier value.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), data.getData());
                bm = Fitness24Utils.getAppUtils(this).resize(bm, 1080, 1080);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cameraImageFile = Fitness24Utils.getAppUtils(this).createTempFile(bm);
        if (cameraImageFile != null) {
            ApplicationData.file = cameraImageFile;
            showImageUsingCameraAndGallery(ApplicationData.file);

        } else {
            Fitness24Utils.getAppUtils(this).showToast(getApplicationContext(), getResources().getString(R.string.image_not_supported));
        }
    }

    /**
     * Shows the camera icon as a placeholder while Picasso loads the file into the photo view.
     */
    void showImageUsingCameraAndGallery(File file) {
        if (file != null) {

            Picasso.with(this).load(file).placeholder(R.drawable.camera_icon).
                    into(ivUserImage);
        }
    }


    /**
     * Builds every text field as its own multipart part from the model. The goal ids and goal
     * indices must both be non-empty; if either is empty, a toast appears and the form is restored
     * without sending. The arguments must stay in the same order as postRegisteredUserData's
     * parameters.
     */
    private void sendRegistrationCall(File file) {
        if (file != null) {
            RequestBody apiKey = RequestBody.create(
                    MediaType.parse("multipart/form-data"), Constant.API_KEY);

            RequestBody email = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getUser().getEmail());

            RequestBody pass = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getUser().getPassword());

            RequestBody deviceType = RequestBody.create(
                    MediaType.parse("multipart/form-data"), Constant.DEVICE_TYPE);

            RequestBody deviceToken = RequestBody.create(
                    MediaType.parse("multipart/form-data"), Fitness24Utils.getAppUtils(this).getGCMToken());

            RequestBody joinDate = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getProfile().getJoin_date());

            RequestBody gender = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getProfile().getGender());

            RequestBody joinDateWeight = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getProfile().getJoin_date_weight());

            RequestBody joinDateHeight = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getProfile().getJoin_date_height());

            // Copied from the field that the chip listener keeps up to date.
            String commaSeparatedGoals = commaSeparatedGoalsId;

            RequestBody goalIds;
            if (isNullOrEmpty(commaSeparatedGoals)) {
                Fitness24Utils.getAppUtils(this).showToast(this,
                        getResources().getString(R.string.please_select_goals));
                setVisibilityOfLayout();
                return;
            }else {
                goalIds = RequestBody.create(
                        MediaType.parse("multipart/form-data"), commaSeparatedGoals);

            }

            RequestBody fullName = RequestBody.create(
                    MediaType.parse("multipart/form-data"), loginModel.getPayload().getUser().getFull_name());

            // Missing Facebook or Google ids are sent as empty strings, so every part is present
            // in the request.
            RequestBody facebookId;
            RequestBody googleId;
            if (!isNullOrEmpty(loginModel.getPayload().getUser().getFacebook_id())) {
                facebookId = RequestBody.create(
                        MediaType.parse("multipart/form-data"), loginModel.getPayload().getUser().getFacebook_id());
            } else {
                facebookId = RequestBody.create(
                        MediaType.parse("multipart/form-data"), "");
            }

            if (!isNullOrEmpty(loginModel.getPayload().getUser().getTwitter_id())) {
                googleId = RequestBody.create(
                        MediaType.parse("multipart/form-data"), loginModel.getPayload().getUser().getTwitter_id());
            } else {
                googleId = RequestBody.create(
                        MediaType.parse("multipart/form-data"), "");
            }

            // The image is sent as the part named "image", using the file's own name.
            RequestBody image = RequestBody.create(
                    MediaType.parse("multipart/form-data"), file.getAbsoluteFile());
            MultipartBody.Part imageData = MultipartBody.Part.createFormData("image", file.getName(), image);

            // The file path is saved before the request is sent, so it is stored even if the
            // registration then fails.
            SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_FILE.getKey(), file.getAbsolutePath());


            String strAllHashTagId = commaSeparatedGoalsIndex;


            RequestBody hashTag;
            if (isNullOrEmpty(strAllHashTagId)) {
                Fitness24Utils.getAppUtils(this).showToast(this, getResources().getString(R.string.please_select_goals));
                setVisibilityOfLayout();
                return;
            } else {
                hashTag = RequestBody.create(
                        MediaType.parse("multipart/form-data"), strAllHashTagId);

            }

            ApplicationData.getRestClient().createService(NetworkPostServices.class).postRegisteredUserData(
                    apiKey, email, pass, deviceType, deviceToken, joinDate, gender, joinDateWeight, joinDateHeight, goalIds, imageData, fullName, facebookId, googleId, hashTag)
                    .enqueue(new Callback<LoginModel>() {
                        @Override
                        public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                            try {
                                // A null body throws inside the try, and the catch restores the
                                // form. A success of "true" saves the returned model and opens
                                // HomeActivity; any other answer shows the server's message.
                                if (response.body().getPayload() != null) {
                                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                                        LoginModel loginModel = response.body();
                                        if (!isNullOrEmpty(etPass.getText().toString().trim())) {
                                            // A mask, not the password: it marks an e-mail account and fills the hidden password field.
                                            SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.PASS.getKey(), etPass.getText().toString().trim().replaceAll(".", "*"));
                                        }
                                        SharedPreferenceManager.getSharedInstance().saveLoginModel(loginModel);

                                        Intent intent = new Intent(SignUpStepsActivity.this, HomeActivity.class);
                                        // CLEAR_TASK together with NEW_TASK makes HomeActivity the
                                        // task's only activity, so back does not return to
                                        // sign-up.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                        rlProgress.setVisibility(View.GONE);
                                    } else {
                                        setVisibilityOfLayout();
                                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                                    }
                                } else {

                                    setVisibilityOfLayout();

                                    Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage().toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                setVisibilityOfLayout();
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginModel> call, Throwable t) {
                            // Logs the failure message (the + "" guards against a null message)
                            // and restores the form so the user can retry.
                            Log.e("Throwable = ", t.getMessage() + "");
                            setVisibilityOfLayout();
                        }
                    });
        }
    }

    /**
     * Reverses what the final button did before sending: it shows the goals form and its button
     * again and hides the progress view.
     */
    private void setVisibilityOfLayout() {
        llFourthMain.setVisibility(View.VISIBLE);
        llFourthLoginSignUp.setVisibility(View.VISIBLE);
        rlProgress.setVisibility(View.GONE);
    }
}
