/*
 * Gson-mapped set of a challenge day: each field comes from the key in its SerializedName, and
 * every value is a boxed Integer left null when the key is missing.
 */
package fitnessapp.barqapps.models.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetsDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("repetition")
    @Expose
    private Integer repetition;
    @SerializedName("Best_time")
    @Expose
    private Integer bestTime;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("SetSeq")
    @Expose
    private Integer setSeq;
    /**
     * Id of the day record this set sits under, as sent, with no check against any list here.
     */
    @SerializedName("challengeLevelDayID")
    @Expose
    private Integer challengeLevelDayID;

    public Integer getId() {
        return id;
    }

    public Integer getRepetition() {
        return repetition;
    }

    public Integer getBestTime() {
        return bestTime;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSetSeq() {
        return setSeq;
    }

    public Integer getChallengeLevelDayID() {
        return challengeLevelDayID;
    }
}
