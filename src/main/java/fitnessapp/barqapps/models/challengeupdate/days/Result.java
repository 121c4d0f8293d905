/*
 * Maps a JSON object through Gson, binding each field to the key named in its SerializedName
 * annotation, with the keys mixing snake case, camel case and capitalised forms as the JSON spells
 * them.
 */
package fitnessapp.barqapps.models.challengeupdate.days;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    /**
     * All Integer fields are boxed, so a missing or null key yields null rather than zero.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_challenge_LevelID")
    @Expose
    private Integer userChallengeLevelID;
    @SerializedName("levelID")
    @Expose
    private Integer levelID;
    @SerializedName("DaySeq")
    @Expose
    private Integer daySeq;
    @SerializedName("No_of_Sets")
    @Expose
    private Integer noOfSets;
    /**
     * Read as a String here, whereas DaysDatum reads its status key as an Integer; Gson can read a
     * JSON number into a String field, but a JSON string that is not a number fails when read into
     * an Integer.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("Best_time")
    @Expose
    private Integer bestTime;
    /**
     * Kept as raw text with no date parsing, so any comparison or formatting of the two timestamps
     * needs its own parsing step.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserChallengeLevelID() {
        return userChallengeLevelID;
    }

    public void setUserChallengeLevelID(Integer userChallengeLevelID) {
        this.userChallengeLevelID = userChallengeLevelID;
    }

    public Integer getLevelID() {
        return levelID;
    }

    public void setLevelID(Integer levelID) {
        this.levelID = levelID;
    }

    public Integer getDaySeq() {
        return daySeq;
    }

    public void setDaySeq(Integer daySeq) {
        this.daySeq = daySeq;
    }

    public Integer getNoOfSets() {
        return noOfSets;
    }

    public void setNoOfSets(Integer noOfSets) {
        this.noOfSets = noOfSets;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getBestTime() {
        return bestTime;
    }

    public void setBestTime(Integer bestTime) {
        this.bestTime = bestTime;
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

}
