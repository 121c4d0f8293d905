package fitnessapp.barqapps.models.userplansagainstid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The status of each day of a user's plan: 1 done, 0 still to do.
 */
public class UserPlanDaysAgainstUserID {

    @SerializedName("Payload")
    @Expose
    private List<PlanDayStatus> payload;

    public List<PlanDayStatus> getPayload() {
        return payload;
    }

    /**
     * One entry per plan day; status is the only field read.
     */
    public static class PlanDayStatus {

        @SerializedName("Status")
        @Expose
        private Integer status;

        /**
         * Boxed: a missing status is null, which is neither done nor still to do.
         */
        public Integer getStatus() {
            return status;
        }
    }
}
