/*
 * Holds one day entry of a challenge level: the day and set labels with their ids, an integer
 * status and an index, all readable and replaceable through getters and setters.
 */
package fitnessapp.barqapps.challenge;

public class ChallengeLevelChild {
    private String day;
    private String set;
    private String setID;
    private String dayID;
    private int staus;
    private int index;

    /**
     * The arguments come in the order index, dayID, day, set, setID, status, which differs from
     * the field order, so callers must match it.
     */
    public ChallengeLevelChild(int index, String dayID, String day, String set, String setID, int staus) {
        this.day = day;
        this.set = set;
        this.setID = setID;
        this.index = index;
        this.staus = staus;
        this.dayID = dayID;
    }

    public String getDayID() {
        return dayID;
    }

    public void setDayID(String dayID) {
        this.dayID = dayID;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getSetID() {
        return setID;
    }

    public void setSetID(String setID) {
        this.setID = setID;
    }

    public String getSet() {
        return set;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public int getStaus() {
        return staus;
    }

    public void setStaus(int staus) {
        this.staus = staus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
