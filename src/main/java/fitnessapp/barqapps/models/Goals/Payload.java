package fitnessapp.barqapps.models.Goals;

import java.io.Serializable;

/**
 * One goal a user can pick at sign-up.
 */
public class Payload implements Serializable {

    /**
     * Integer, so it can be null when unset.
     */
    private Integer id;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
