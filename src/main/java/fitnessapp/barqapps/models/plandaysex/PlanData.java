/*
 * The plan's id and its start date, filled from the PlanID and StartDate keys; the date stays
 * unparsed text.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanData {

    @SerializedName("PlanID")
    @Expose
    private Integer planID;
    @SerializedName("StartDate")
    @Expose
    private String startDate;

    public Integer getPlanID() {
        return planID;
    }

    public String getStartDate() {
        return startDate;
    }
}
