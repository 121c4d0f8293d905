/*
 * Maps a JSON object through Gson into an ID plus two parallel lists, one of PlanDaysExerVideo
 * entries and one of GetVideoDetail entries.
 */
package fitnessapp.barqapps.models.excercisesplans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanExVideo {

    @SerializedName("planDaysExerVideoID")
    @Expose
    private Integer planDaysExerVideoID;
    /**
     * Both lists stay null when their keys are absent; nothing here ties an entry in one list to
     * the entry at the same index in the other.
     */
    @SerializedName("plan_days_exer_video")
    @Expose
    private List<PlanDaysExerVideo> planDaysExerVideo = null;
    /**
     * The getter's name carries a doubled get prefix because the field itself begins with get.
     */
    @SerializedName("get_video_details")
    @Expose
    private List<GetVideoDetail> getVideoDetails = null;

    public Integer getPlanDaysExerVideoID() {
        return planDaysExerVideoID;
    }

    public void setPlanDaysExerVideoID(Integer planDaysExerVideoID) {
        this.planDaysExerVideoID = planDaysExerVideoID;
    }

    public List<PlanDaysExerVideo> getPlanDaysExerVideo() {
        return planDaysExerVideo;
    }

    public void setPlanDaysExerVideo(List<PlanDaysExerVideo> planDaysExerVideo) {
        this.planDaysExerVideo = planDaysExerVideo;
    }

    public List<GetVideoDetail> getGetVideoDetails() {
        return getVideoDetails;
    }

    public void setGetVideoDetails(List<GetVideoDetail> getVideoDetails) {
        this.getVideoDetails = getVideoDetails;
    }

}
