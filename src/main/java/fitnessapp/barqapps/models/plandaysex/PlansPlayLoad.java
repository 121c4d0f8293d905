/*
 * Gson fills the single field from the Payload key; getPayload returns null when that key is
 * absent.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's training plan.
 */
public class PlansPlayLoad {

    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }
}
