package fitnessapp.barqapps.models.excercisesplans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plan template for a gender and level: its exercises by day, and their videos.
 */
public class PayloadExPlans {

    /**
     * Exercises and their videos arrive as two separate lists, not nested.
     */
    @SerializedName("plan_days_exer")
    @Expose
    private List<PlanDaysExer> planDaysExer;
    @SerializedName("plan_ex_video")
    @Expose
    private List<PlanExVideo> planExVideo;
}
