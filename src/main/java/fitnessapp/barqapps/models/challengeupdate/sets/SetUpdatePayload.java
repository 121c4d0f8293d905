package fitnessapp.barqapps.models.challengeupdate.sets;

import fitnessapp.barqapps.models.ResponseBase;

/**
 * Reply to a finished challenge set.
 */
public class SetUpdatePayload extends ResponseBase {
}
