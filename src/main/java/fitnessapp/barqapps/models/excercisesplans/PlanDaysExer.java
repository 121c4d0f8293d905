/*
 * Maps a JSON object through Gson into an ID, a list of CurrentplanDaysExer entries and a details
 * value whose shape is left open.
 */
package fitnessapp.barqapps.models.excercisesplans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanDaysExer {

    @SerializedName("planDaysExerID")
    @Expose
    private Integer planDaysExerID;
    /**
     * Null when the key is absent and an empty list when the JSON array is empty.
     */
    @SerializedName("currentplan_days_exer")
    @Expose
    private List<CurrentplanDaysExer> currentplanDaysExer = null;
    /**
     * Typed as Object, so Gson fills it with a map for a JSON object, a list for an array, or a
     * String, Double or Boolean for a primitive; callers must check the runtime type before
     * casting.
     */
    @SerializedName("get_excersize_details")
    @Expose
    private Object getExcersizeDetails;

    public Integer getPlanDaysExerID() {
        return planDaysExerID;
    }

    public void setPlanDaysExerID(Integer planDaysExerID) {
        this.planDaysExerID = planDaysExerID;
    }

    public List<CurrentplanDaysExer> getCurrentplanDaysExer() {
        return currentplanDaysExer;
    }

    public void setCurrentplanDaysExer(List<CurrentplanDaysExer> currentplanDaysExer) {
        this.currentplanDaysExer = currentplanDaysExer;
    }

    public Object getGetExcersizeDetails() {
        return getExcersizeDetails;
    }

    public void setGetExcersizeDetails(Object getExcersizeDetails) {
        this.getExcersizeDetails = getExcersizeDetails;
    }

}
