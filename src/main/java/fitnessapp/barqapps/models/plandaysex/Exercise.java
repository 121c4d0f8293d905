/*
 * Gson-mapped entry that pairs one ExerciseData object, read from JSON key "ExerciseData", with
 * the list under "ExerciseVideos". Fields whose keys are absent from the JSON stay null, so
 * readers must null-check both getters.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Exercise {

    @SerializedName("ExerciseData")
    @Expose
    private ExerciseData exerciseData;
    @SerializedName("ExerciseVideos")
    @Expose
    private List<ExerciseVideo> exerciseVideos = null;

    public ExerciseData getExerciseData() {
        return exerciseData;
    }

    public void setExerciseData(ExerciseData exerciseData) {
        this.exerciseData = exerciseData;
    }

    public List<ExerciseVideo> getExerciseVideos() {
        return exerciseVideos;
    }

    public void setExerciseVideos(List<ExerciseVideo> exerciseVideos) {
        this.exerciseVideos = exerciseVideos;
    }

}
