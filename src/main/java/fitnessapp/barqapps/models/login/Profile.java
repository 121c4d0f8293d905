/*
 * Holds profile data as strings only, with snake case field and accessor names, every value stored
 * and returned unchanged by its setter and getter.
 */
package fitnessapp.barqapps.models.login;

import java.io.Serializable;

public class Profile implements Serializable {

    /**
     * Identifiers are strings, so comparing them needs equals, and turning one into a number needs
     * parsing that fails on null or non-numeric text.
     */
    private String id;
    private String user_id;
    private String gender;
    private String created_at;
    private String updated_at;
    private String image;
    /**
     * Weights, heights and BMI values are all strings; any arithmetic, such as comparing
     * current_bmi with target_bmi, must parse them first, and Double.parseDouble throws on null or
     * non-numeric text.
     */
    private String join_date_weight;
    private String current_bmi;
    private String target_bmi;
    private String join_date_height;
    private String current_date_height;
    private String current_date_weight;
    /**
     * These three start as an empty string rather than null, so a Profile built with the default
     * constructor returns an empty string from their getters until they are set.
     */
    private String goals_id = "";
    private String goals_index = "";
    private String phone_num = "";
    /**
     * Unlike the three fields above it, join_date has no initialiser and stays null until set.
     */
    private String join_date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJoin_date_weight() {
        return join_date_weight;
    }

    public void setJoin_date_weight(String join_date_weight) {
        this.join_date_weight = join_date_weight;
    }

    public String getCurrent_bmi() {
        return current_bmi;
    }

    public void setCurrent_bmi(String current_bmi) {
        this.current_bmi = current_bmi;
    }

    public String getTarget_bmi() {
        return target_bmi;
    }

    public void setTarget_bmi(String target_bmi) {
        this.target_bmi = target_bmi;
    }

    public String getJoin_date_height() {
        return join_date_height;
    }

    public void setJoin_date_height(String join_date_height) {
        this.join_date_height = join_date_height;
    }

    public String getCurrent_date_height() {
        return current_date_height;
    }

    public void setCurrent_date_height(String current_date_height) {
        this.current_date_height = current_date_height;
    }

    public String getCurrent_date_weight() {
        return current_date_weight;
    }

    public void setCurrent_date_weight(String current_date_weight) {
        this.current_date_weight = current_date_weight;
    }

    public String getGoals_id() {
        return goals_id;
    }

    public void setGoals_id(String goals_id) {
        this.goals_id = goals_id;
    }


    public String getJoin_date() {
        return join_date;
    }

    public void setJoin_date(String join_date) {
        this.join_date = join_date;
    }

    public String getGoals_index() {
        return goals_index;
    }

    public void setGoals_index(String goals_index) {
        this.goals_index = goals_index;
    }

    public String getPhone_num(){
        return phone_num;
    }

    public void setPhone_num(String phone_num){
        this.phone_num = phone_num;
    }
}
