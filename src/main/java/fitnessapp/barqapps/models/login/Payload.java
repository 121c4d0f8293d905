/*
 * Groups a User, a Profile and a Setting, each null until its setter runs, and is Serializable so
 * the whole group can travel with its container.
 */
package fitnessapp.barqapps.models.login;

import java.io.Serializable;

public class Payload implements Serializable {

    /**
     * Each field shares its name with its class, so a bare name such as Profile inside a method
     * refers to the field.
     */
    private User User;


    private Profile Profile;

    private Setting Setting;



    public fitnessapp.barqapps.models.login.Profile getProfile() {
        return Profile;
    }

    public void setProfile(fitnessapp.barqapps.models.login.Profile profile) {
        Profile = profile;
    }

    public fitnessapp.barqapps.models.login.User getUser() {
        return User;
    }

    public void setUser(fitnessapp.barqapps.models.login.User user) {
        User = user;
    }

    public fitnessapp.barqapps.models.login.Setting getSetting() {
        return Setting;
    }

    public void setSetting(fitnessapp.barqapps.models.login.Setting setting) {
        Setting = setting;
    }

}
