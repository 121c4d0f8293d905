package fitnessapp.barqapps.challenge;

/**
 * The challenge day to do next: its level (number from 1, and id), the day's id, the sets'
 * repetitions and ids, and whether it is the level's last day.
 */
public class HighlighterSet {

    /**
     * levelNo counts from 1; levelID is the level's id.
     */
    private final int levelNo;
    private final int levelID;
    private final int setSize;
    private final int[] repetitions;
    private final int[] setIDs;
    private final String dayID;
    private final boolean lastDay;

    public HighlighterSet(int levelNo, int levelID, int setSize, int[] repetitions, int[] setIDs, String dayID, boolean lastDay) {
        this.levelNo = levelNo;
        this.levelID = levelID;
        this.setSize = setSize;
        this.repetitions = repetitions;
        this.setIDs = setIDs;
        this.dayID = dayID;
        this.lastDay = lastDay;
    }

    public int getLevelNO() {
        return levelNo;
    }

    public int getLevelID() {
        return levelID;
    }

    public String getDayID() {
        return dayID;
    }

    /**
     * True when this is the level's last day.
     */
    public boolean getLastDatStatus() {
        return lastDay;
    }

    /**
     * Returns the array itself, so a caller's change to it shows here too.
     */
    public int[] getSetID() {
        return setIDs;
    }
}
