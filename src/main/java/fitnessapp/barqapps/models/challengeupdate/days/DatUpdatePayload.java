package fitnessapp.barqapps.models.challengeupdate.days;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fitnessapp.barqapps.models.ResponseBase;

/**
 * Reply to a finished challenge day: the day as it now stands.
 */
public class DatUpdatePayload extends ResponseBase {

    /**
     * Result is a type of this package; this field maps the reply's "result" key.
     */
    @SerializedName("result")
    @Expose
    private Result result;
}
