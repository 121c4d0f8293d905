/*
 * Category listing reply: ResponseBase's success and message plus the video list in Payload.
 */
package fitnessapp.barqapps.models.categoryvideos;

import fitnessapp.barqapps.models.ResponseBase;

import java.util.List;

public class CategoryVideosModel extends ResponseBase {

    private List<Payload> Payload;

    public List<Payload> getPayload() {
        return Payload;
    }
}
