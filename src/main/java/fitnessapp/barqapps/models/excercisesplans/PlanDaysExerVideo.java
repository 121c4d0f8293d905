/*
 * Pairs an exercise id with a video id from the ExerciseID and VideoID keys; both stay null if
 * absent.
 */
package fitnessapp.barqapps.models.excercisesplans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A video of a template exercise.
 */
public class PlanDaysExerVideo {

    @SerializedName("ExerciseID")
    @Expose
    private Integer exerciseID;
    @SerializedName("VideoID")
    @Expose
    private Integer videoID;
}
