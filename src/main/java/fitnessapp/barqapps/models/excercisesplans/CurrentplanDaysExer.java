/*
 * Pairs a template day id with an exercise id from the DayID and ExerciseID keys; both stay null
 * if absent.
 */
package fitnessapp.barqapps.models.excercisesplans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An exercise of a template day.
 */
public class CurrentplanDaysExer {

    @SerializedName("DayID")
    @Expose
    private Integer dayID;
    @SerializedName("ExerciseID")
    @Expose
    private Integer exerciseID;
}
