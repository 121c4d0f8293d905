/*
 * Maps a JSON object through Gson: each field takes the value of the key named in its
 * SerializedName annotation, and the SetsData array becomes a list of SetsDatum objects.
 */
package fitnessapp.barqapps.models.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DaysDatum {

    /**
     * Fields are boxed Integers rather than ints, so a key absent from the JSON leaves the field
     * null, and unboxing it into an int would throw a NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("DaySeq")
    @Expose
    private Integer daySeq;
    @SerializedName("No_of_Sets")
    @Expose
    private Integer noOfSets;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("Best_time")
    @Expose
    private Integer bestTime;
    /**
     * Stays null when the JSON has no SetsData key, while an empty JSON array gives an empty list,
     * so callers must handle both.
     */
    @SerializedName("SetsData")
    @Expose
    private List<SetsDatum> setsData = null;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getBestTime() {
        return bestTime;
    }

    public void setBestTime(Integer bestTime) {
        this.bestTime = bestTime;
    }
    public List<SetsDatum> getSetsData() {
        return setsData;
    }

    public void setSetsData(List<SetsDatum> setsData) {
        this.setsData = setsData;
    }

}
