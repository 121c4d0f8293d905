package fitnessapp.barqapps.models.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's copy of a challenge: its levels, their days and the days' sets.
 */
public class ChallengePayload {

    /**
     * The levels sit under the reply's "Payload" key, so they are reached by
     * getPayload().getLevelData(), and either step can be null.
     */
    @SerializedName("Payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {

        @SerializedName("LevelData")
        @Expose
        private List<LevelDatum> levelData;

        public List<LevelDatum> getLevelData() {
            return levelData;
        }
    }
}
