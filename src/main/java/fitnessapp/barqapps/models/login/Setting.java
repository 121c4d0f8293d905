/*
 * Holds two boolean flags, both false until set, with a getter and setter for each.
 */
package fitnessapp.barqapps.models.login;

import java.io.Serializable;

public class Setting implements Serializable {

    private boolean is_notification;
    private boolean premium_user_status;

    /**
     * The getter keeps the field's own name instead of the isX form used by isPremium_user_status,
     * so tools that look for bean-style getters may not find it.
     */
    public boolean is_notification() {
        return is_notification;
    }

    public void setIs_notification(boolean is_notification) {
        this.is_notification = is_notification;
    }

    public boolean isPremium_user_status() {
        return premium_user_status;
    }

    public void setPremium_user_status(boolean premium_user_status) {
        this.premium_user_status = premium_user_status;
    }

}
