package fitnessapp.barqapps.models.search;

import java.io.Serializable;

/**
 * One video found by a search, with its category's name; paid videos are not free.
 */
public class Payload implements Serializable {

    private int id;
    private String category_name;
    private String title;
    /**
     * A primitive, so it stays false unless the reply sets it, and false means the video is paid.
     */
    private boolean free;

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return category_name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFree() {
        return free;
    }
}
