/*
 * Shows and edits the signed-in user's profile. onCreate reloads the stored login model into the
 * shared Singleton, hides the password and e-mail rows for social or password-less accounts, and
 * calls setLayoutData to fill the text views, the three spinners, the photo and a multi-select
 * chip cloud of goals. Listeners on the spinners and chips record the chosen gender position,
 * weight and height labels, goal ids and chip indexes in fields, which updateProfileClick turns
 * into strings. A new photo comes from the camera or the gallery after permission checks, arrives
 * in onActivityResult and is kept in newFile. sendUpdateCallToServer builds a multipart request
 * from those fields and a file path held in preferences, posts it with Retrofit, and on success
 * saves the returned login model.
 */
package fitnessapp.barqapps;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.base.Splitter;

import de.hdodenhof.circleimageview.CircleImageView;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;
import fisk.chipcloud.ChipListener;

import fitnessapp.barqapps.models.Goals.GoalsModel;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.login.Payload;
import fitnessapp.barqapps.preferences.AppConstants;
import fitnessapp.barqapps.preferences.SharedPreferenceManager;
import fitnessapp.barqapps.retrofit.NetworkInterface.NetworkPostServices;
import fitnessapp.barqapps.singleton.Singleton;
import fitnessapp.barqapps.utils.Constant;
import fitnessapp.barqapps.utils.Fitness24Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most methods share a few fields. loginModelPayload is read by every setup and save step.
 * strIdNewList and newIndex track the selected goals side by side. The spinner*Position fields
 * hold the latest spinner choices, and newFile holds a newly picked photo until the save.
 */
