/*
 * Holds a goals response as a success string, a list of Payload entries and a message, each
 * assigned by the three-argument constructor or a setter and returned by its getter without
 * copying.
 */
package fitnessapp.barqapps.models.Goals;

import java.io.Serializable;
import java.util.List;

public class GoalsModel implements Serializable {

    private String success;
    /**
     * Starts as null, so after the no-argument constructor getPayload returns null until a list is
     * set.
     */
    private List<Payload> Payload = null;
    private String message;

    public GoalsModel() {
    }

    public GoalsModel(String success, List<Payload> Payload, String message) {
        super();
        this.success = success;
        this.Payload = Payload;
        this.message = message;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<Payload> getPayload() {
        return Payload;
    }

    public void setPayload(List<Payload> Payload) {
        this.Payload = Payload;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
