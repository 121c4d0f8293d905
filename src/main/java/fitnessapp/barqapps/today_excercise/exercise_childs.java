/*
 * Holds one display row for an exercise: its position, title, duration and image URL. Unlike
 * CurrentDayExcercises, the duration here is a String, so no arithmetic is done on it in this
 * class. The getters and setters use lower-case names after get and set.
 */
package fitnessapp.barqapps.today_excercise;

public class exercise_childs {
    private String exercise_title;
    private int index;
    /**
     * Kept as text exactly as passed in, with no parsing or unit.
     */
    private String exercise_duration;

    private String image_url;

    /**
     * The index comes first and the URL last; the url argument is stored as image_url.
     */
    public exercise_childs(int index,String exercise_title, String exercise_duration, String url){

        this.exercise_title = exercise_title;
        this.exercise_duration = exercise_duration;
        this.index=index;
        this.image_url=url;
    }
    public String getexercise_title() {
        return exercise_title;
    }

    public void setexercise_title(String exercise_title) {
        this.exercise_title = exercise_title;
    }

    public String getexercise_duration() {
        return exercise_duration;
    }

    public void setexercise_duration(String exercise_duration) {
        this.exercise_duration = exercise_duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getImage_url()
    {
        return image_url;
    }

    public void setImage_url(String url)
    {
        this.image_url = url;
    }
}