public class EditProfileActivity extends BaseActivity {
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_join_date)
    TextView tvJoinDate;
    @BindView(R.id.heading_text)
    TextView headingText;
    @BindView(R.id.iv_hamburg)
    ImageView ivHamburg;
    @BindView(R.id.iv_heartbeat)
    ImageView ivHeartBeat;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_tool_bar)
    LinearLayout llToolBar;
    @BindView(R.id.edit_profile_image)
    CircleImageView editProfileImage;
    @BindView(R.id.spnr_sex)
    Spinner spinnerSex;
    @BindView(R.id.spnr_weight)
    Spinner spinnerWeight;
    @BindView(R.id.spnr_height)
    Spinner spinnerHeight;
    @BindView(R.id.hash_tag_goals)
    FlexboxLayout hashTagGoals;
    @BindView(R.id.et_bmi)
    EditText etCurrentBMI;
    @BindView(R.id.linear_profile)
    LinearLayout LinearProfile;
    @BindView(R.id.tv_edit_w_h)
    TextView tvEditWH;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_full_name)
    EditText etName;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.pas_view)
    View pasView;
    @BindView(R.id.view2)
    View view2;
    /**
     * Set in onCreate from the Singleton before setLayoutData runs, because every fill step and
     * the save request read it.
     */
    private Payload loginModelPayload;
    /**
     * Goal ids of the checked chips, as strings, in the order they were added. updateProfileClick
     * turns this list into the goals id sent to the server.
     */
    List<String> strIdNewList = new ArrayList<>();
    private List<fitnessapp.barqapps.models.Goals.Payload> payloadGoals;
    private ArrayList<String> goalsFewListTitle;
    private ArrayList<String> goalsAllListTitle;
    private GoalsModel goalsModel;
    /**
     * Chip positions of the checked goals. They are filled from the stored goals index in setGoals
     * and updated by the chip listener.
     */
    private ArrayList<Integer> newIndex;
    private Call<LoginModel> postUpdateProfileCall;
    String commaSeparatedGoalsId;
    private String commaSeparatedGoalsIndex;
    private File cameraImageFile;
    /**
     * Spinners
     */
    private int gender;
    /**
     * Despite their names, these two fields hold array resource ids for the spinner entries, not
     * measurements.
     */
    private int height;
    private int weight;
    /**
     * Spinners Edit
     */
    private String spinnerGenderPosition;
    /**
     * Unlike spinnerGenderPosition, which stores a position, these two hold the selected entry's
     * text, and that text is what the request sends.
     */
    private String spinnerHeightPosition;
    private String spinnerWeightPosition;
    private List<String> goalsItems;
    /**
     * URLS
     */
    private String strUrlImage;

    /**
     * select photo
     */
    private String userChosenTask;
    /**
     * The permission request codes 205, 206 and 203 are matched in onRequestPermissionsResult to
     * resume the step that needed the permission.
     */
    final int storageRequestCode = 205;
    final int cameraRequestCode = 206;
    private String camera = "Camera";
    private String gallery = "Photos";
    /**
     * These are the activity request codes for the camera and gallery results. onActivityResult
     * tests Constant.REQUEST_CODE_PASS first, so that constant must differ from 0 and 1 or those
     * results would take the password branch.
     */
    private int REQUEST_CAMERA = 0;
    private int SELECT_FILE = 1;
    /**
     * Stays null until a camera or gallery image is loaded. sendUpdateCallToServer and the
     * write-permission callback use null to mean that no new photo was picked.
     */
    private File newFile = null;
    final int writeRequestCode = 203;


    /**
     * Returns the layout resource this screen uses, through the override BaseActivity asks for.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.update_profile_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before setLayoutData, because setGoals adds the preselected chip indexes to
        // it.
        newIndex = new ArrayList<>();
        // Re-reading from preferences picks up the model saved by an earlier successful update,
        // since onResponse stores it there.
        Singleton.getInstance().loginModel = SharedPreferenceManager.getSharedInstance().getUserLoginModelFromPreferences();
        // Copies goals_index into SAVE_HASH_INDEX, so setGoals reads the same index list from both
        // places and can preselect the chips.
        SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_HASH_INDEX.getKey(), Singleton.getInstance().loginModel.getPayload().getProfile().getGoals_index());

        // An account with a facebook or twitter id other than "0" gets no password row.
        if (!Singleton.getInstance().loginModel.getPayload().getUser().getFacebook_id().equalsIgnoreCase("0") ||
                !Singleton.getInstance().loginModel.getPayload().getUser().getTwitter_id().equalsIgnoreCase("0")) {
            pasView.setVisibility(View.GONE);
            llPass.setVisibility(View.GONE);
        }
        // With no stored PASS value, both the password and e-mail rows are hidden. llEmail's
        // visibility is checked again when the gender part is built.
        if (isNullOrEmpty(SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.PASS.getKey()))) {
            llPass.setVisibility(View.GONE);
            llEmail.setVisibility(View.GONE);
            pasView.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        setToolBarHeight(llToolBar);
        setToolbarText(headingText, getResources().getString(R.string.edit_profile));
        ivHamburg.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivSearch.setVisibility(View.INVISIBLE);
        ivHeartBeat.setVisibility(View.INVISIBLE);
        loginModelPayload = Singleton.getInstance().loginModel.getPayload();
        setLayoutData();
        // Turns focus on, including in touch mode, once the name field is clicked.
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setFocusable(true);
                etName.setFocusableInTouchMode(true);
            }
        });
    }


    /**
     * Fills the views from loginModelPayload, then sets up the spinners (each attaches its own
     * listener) and finally the goal chips.
     */
    private void setLayoutData() {
        String gender = loginModelPayload.getProfile().getGender();
        if (!isNullOrEmpty(gender)) {
            // "1" shows the male label and any other non-empty value shows the female label. An
            // empty value leaves the view's default text.
            if (gender.equalsIgnoreCase("1")) {
                tvGender.setText(getResources().getString(R.string.drop_down_male));
            } else {
                tvGender.setText(getResources().getString(R.string.drop_down_female));
            }
        }
        // The join date is converted by ApplicationData. An empty result leaves the view
        // unchanged.
        String joinDate = ApplicationData.getConvertDateForUpdate(loginModelPayload.getProfile().getJoin_date());
        if (!isNullOrEmpty(joinDate)) {
            tvJoinDate.setText(joinDate);
        }


        String joinDateWeight = loginModelPayload.getProfile().getJoin_date_weight();
        String joinDateHeight = loginModelPayload.getProfile().getJoin_date_height();
        // The text is shown only when both values exist. For example, "70" and "175" give "70"
        // plus the km string, then ", 175" plus the cm string.
        if (!isNullOrEmpty(joinDateWeight) && !isNullOrEmpty(joinDateHeight)) {
            tvEditWH.setText(joinDateWeight + getResources().getString(R.string.km) + ", " + joinDateHeight + getResources().getString(R.string.cm));
        }
        // Also kept in a field for getSMSActiveUserImage and the write-permission callback, which
        // may download this image for the upload.
        strUrlImage = loginModelPayload.getProfile().getImage();
        if (!isNullOrEmpty(strUrlImage)) {
            Glide
                    .with(EditProfileActivity.this)
                    .load(strUrlImage)
                    .into(editProfileImage);
        }


        String email = loginModelPayload.getUser().getEmail();
        if (!isNullOrEmpty(email)) {
            etEmail.setText(email);
        }
        // After a successful save, this preference holds a mask rather than the typed password, so
        // the field shows that mask.
        String pass = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.PASS.getKey());
        if (!isNullOrEmpty(pass)) {
            etPass.setText(pass);
        }
        String fullName = loginModelPayload.getUser().getFull_name();

        if (!isNullOrEmpty(fullName)) {
            etName.setText(fullName);
        }
        // genderDropDown runs in either case. With an empty value it leaves the spinner at
        // position 0.
        if (!isNullOrEmpty(gender)) {
            genderDropDown(gender);

        } else {
            genderDropDown(gender);
        }
        // The current weight is preferred and join_date_weight is the fallback. weightDropDown
        // skips preselection when the value it gets is empty.
        if (isNullOrEmpty(loginModelPayload.getProfile().getCurrent_date_weight())) {
            if (!isNullOrEmpty(loginModelPayload.getProfile().getJoin_date_weight())) {
                weightDropDown(loginModelPayload.getProfile().getJoin_date_weight());
            } else {
                weightDropDown(loginModelPayload.getProfile().getJoin_date_weight());
            }
        } else {
            weightDropDown(loginModelPayload.getProfile().getCurrent_date_weight());
        }
        // Height follows the same rule: the current value first, then the join-date value.
        if (isNullOrEmpty(loginModelPayload.getProfile().getCurrent_date_height())) {
            if (!isNullOrEmpty(loginModelPayload.getProfile().getJoin_date_height())) {
                heightDropDown(loginModelPayload.getProfile().getJoin_date_height());
            } else {
                heightDropDown(loginModelPayload.getProfile().getJoin_date_height());
            }
        } else {
            heightDropDown(loginModelPayload.getProfile().getCurrent_date_height());
        }

        String currentBMI = loginModelPayload.getProfile().getCurrent_bmi();
        if (!isNullOrEmpty(currentBMI)) {
            etCurrentBMI.setText(currentBMI);
        }
        // When getGoals returns null, the goals are fetched through setUserGoals if the device is
        // online. Otherwise a toast reports no connection and no chips are built here.
        if (getGoals() == null) {
            if (isOnline()) {
                setUserGoals();
            } else {
                Fitness24Utils.getAppUtils(EditProfileActivity.this).showToast(EditProfileActivity.this, getResources().getString(R.string.please_check_internet));
            }

        } else {
            setGoals();
        }
        // Bottom padding equal to the system navigation bar height keeps the last rows from
        // sitting under that bar.
        LinearProfile.setPadding(0, 0, 0, getNavigationBarHeight());

    }

    /**
     * Builds one chip per goal in payload order, checks the chips named in the stored index list,
     * and installs a listener that keeps strIdNewList and newIndex in step with the user's taps.
     */
    private void setGoals() {
        goalsModel = getGoals();
        goalsFewListTitle = new ArrayList<>();
        goalsAllListTitle = new ArrayList<>();
        payloadGoals = goalsModel.getPayload();
        // Splits on commas and trims the spaces around them, so "3, 7 ,9" becomes ["3","7","9"].
        // The list is fixed-size and is only read.
        goalsItems = Arrays.asList(loginModelPayload.getProfile().getGoals_id().split("\\s*,\\s*"));
        // Each goal whose id appears in goals_id adds its title and id. With goal ids [2,5,9] and
        // goals_id "9,2", strIdNewList starts as ["2","9"].
        for (int i = 0; i < payloadGoals.size(); i++) {
            if (goalsItems.contains(payloadGoals.get(i).getId().toString())) {
                goalsFewListTitle.add(String.valueOf(payloadGoals.get(i).getTitle()));
                strIdNewList.add(String.valueOf(payloadGoals.get(i).getId()));
            }
        }
        // In multi-select mode several chips can be checked at once. Checked chips are green with
        // white text; unchecked ones are light grey with black text.
        final ChipCloudConfig config = new ChipCloudConfig()
                .selectMode(ChipCloud.SelectMode.multi)
                .checkedChipColor(ContextCompat.getColor(EditProfileActivity.this.getApplicationContext(), R.color.green_color)).checkedTextColor(ContextCompat.getColor(EditProfileActivity.this.getApplicationContext(), R.color.white)).uncheckedChipColor(Color.parseColor("#efefef")).uncheckedTextColor(ContextCompat.getColor(EditProfileActivity.this.getApplicationContext(), R.color.black));

        final ChipCloud chipCloud = new ChipCloud(EditProfileActivity.this, hashTagGoals, config);
        // Chips are added in payloadGoals order, so chip index i matches payloadGoals.get(i). The
        // listener relies on that match.
        if (payloadGoals != null) {
            for (int i = 0; i < payloadGoals.size(); i++) {
                goalsAllListTitle.add(payloadGoals.get(i).getTitle());
            }
            chipCloud.addChips(goalsAllListTitle);
        }
        // omitEmptyStrings turns an empty preference into an empty list. A part that is not a
        // number makes Integer.valueOf throw NumberFormatException.
        String savedIndexes = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.SAVE_HASH_INDEX.getKey());
        List<Integer> hashtagsIndexes = new ArrayList<>();
        Iterable<String> savedIndexParts = Splitter.on(',')
                .trimResults()
                .omitEmptyStrings()
                .split(savedIndexes);
        for (String savedIndex : savedIndexParts) {
            hashtagsIndexes.add(Integer.valueOf(savedIndex));
        }


        String loginIndexes = Singleton.getInstance().loginModel.getPayload().getProfile().getGoals_index();

        List<Integer> loginHashtagsIndexes = new ArrayList<>();
        Iterable<String> loginIndexParts = Splitter.on(',')
                .trimResults()
                .omitEmptyStrings()
                .split(loginIndexes);
        for (String loginIndex : loginIndexParts) {
            loginHashtagsIndexes.add(Integer.valueOf(loginIndex));
        }

        // Chips are checked only when both lists have the same length. At the first position where
        // the values differ, the method returns, so later chips stay unchecked and the listener
        // below is never set.
        if (hashtagsIndexes.size() == loginHashtagsIndexes.size()) {
            for (int ii = 0; ii < loginHashtagsIndexes.size(); ii++) {
                if (loginHashtagsIndexes.get(ii) == hashtagsIndexes.get(ii)) {
                    // The stored value is a chip position. For example, "0,3" checks chips 0 and 3
                    // and makes newIndex [0,3].
                    chipCloud.setChecked(Integer.parseInt(loginHashtagsIndexes.get(ii).toString()));
                    newIndex.add(loginHashtagsIndexes.get(ii));
                } else {
                    return;
                }
            }
        }
        // Acts only when chipSelected is true. The loop finds the goal at chipIndex and confirms
        // that its title contains the chip's label.
        chipCloud.setListener(new ChipListener() {
            @Override
            public void chipCheckedChange(final int chipIndex, final boolean isChecked, boolean chipSelected) {
                if (chipSelected) {
                    for (int ii = 0; ii < payloadGoals.size(); ii++) {
                        if (chipIndex == ii) {
                            String labelClick = chipCloud.getLabel(ii);
                            if (payloadGoals.get(ii).getTitle().contains(labelClick)) {
                                // Checking a chip appends its goal id and chip index. Unchecking
                                // removes the newIndex entries equal to chipIndex, so unchecking
                                // chip 3 turns [0,3] into [0].
                                if (isChecked == true) {

                                    strIdNewList.add(String.valueOf(payloadGoals.get(ii).getId()));

                                    newIndex.add(ii);
                                } else if (isChecked == false) {
                                    String check = String.valueOf(chipIndex);
                                    for (int condition = 0; condition < newIndex.size(); condition++) {
                                        if (newIndex.get(condition).toString().equals(check)) {
                                            newIndex.remove(condition);
                                            if (strIdNewList.size() > 0) {
                                                // The ids are listed in goal order, not in index order: remove this goal's id.
                                                strIdNewList.remove(String.valueOf(payloadGoals.get(ii).getId()));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * The new password returns through onActivityResult under Constant.REQUEST_CODE_PASS as the
     * "newPass" extra.
     */
    @OnClick(R.id.et_pass)
    public void openNewPasswordActivityClick() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivityForResult(intent, Constant.REQUEST_CODE_PASS);
    }

    /**
     * Gender Drop down
     *
     * @param strGender
     */
    private void genderDropDown(final String strGender) {
        // Position 1 is chosen for "1" and position 2 for any other non-empty value, so the gender
        // array needs at least three entries. With an empty value the spinner stays at position 0.
        gender = R.array.gender_drop_down;
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(EditProfileActivity.this, gender, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        spinnerSex.setAdapter(adapter);
        if (!isNullOrEmpty(strGender)) {
            if (strGender.equalsIgnoreCase("1")) {
                spinnerSex.setSelection(1);
            } else {
                spinnerSex.setSelection(2);
            }
        }

        // Android also delivers the initial selection to this listener after layout, so
        // spinnerGenderPosition is usually set before the user picks anything.
        spinnerSex.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                if ("0".equalsIgnoreCase(strGender)) {
                    if (position == 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }

                } else {
                    // Position 0 is drawn grey, like a hint, unless the stored gender was "0".
                    if (position == 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_color_item));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }
                }
                // Stored as a position string. sendUpdateCallToServer refuses "0" and shows
                // select_gender instead.
                spinnerGenderPosition = String.valueOf(spinnerSex.getSelectedItemPosition());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Weight Drop down
     *
     * @param strWeight
     */
    private void weightDropDown(final String strWeight) {
        weight = R.array.weight_drop_down;
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(EditProfileActivity.this, weight, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        spinnerWeight.setAdapter(adapter);
        if (!isNullOrEmpty(strWeight)) {
            // Fitness24Utils picks the entry that matches strWeight. An empty value leaves
            // position 0.
            Fitness24Utils.getAppUtils(EditProfileActivity.this).selectSpinnerValue(spinnerWeight, strWeight);
        }
        spinnerWeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                // Position 0 is drawn grey unless strWeight equals the current_weight string
                // resource, in which case every position is drawn black.
                if (!getResources().getString(R.string.current_weight).equalsIgnoreCase(strWeight)) {
                    if (position == 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_color_item));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }

                } else {
                    if (position == 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }
                }
                // Stores the selected entry's text. That text, not its position, becomes the
                // weight part of the request.
                spinnerWeightPosition = spinnerWeight.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Height drop down
     *
     * @param strHeight
     */
    private void heightDropDown(final String strHeight) {
        height = R.array.height_drop_down;
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(EditProfileActivity.this, height, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        spinnerHeight.setAdapter(adapter);
        if (!isNullOrEmpty(strHeight)) {
            // Same preselection as the weight spinner, using strHeight.
            Fitness24Utils.getAppUtils(EditProfileActivity.this).selectSpinnerValue(spinnerHeight, strHeight);
        }
        spinnerHeight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {

                if (!getResources().getString(R.string.current_height).equalsIgnoreCase(strHeight)) {
                    if (position == 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_color_item));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }

                } else {
                    if (position == 0) {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    } else {
                        ((TextView) parent.getChildAt(0)).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    }
                }
                // Stores the selected text, which is sent as the height part.
                spinnerHeightPosition = spinnerHeight.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * (Edit Profile)
     */
    @OnClick(R.id.edit_profile_image)
    public void upLoadImageClick() {
        selectImage();

    }

    /**
     * The tapped item is matched by comparing its text. Choosing any item also closes a setItems
     * dialog, so only Cancel needs no further action.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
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

    public void onCameraClick() {
        // Recording the choice lets onRequestPermissionsResult resume the camera path after
        // storage access is granted.
        userChosenTask = camera;

        // The camera opens only when both the storage and camera checks return true. A false check
        // leaves the rest of the flow to onRequestPermissionsResult.
        if (Fitness24Utils.getAppUtils(getApplicationContext()).checkPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE, storageRequestCode)) {
            if (Fitness24Utils.getAppUtils(getApplicationContext()).checkPermission(this, android.Manifest.permission.CAMERA, cameraRequestCode)) {
                cameraIntent();
            }
        }
    }

    public void galleryClick() {
        userChosenTask = gallery;
        if (Fitness24Utils.getAppUtils(EditProfileActivity.this).checkPermission(EditProfileActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE, storageRequestCode)) {
            galleryIntent();
        }
    }

    private void cameraIntent() {
        // The camera writes the full image into this file through a FileProvider URI. The
        // authority string must match a provider declared for the app.
        cameraImageFile = Fitness24Utils.getAppUtils(this).createEmptyFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "fitnessapp.barqapps.provider", cameraImageFile));
        // On success onActivityResult reads cameraImageFile rather than the returned Intent,
        // because the image is already in that file.
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password result is tested first. A RESULT_OK from ResetPasswordActivity must carry
        // data with the "newPass" extra, which also appears in the toast.
        if (requestCode == Constant.REQUEST_CODE_PASS) {
            if (resultCode == RESULT_OK) {
                String pass = data.getStringExtra("newPass");
                Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), pass);
                etPass.setText(pass);
            }
        } else {
            if (requestCode == REQUEST_CAMERA) {
                if (resultCode == RESULT_OK) {
                    if (cameraImageFile != null) {
                        newFile = cameraImageFile;
                        showImageUsingCameraAndGallery(newFile);
                    }
                }
            } else if (requestCode == SELECT_FILE) {
                if (resultCode == RESULT_OK) {
                    onSelectFromGalleryResult(data);
                }
            }
        }
    }

    private void onSelectFromGalleryResult(Intent data) {
        // If getBitmap throws, bm stays null and is still passed to createTempFile. A null file
        // from that call shows the image_not_supported toast.
        Bitmap bm = null;
        if (data != null) {
            try {
                bm = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(),
                        data.getData());
                // The bitmap is passed to resize with 1080 by 1080 as the target size before it is
                // written to a temporary file.
                bm = Fitness24Utils.getAppUtils(EditProfileActivity.this).resize(bm, 1080, 1080);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        cameraImageFile = Fitness24Utils.getAppUtils(EditProfileActivity.this).createTempFile(bm);
        if (cameraImageFile != null) {
            // Setting newFile marks that a new photo exists, so sendUpdateCallToServer stores its
            // path as SAVE_FILE.
            newFile = cameraImageFile;
            showImageUsingCameraAndGallery(newFile);
        } else {
            Fitness24Utils.getAppUtils(this).showToast(getApplicationContext(), getResources().getString(R.string.image_not_supported));
        }
    }

    private void showImageUsingCameraAndGallery(File file) {
        // The placeholder shows while Glide loads the local file.
        if (file != null) {
            Glide
                    .with(EditProfileActivity.this)
                    .load(file)
                    .apply(new RequestOptions().placeholder(R.drawable.profile_placeholder))
                    .into(editProfileImage);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // When write access is granted, the remote profile image is fetched with getUrlToFile.
            // The SAVE_FILE update below runs whether or not access was granted, as long as no new
            // photo was picked.
            case writeRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Fitness24Utils.getAppUtils(EditProfileActivity.this).getUrlToFile(strUrlImage, this);
                }
                if (newFile == null) {
                    SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_FILE.getKey(), ApplicationData.file.getAbsolutePath());
                }
                break;
            // After storage access is granted, the flow resumes according to userChosenTask. The
            // camera path still has to pass the camera permission check.
            case storageRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChosenTask.equals(camera)) {
                        if (Fitness24Utils.getAppUtils(getApplicationContext()).checkPermission(this, android.Manifest.permission.CAMERA, cameraRequestCode)) {
                            cameraIntent();
                        }
                    } else if (userChosenTask.equals(gallery)) {
                        galleryIntent();
                    }
                }
                break;
            // A camera grant launches the camera right away. As the last case, it needs no break.
            case cameraRequestCode:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    cameraIntent();
                }
        }
    }


    /**
     * Converts the selected goal ids and chip indexes into the two strings that
     * sendUpdateCallToServer validates and sends.
     */
    @OnClick(R.id.tv_save)
    public void updateProfileClick() {
        commaSeparatedGoalsId = Fitness24Utils.getAppUtils(getApplicationContext()).getCommaSeparatedGoalsIds(strIdNewList);
        commaSeparatedGoalsIndex = Fitness24Utils.getAppUtils(getApplicationContext()).getCommaSeparatedGoalsIndex(newIndex);
        sendUpdateCallToServer();
    }

    /**
     * Validates the selections, picks the image file, builds every multipart part and posts the
     * update. Any early return shows a toast and sends nothing.
     */
    private void sendUpdateCallToServer() {
        // With no new photo, getSMSActiveUserImage may point SAVE_FILE at a downloaded copy of the
        // current image. The request below is built at once from whatever SAVE_FILE holds at that
        // moment.
        if (newFile == null) {
            getSMSActiveUserImage();
        }
        // SAVE_FILE is the only source for the image part, so a new photo's path must be stored
        // there first.
        if (newFile != null) {
            SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_FILE.getKey(), newFile.getAbsolutePath());
        }
        String key = Constant.API_KEY;
        RequestBody keyPart = RequestBody.create(MediaType.parse("multipart/form-data"), key);
        String userId = loginModelPayload.getUser().getId();
        RequestBody userIdPart = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
        String name = etName.getText().toString().trim();
        RequestBody namePart = RequestBody.create(MediaType.parse("multipart/form-data"), name);

        // A gender position of "0" stops the save. An empty value sends an empty part when the
        // e-mail row is visible and leaves the part null when it is hidden.
        RequestBody userGenderPart = null;
        if (!isNullOrEmpty(spinnerGenderPosition)) {
            String userGender = spinnerGenderPosition;
            if (userGender.equalsIgnoreCase("0")) {
                Fitness24Utils.getAppUtils(EditProfileActivity.this).showToast(EditProfileActivity.this, getResources().getString(R.string.select_gender));
                return;
            } else {
                userGenderPart = RequestBody.create(MediaType.parse("multipart/form-data"), userGender);
            }
        } else {
            if (llEmail.getVisibility() == View.VISIBLE) {
                userGenderPart = RequestBody.create(MediaType.parse("multipart/form-data"), "");
            }
        }
        // Weight and height send the selected entry text, or empty strings if no selection was
        // recorded.
        RequestBody userWeightPart;
        if (!isNullOrEmpty(spinnerWeightPosition)) {
            String userWeight = spinnerWeightPosition;
            userWeightPart = RequestBody.create(MediaType.parse("multipart/form-data"), userWeight);
        } else {
            userWeightPart = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        }
        RequestBody userHeightPart;
        if (!isNullOrEmpty(spinnerHeightPosition)) {
            String userHeight = spinnerHeightPosition;
            userHeightPart = RequestBody.create(MediaType.parse("multipart/form-data"), userHeight);
        } else {
            userHeightPart = RequestBody.create(MediaType.parse("multipart/form-data"), "");
        }
        // The BMI part is always an empty string; the etCurrentBMI text is not read here.
        String userBMI = "";
        RequestBody userBMIPart = RequestBody.create(MediaType.parse("multipart/form-data"), userBMI);


        String goalsId = commaSeparatedGoalsId;
        RequestBody goalsIdPart;
        // Without at least one goal id or index, the save stops with the please_select_goals
        // toast.
        if (!isNullOrEmpty(goalsId)) {
            goalsIdPart = RequestBody.create(MediaType.parse("multipart/form-data"), goalsId);
        } else {
            Fitness24Utils.getAppUtils(EditProfileActivity.this).showToast(EditProfileActivity.this, getResources().getString(R.string.please_select_goals));
            return;
        }
        RequestBody goalsIndexPart;
        if (!isNullOrEmpty(commaSeparatedGoalsIndex)) {
            goalsIndexPart = RequestBody.create(MediaType.parse("multipart/form-data"), commaSeparatedGoalsIndex);
        } else {
            Fitness24Utils.getAppUtils(EditProfileActivity.this).showToast(EditProfileActivity.this, getResources().getString(R.string.please_select_goals));
            return;
        }
        // The image part is built from the SAVE_FILE path, and the file's own name is used as the
        // form-data filename under "image".
        String savedFilePath = SharedPreferenceManager.getSharedInstance().getStringFromPreferances(AppConstants.SharedPreferenceKeys.SAVE_FILE.getKey());
        File file = new File(savedFilePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file.getAbsoluteFile());
        MultipartBody.Part profileImagePart = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        String deviceType = Constant.DEVICE_TYPE;
        RequestBody deviceTypePart = RequestBody.create(MediaType.parse("multipart/form-data"), deviceType);
        String emailText = etEmail.getText().toString().trim();
        RequestBody email = RequestBody.create(MediaType.parse("multipart/form-data"), emailText);
        // The argument order must match the parameter order of postEditProfileData, because the
        // parts are passed by position.
        postUpdateProfileCall = ApplicationData.getRestClient().createService(NetworkPostServices.class).postEditProfileData(keyPart, userIdPart, userBMIPart, userGenderPart, userHeightPart, userWeightPart, goalsIdPart, goalsIndexPart, profileImagePart, namePart, deviceTypePart, email, Fitness24Utils.getAppUtils(EditProfileActivity.this).getGCMToken());
        postUpdateProfileCall.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                try {
                    // Success means the body's success field equals "true", ignoring case. A null
                    // body throws here, and the catch then shows the somethingwentwrong text.
                    if (response.body().getSuccess().equalsIgnoreCase("true")) {
                        LoginModel loginModel = response.body();
                        if (!isNullOrEmpty(etPass.getText().toString().trim())) {
                            // A mask, not the password: it marks an e-mail account and fills the hidden password field.
                            SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.PASS.getKey(), etPass.getText().toString().trim().replaceAll(".", "*"));
                        }
                        // The saved model is what the next onCreate loads into the Singleton.
                        SharedPreferenceManager.getSharedInstance().saveLoginModel(loginModel);
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                    } else {
                        Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body().getMessage());
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), response.body() != null
                            ? response.body().getMessage() : getResources().getString(R.string.somethingwentwrong));
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // On a network or conversion failure, the exception's message is shown as a toast.
                Fitness24Utils.getAppUtils(getApplicationContext()).showToast(getApplicationContext(), t.getMessage());
            }
        });
    }

    @OnClick(R.id.iv_back)
    void setImageClick() {
        EditProfileActivity.this.finish();
    }

    /**
     * Reads the platform's navigation_bar_height dimension by name. A missing resource or any
     * exception gives 0, so no extra padding is added.
     */
    private int getNavigationBarHeight() {
        try {
            Resources resources = EditProfileActivity.this.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Works only when the ACTIVE_SMS preference is true. With an image URL and write access, it
     * downloads the image and stores ApplicationData.file's path in SAVE_FILE.
     */
    private void getSMSActiveUserImage() {
        if (SharedPreferenceManager.getSharedInstance()
                .getBooleanFromPreferences(AppConstants.SharedPreferenceKeys.ACTIVE_SMS.getKey())) {

            if (!isNullOrEmpty(strUrlImage)) {
                if (Fitness24Utils.getAppUtils(this).checkPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, writeRequestCode)) {
                    Fitness24Utils.getAppUtils(this).getUrlToFile(strUrlImage, this);
                    SharedPreferenceManager.getSharedInstance().setStringInPreferences(AppConstants.SharedPreferenceKeys.SAVE_FILE.getKey(), ApplicationData.file.getAbsolutePath());
                }
            } else {
                // Without an image URL, only the write permission check runs. If that triggers a
                // request, its result returns under writeRequestCode.
                Fitness24Utils.getAppUtils(this).checkPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, writeRequestCode);
            }
        }
    }
}
