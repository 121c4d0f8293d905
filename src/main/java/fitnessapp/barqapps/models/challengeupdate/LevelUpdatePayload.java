package fitnessapp.barqapps.models.challengeupdate;

import fitnessapp.barqapps.models.ResponseBase;

/**
 * Reply to a finished challenge level.
 */
public class LevelUpdatePayload extends ResponseBase {
}
