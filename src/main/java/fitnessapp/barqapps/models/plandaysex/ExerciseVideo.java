/*
 * Gson maps the TitleEn, TitleAr, Thumb and Url keys to four strings, one title per language, each
 * null when its key is missing.
 */
package fitnessapp.barqapps.models.plandaysex;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExerciseVideo {

    @SerializedName("TitleEn")
    @Expose
    private String titleEn;
    @SerializedName("TitleAr")
    @Expose
    private String titleAr;
    @SerializedName("Thumb")
    @Expose
    private String thumb;
    @SerializedName("Url")
    @Expose
    private String url;

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleAr() {
        return titleAr;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }
}
