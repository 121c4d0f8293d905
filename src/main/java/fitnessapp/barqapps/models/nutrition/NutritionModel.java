/*
 * Response model that adds a nullable list of Payload entries to ResponseBase, set and read whole
 * through its accessor pair.
 */
package fitnessapp.barqapps.models.nutrition;

import fitnessapp.barqapps.models.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class NutritionModel extends ResponseBase implements Serializable {

    private List<Payload> Payload = null;

    public List<Payload> getPayload() {
        return Payload;
    }

    public void setPayload(List<Payload> payload) {
        this.Payload = payload;
    }

}
