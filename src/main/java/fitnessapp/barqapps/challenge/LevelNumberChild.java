/*
 * Holds one level entry of a challenge: its number label, a level id, the list of day data for
 * that level, an integer status and an index. Getters and setters expose every field except the
 * index.
 */
package fitnessapp.barqapps.challenge;

import fitnessapp.barqapps.models.challenge.DaysDatum;

import java.util.List;

public class LevelNumberChild {
    private String levelNo;
    private String set;
    private int staus;
    private int levelId;
    private int index;

    private List<DaysDatum> daysDatumList;

    /**
     * The constructor does not take the set label, so set stays null until setSet is called. The
     * day list is stored as given, not copied.
     */
    public LevelNumberChild(int index, String levelNo, int levelId, List<DaysDatum> daysDatumList, int staus) {
        this.levelNo = levelNo;
        this.index = index;
        this.staus = staus;
        this.daysDatumList = daysDatumList;
        this.levelId = levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getLevelId() {
        return levelId;
    }

    public List<DaysDatum> getDaysDatumList() {
        return daysDatumList;
    }

    public void setDaysDatumList(List<DaysDatum> daysDatumList) {
        this.daysDatumList = daysDatumList;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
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
}
