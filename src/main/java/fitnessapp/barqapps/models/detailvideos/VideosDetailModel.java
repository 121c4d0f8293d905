/*
 * Detail reply: ResponseBase's success and message plus one video's full Payload.
 */
package fitnessapp.barqapps.models.detailvideos;

import fitnessapp.barqapps.models.ResponseBase;

public class VideosDetailModel extends ResponseBase {

    private Payload Payload;

    public Payload getPayload() {
        return Payload;
    }
}
