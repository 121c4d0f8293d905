/*
 * Search response model adding a nullable list of Payload entries to ResponseBase; Java
 * serialization also writes the list's elements.
 */
package fitnessapp.barqapps.models.search;

import fitnessapp.barqapps.models.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class SearchModel extends ResponseBase implements Serializable {

    private List<Payload> Payload = null;

    public List<Payload> getPayload() {
        return Payload;
    }

    public void setPayload(List<Payload> payload) {
        this.Payload = payload;
    }

}
