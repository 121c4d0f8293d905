/*
 * Gson fills each field from the key in its SerializedName. The getters return boxed values that
 * stay null when the key is missing, so unboxing them needs a null check.
 */
package fitnessapp.barqapps.models.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LevelDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("No_of_Days")
    @Expose
    private Integer noOfDays;
    @SerializedName("DaysData")
    @Expose
    private List<DaysDatum> daysData;

    public Integer getId() {
        return id;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getNoOfDays() {
        return noOfDays;
    }

    public List<DaysDatum> getDaysData() {
        return daysData;
    }
}
