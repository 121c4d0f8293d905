/*
 * Adds to ResponseBase a list of the freevideos package's Payload entries, held without
 * annotations and returned by getPayload exactly as setPayload stored it.
 */
package fitnessapp.barqapps.models.freevideos;

import fitnessapp.barqapps.models.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class FreeVideosModel extends ResponseBase implements Serializable {

    /**
     * Starts as null.
     */
    private List<fitnessapp.barqapps.models.freevideos.Payload> Payload;

    public List<fitnessapp.barqapps.models.freevideos.Payload> getPayload() {
        return Payload;
    }

    public void setPayload(List<fitnessapp.barqapps.models.freevideos.Payload> payload) {
        Payload = payload;
    }
}
