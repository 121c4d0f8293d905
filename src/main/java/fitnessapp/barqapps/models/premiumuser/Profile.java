/*
 * Gson-mapped user profile whose fields take snake_case JSON keys through @SerializedName, so
 * renaming a Java field keeps deserialization working while changing an annotation string does
 * not. Only id and userId are Integer; every other value, including the BMI, height, weight, goal
 * and date fields, arrives as raw String and must be parsed by whoever uses it. All fields are
 * boxed or reference types, so a key missing from the JSON leaves its field null rather than zero.
 * The accessors add no checks or conversion, and setters overwrite the value outright.
 */
package fitnessapp.barqapps.models.premiumuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {

    /**
     * Profile record id; being an Integer, an absent key reads back as null, not 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Id of the owning user, a separate key from the profile's own id.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * Timestamps stay as the server's text; no date parsing happens here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Weight and height are each kept twice, at join date and at current date, all as unparsed
     * text.
     */
    @SerializedName("join_date_weight")
    @Expose
    private String joinDateWeight;
    /**
     * BMI values are strings, so parse them before comparing current against target.
     */
    @SerializedName("current_bmi")
    @Expose
    private String currentBmi;
    @SerializedName("target_bmi")
    @Expose
    private String targetBmi;
    @SerializedName("join_date_height")
    @Expose
    private String joinDateHeight;
    @SerializedName("current_date_height")
    @Expose
    private String currentDateHeight;
    @SerializedName("current_date_weight")
    @Expose
    private String currentDateWeight;
    /**
     * goals_id and goals_index are separate keys, both kept as strings.
     */
    @SerializedName("goals_id")
    @Expose
    private String goalsId;
    @SerializedName("join_date")
    @Expose
    private String joinDate;
    @SerializedName("goals_index")
    @Expose
    private String goalsIndex;
    /**
     * Phone number kept as text, so leading zeros or a plus sign survive.
     */
    @SerializedName("phone_num")
    @Expose
    private String phoneNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJoinDateWeight() {
        return joinDateWeight;
    }

    public void setJoinDateWeight(String joinDateWeight) {
        this.joinDateWeight = joinDateWeight;
    }

    public String getCurrentBmi() {
        return currentBmi;
    }

    public void setCurrentBmi(String currentBmi) {
        this.currentBmi = currentBmi;
    }

    public String getTargetBmi() {
        return targetBmi;
    }

    public void setTargetBmi(String targetBmi) {
        this.targetBmi = targetBmi;
    }

    public String getJoinDateHeight() {
        return joinDateHeight;
    }

    public void setJoinDateHeight(String joinDateHeight) {
        this.joinDateHeight = joinDateHeight;
    }

    public String getCurrentDateHeight() {
        return currentDateHeight;
    }

    public void setCurrentDateHeight(String currentDateHeight) {
        this.currentDateHeight = currentDateHeight;
    }

    public String getCurrentDateWeight() {
        return currentDateWeight;
    }

    public void setCurrentDateWeight(String currentDateWeight) {
        this.currentDateWeight = currentDateWeight;
    }

    public String getGoalsId() {
        return goalsId;
    }

    public void setGoalsId(String goalsId) {
        this.goalsId = goalsId;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getGoalsIndex() {
        return goalsIndex;
    }

    public void setGoalsIndex(String goalsIndex) {
        this.goalsIndex = goalsIndex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

}
