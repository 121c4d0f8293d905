package fitnessapp.barqapps.models.challengeid;

import java.util.List;

/**
 * The challenges there are: "Push up", "Sit up" and "Squats", with their ids.
 */
public class ChallengeIdModel {

    private List<Challenge> result;

    public List<Challenge> getResult() {
        return result;
    }

    /**
     * One entry of result: id and name are the only fields read for each challenge.
     */
    public static class Challenge {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
