package fitnessapp.barqapps.models.nutrition;

import java.io.Serializable;

/**
 * One nutrition item; its type is "image", "text" or "video", and a video row opens the video.
 */
public class Payload implements Serializable {

    private int id;
    /**
     * One of "image", "text" or "video", compared as strings. views is boxed and can be null,
     * unlike id.
     */
    private String type;
    private String thumb;
    private String title;
    private String descriptions;
    private Integer views;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public Integer getViews() {
        return views;
    }
}
