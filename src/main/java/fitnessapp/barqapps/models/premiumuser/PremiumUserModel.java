/*
 * Gson fills profile and setting from the Profile and Setting keys, next to the success and
 * message inherited from ResponseBase.
 */
package fitnessapp.barqapps.models.premiumuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fitnessapp.barqapps.models.ResponseBase;

/**
 * A premium user's profile and settings.
 */
public class PremiumUserModel extends ResponseBase {

    @SerializedName("Profile")
    @Expose
    private Profile profile;
    @SerializedName("Setting")
    @Expose
    private Setting setting;
}
