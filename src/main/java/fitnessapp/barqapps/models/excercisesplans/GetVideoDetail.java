/*
 * Gson fills the two strings from the TitleEn and Url keys, leaving null for a missing key.
 */
package fitnessapp.barqapps.models.excercisesplans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A template video's title and address.
 */
public class GetVideoDetail {

    @SerializedName("TitleEn")
    @Expose
    private String titleEn;
    @SerializedName("Url")
    @Expose
    private String url;
}
