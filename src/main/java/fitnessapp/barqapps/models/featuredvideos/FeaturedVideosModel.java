/*
 * Adds to ResponseBase a list of the featuredvideos package's Payload entries, read by Gson from
 * the JSON key Payload.
 */
package fitnessapp.barqapps.models.featuredvideos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fitnessapp.barqapps.models.ResponseBase;

import java.io.Serializable;
import java.util.List;

public class FeaturedVideosModel extends ResponseBase implements Serializable {

    /**
     * Null until set or filled from JSON; an empty JSON array yields an empty list.
     */
    @SerializedName("Payload")
    @Expose
    private List<fitnessapp.barqapps.models.featuredvideos.Payload> Payload = null;

    public List<fitnessapp.barqapps.models.featuredvideos.Payload> getPayload() {
        return Payload;
    }

    public void setPayload(List<fitnessapp.barqapps.models.featuredvideos.Payload> payload) {
        Payload = payload;
    }

}
