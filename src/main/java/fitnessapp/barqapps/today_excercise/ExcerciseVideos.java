/*
 * Holds a title, thumbnail and URL for one exercise video as three mutable strings.
 */
package fitnessapp.barqapps.today_excercise;

public class ExcerciseVideos {
    private String videoTitle;
    private String videoThumnail;
    private String videoURL;

    /**
     * All three arguments are Strings in the order title, thumbnail, URL, so swapping them
     * compiles and only shows up as wrong data.
     */
    public ExcerciseVideos(String videoTitle ,String videoThumnail ,String videoURL){
        this.videoTitle = videoTitle;
        this.videoThumnail = videoThumnail;
        this.videoURL= videoURL;
    }
    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoThumnail() {
        return videoThumnail;
    }

    public void setVideoThumnail(String videoThumnail) {
        this.videoThumnail = videoThumnail;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
