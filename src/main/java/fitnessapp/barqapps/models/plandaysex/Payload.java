/*
 * Gson-mapped payload for the plan-days response: one PlanData object under key "PlanData" and a
 * list of PlanDay entries under "PlanDays". Either stays null when its key is missing, so check it
 * before iterating.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload {

    @SerializedName("PlanData")
    @Expose
    private PlanData planData;
    @SerializedName("PlanDays")
    @Expose
    private List<PlanDay> planDays = null;

    public PlanData getPlanData() {
        return planData;
    }

    public void setPlanData(PlanData planData) {
        this.planData = planData;
    }

    public List<PlanDay> getPlanDays() {
        return planDays;
    }

    public void setPlanDays(List<PlanDay> planDays) {
        this.planDays = planDays;
    }

}
