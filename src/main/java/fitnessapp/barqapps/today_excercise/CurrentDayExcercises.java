/*
 * Describes one exercise in a day's workout: its position, id, day, title, the videos that
 * demonstrate it, and its exercise and rest durations as ints. It is a mutable value holder with a
 * getter and setter per field. Code such as the shared Singleton can keep a list of these for the
 * current day.
 */
package fitnessapp.barqapps.today_excercise;

import java.util.ArrayList;

public class CurrentDayExcercises {
    private String excerciseId;
    /**
     * Position in the day's sequence, set by the caller and never checked against other entries.
     */
    private int index;
    /**
     * Two ints declared together; the constructor fills them from separate arguments.
     */
    private int dayId,restduration;

    /**
     * Package-private, unlike the other fields, but read and written through its accessors as
     * well.
     */
    String excerciseTitle;
    /**
     * Kept by reference, so the getter hands out the same list that was passed in.
     */
    private ArrayList<ExcerciseVideos> excerciseVideosArrayList;
    private int excercise_duration;

    /**
     * Argument order differs from field order: index comes first, then excerciseId, and
     * restduration last; swapping the int arguments dayId, excercise_duration and restduration
     * compiles silently.
     */
    public CurrentDayExcercises(int index, String excerciseId, int dayId, String excerciseTitle, ArrayList<ExcerciseVideos> excerciseVideosArrayList, int excercise_duration,int restduration) {
        this.index = index;
        this.dayId = dayId;
        this.excerciseTitle = excerciseTitle;
        this.excerciseVideosArrayList = excerciseVideosArrayList;
        this.excercise_duration = excercise_duration;
        this.restduration=restduration;
        // Assigned last, though the order of these assignments does not matter because no field
        // depends on another.
        this.excerciseId=excerciseId;
    }

    public int getRestduration() {
        return restduration;
    }

    public void setRestduration(int restduration) {
        this.restduration = restduration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getExcerciseId() {
        return excerciseId;
    }

    public void setExcerciseId(String excerciseId) {
        this.excerciseId = excerciseId;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public ArrayList<ExcerciseVideos> getExcerciseVideosArrayList() {
        return excerciseVideosArrayList;
    }

    public void setExcerciseVideosArrayList(ArrayList<ExcerciseVideos> excerciseVideosArrayList) {
        this.excerciseVideosArrayList = excerciseVideosArrayList;
    }

    public int getExcercise_duration() {
        return excercise_duration;
    }

    public void setExcercise_duration(int excercise_duration) {
        this.excercise_duration = excercise_duration;
    }

    public String getExcerciseTitle() {
        return excerciseTitle;
    }

    public void setExcerciseTitle(String excerciseTitle) {
        this.excerciseTitle = excerciseTitle;
    }
}
