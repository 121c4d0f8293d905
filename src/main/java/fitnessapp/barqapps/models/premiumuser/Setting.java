/*
 * Gson-mapped user settings holding two Boolean flags, is_notification and premium_user_status.
 * Being boxed, each is null when its key is missing, so auto-unboxing an unset getter result
 * throws NullPointerException.
 */
package fitnessapp.barqapps.models.premiumuser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting {

    @SerializedName("is_notification")
    @Expose
    private Boolean isNotification;
    @SerializedName("premium_user_status")
    @Expose
    private Boolean premiumUserStatus;

    public Boolean getIsNotification() {
        return isNotification;
    }

    public void setIsNotification(Boolean isNotification) {
        this.isNotification = isNotification;
    }

    public Boolean getPremiumUserStatus() {
        return premiumUserStatus;
    }

    public void setPremiumUserStatus(Boolean premiumUserStatus) {
        this.premiumUserStatus = premiumUserStatus;
    }

}
