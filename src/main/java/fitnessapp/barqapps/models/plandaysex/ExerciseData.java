/*
 * Gson fills each field from the capitalised key in its SerializedName, leaving null for any
 * missing key. DayID and ExerciseID tie the exercise to its day, and both an English and an Arabic
 * title are kept.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One exercise of a plan day: its times are minutes, as strings; status 1 is done.
 */
public class ExerciseData {

    @SerializedName("DayID")
    @Expose
    private Integer dayID;
    @SerializedName("ExerciseID")
    @Expose
    private Integer exerciseID;
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("WorkoutTime")
    @Expose
    private String workoutTime;
    /**
     * Minutes as text, so arithmetic needs Integer.parseInt, which throws NumberFormatException on
     * null or non-numeric text.
     */
    @SerializedName("Duration")
    @Expose
    private String duration;
    /**
     * Boxed, so compare with equals or check for null before unboxing.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("ArabicTitle")
    @Expose
    private String arabicTitle;
    @SerializedName("Image")
    @Expose
    private String image;

    public Integer getDayID() {
        return dayID;
    }

    public Integer getExerciseID() {
        return exerciseID;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getWorkoutTime() {
        return workoutTime;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getArabicTitle() {
        return arabicTitle;
    }

    public String getImage() {
        return image;
    }
}
