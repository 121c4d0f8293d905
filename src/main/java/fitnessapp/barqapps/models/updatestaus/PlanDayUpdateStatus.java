package fitnessapp.barqapps.models.updatestaus;

import fitnessapp.barqapps.models.ResponseBase;

/**
 * Reply to a finished plan day.
 */
public class PlanDayUpdateStatus extends ResponseBase {
}
