package fitnessapp.barqapps.models;

import java.io.Serializable;

/**
 * One video of a listing; it is cached as JSON and handed to the detail screen as an extra.
 */
public class VideoItem implements Serializable {

    private int id;
    private String title;
    private String thumb;
    /**
     * views is text, not a number, so it can only be shown, not counted.
     */
    private String views;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getViews() {
        return views;
    }
}
