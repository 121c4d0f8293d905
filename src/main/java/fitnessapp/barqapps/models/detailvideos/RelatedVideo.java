/*
 * A related video of a detail reply: only its id and thumbnail.
 */
package fitnessapp.barqapps.models.detailvideos;

public class RelatedVideo {

    private int id;
    private String thumb;

    public int getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }
}
