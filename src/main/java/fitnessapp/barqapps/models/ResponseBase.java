package fitnessapp.barqapps.models;

import java.io.Serializable;

/**
 * What every backend reply carries: success is the string "true" or "false", message says why.
 */
public class ResponseBase implements Serializable {

    /**
     * Kept as text, so callers compare it with "true" rather than test a boolean.
     */
    private String success;
    private String message;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
