/*
 * Gson reads the PlanDayData and Exercises keys; the nested PlanDayData holds the DayID and PlanID
 * that tie this day to its plan. The exercise list stays null when its key is missing, so check it
 * before iterating.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of a plan, numbered from 1, with its exercises.
 */
public class PlanDay {

    @SerializedName("PlanDayData")
    @Expose
    private PlanDayData planDayData;
    @SerializedName("Exercises")
    @Expose
    private List<Exercise> exercises;

    public PlanDayData getPlanDayData() {
        return planDayData;
    }

    public List<Exercise> getExercises() {
        return exercises;
    }

    /**
     * Static nested, so Gson can build it without an outer instance.
     */
    public static class PlanDayData {

        @SerializedName("DayID")
        @Expose
        private Integer dayID;
        @SerializedName("PlanID")
        @Expose
        private Integer planID;

        public Integer getDayID() {
            return dayID;
        }

        public Integer getPlanID() {
            return planID;
        }
    }
}
