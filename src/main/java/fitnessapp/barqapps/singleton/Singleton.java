/*
 * Holds one process-wide instance with the state that screens share: login result, plan payloads
 * and day lists, the current day's exercises, challenge payload and set progress, drawer state and
 * paging values. initInstance must run before getInstance, because getInstance returns null until
 * then. Setters store the references they are given, so a list or array set here is the same
 * object other code keeps and mutates. Nothing here is synchronized or persisted; values live only
 * as long as the process.
 */
package fitnessapp.barqapps.singleton;

import fitnessapp.barqapps.challenge.HighlighterSet;
import fitnessapp.barqapps.models.challenge.ChallengePayload;
import fitnessapp.barqapps.models.login.LoginModel;
import fitnessapp.barqapps.models.plandaysex.PlanDay;
import fitnessapp.barqapps.models.plandaysex.PlansPlayLoad;
import fitnessapp.barqapps.models.userplansagainstid.UserPlanDaysAgainstUserID;
import fitnessapp.barqapps.today_excercise.CurrentDayExcercises;

import java.util.ArrayList;
import java.util.List;

public class Singleton {

    /**
     * Stays null until initInstance runs.
     */
    private static Singleton instance;
    public String arabic="ar";
    public String english="en";
    public LoginModel loginModel=null;
    public boolean drawerState=false;
    /**
     * Starts at 1; only the setter changes it.
     */
    public int challenge_InfoBox=1;
    /**
     * Package-private, so code outside this package reaches these only through their getters and
     * setters.
     */
    List<PlanDay> planDaysList;
    PlansPlayLoad plansPlayLoad;
    ArrayList<CurrentDayExcercises> currentDayExcercisesArrayList;
    UserPlanDaysAgainstUserID planDaysStatusAgainstUser;

    ChallengePayload challengePayload;

    /**
     * Public field and also exposed by setter and getter; both paths reach the same array
     * reference.
     */
    public int[] currentSetArray;
    public HighlighterSet highlighterSet;

    /**
     * Paging defaults, 10 items from offset 0. This class only stores them and never advances
     * offSet.
     */
    public int limit=10;
    public int offSet=0;
    /**
     * Zero until a caller sets it after loading a plan.
     */
    public int workingDaysinPlan=0;

    boolean challengeActivities=false;

    public boolean getChallengeActivities() {
        return challengeActivities;
    }

    public void setChallengeActivities(boolean challengeActivities) {
        this.challengeActivities = challengeActivities;
    }

    public void setHighlighterSet(HighlighterSet highlighterSet) {
        this.highlighterSet = highlighterSet;
    }



    public HighlighterSet getHighlighterSet() {
        return highlighterSet;
    }

    public void setCurrentSetArray(int[] currentSetArray) {
        this.currentSetArray = currentSetArray;
    }

    public int[] getCurrentSetArray() {
        return currentSetArray;
    }

    private Singleton(){
    }
    /**
     * Creates the instance only on the first call; later calls keep the existing object and all of
     * its state.
     */
    public static void initInstance(){
        if(instance==null){
            instance=new Singleton();
        }
    }
    /**
     * Returns null if initInstance has not been called yet.
     */
    public static Singleton getInstance(){
        return instance;
    }


    public void setDrawerState(boolean drawerState) {
        this.drawerState = drawerState;
    }

    public boolean getDrawerState() {
        return drawerState;
    }

    public void setChallengePayload(ChallengePayload challengePayload) {
        this.challengePayload = challengePayload;
    }

    public ChallengePayload getChallengePayload() {
        return challengePayload;
    }

    public void setPlansPlayLoad(PlansPlayLoad plansPlayLoad) {
        this.plansPlayLoad = plansPlayLoad;
    }

    public PlansPlayLoad getPlansPlayLoad() {
        return plansPlayLoad;
    }

    /**
     * Stores the caller's list itself, so later changes through either reference are seen by both.
     */
    public void setPlanDaysList(List<PlanDay> planDaysList) {
        this.planDaysList = planDaysList;
    }

    public List<PlanDay> getPlanDaysList() {
        return planDaysList;
    }

    public void setCurrentDayExcercisesArrayList(ArrayList<CurrentDayExcercises> currentDayExcercisesArrayList) {
        this.currentDayExcercisesArrayList = currentDayExcercisesArrayList;
    }

    public ArrayList<CurrentDayExcercises> getCurrentDayExcercisesArrayList() {
        return currentDayExcercisesArrayList;
    }

    public UserPlanDaysAgainstUserID getPlanDaysStatusAgainstUser() {
        return planDaysStatusAgainstUser;
    }

    public void setPlanDaysStatusAgainstUser(UserPlanDaysAgainstUserID planDaysStatusAgainstUser) {
        this.planDaysStatusAgainstUser = planDaysStatusAgainstUser;
    }


    public void setWorkingDaysinPlan(int workingDaysinPlan) {
        this.workingDaysinPlan = workingDaysinPlan;
    }

    public int getWorkingDaysinPlan() {
        return workingDaysinPlan;
    }

    public int getChallenge_InfoBox() {
        return challenge_InfoBox;
    }

    public void setChallenge_InfoBox(int challenge_InfoBox) {
        this.challenge_InfoBox = challenge_InfoBox;
    }

}
