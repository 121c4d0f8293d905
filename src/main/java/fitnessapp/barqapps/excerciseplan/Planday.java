/*
 * Immutable holder for one day card: the constructor stores each value once in a final field, and
 * every getter returns its field unchanged, with no derived values or checks. Only the exercise
 * count is numeric among the texts. Durations and times stay strings, so any arithmetic on them
 * needs parsing by the caller.
 */
package fitnessapp.barqapps.excerciseplan;

/**
 * One card of the plan's day strip: which plan day it shows, whether it is today's (only today's
 * card opens), whether it is done ("1"), and its texts.
 */
public class Planday {

    private final int position;
    private final boolean clickable;
    /**
     * The done flag is a String, not a boolean, so compare it with equals, because == would test
     * identity.
     */
    private final String completeDay;
    private final String todayString;
    private final String planDayNo;
    private final String planDuration;
    private final String planDayType;
    private final String planDayExcercsieDuration;
    private final String planDayWorkoutTime;
    /**
     * Held as an int, unlike the string durations and times, so it is never null.
     */
    private final int planDayExcerciseNo;

    /**
     * Arguments are stored as given: nulls are kept and no value is range-checked.
     */
    public Planday(int position, boolean clickable, String completeDay, String todayString, String planDayNo,
                   String planDuration, String planDayType, String planDayExcercsieDuration,
                   String planDayWorkoutTime, int planDayExcerciseNo) {
        this.position = position;
        this.clickable = clickable;
        this.completeDay = completeDay;
        this.todayString = todayString;
        this.planDayNo = planDayNo;
        this.planDuration = planDuration;
        this.planDayType = planDayType;
        this.planDayExcercsieDuration = planDayExcercsieDuration;
        this.planDayWorkoutTime = planDayWorkoutTime;
        this.planDayExcerciseNo = planDayExcerciseNo;
    }

    public boolean getClickable() {
        return clickable;
    }

    public String getCompleteDay() {
        return completeDay;
    }

    public String getTodayString() {
        return todayString;
    }

    public String getPlanDayNo() {
        return planDayNo;
    }

    public String getPlanDuration() {
        return planDuration;
    }

    public String getPlanDayType() {
        return planDayType;
    }

    public String getPlanDayExcercsieDuration() {
        return planDayExcercsieDuration;
    }

    public String getPlanDayWorkoutTime() {
        return planDayWorkoutTime;
    }

    public int getPlanDayExcerciseNo() {
        return planDayExcerciseNo;
    }
}
