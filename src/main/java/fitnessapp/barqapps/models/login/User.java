/*
 * Serializable, so a whole account can travel in an Intent extra or Bundle, password field
 * included. Fields carry the reply's snake_case key names. id and reset_token only have getters,
 * while email, password, full_name, facebook_id and twitter_id can also be set on an existing
 * object.
 */
package fitnessapp.barqapps.models.login;

import java.io.Serializable;

public class User implements Serializable {

    private String id;
    private String email;
    private String password;
    private String full_name;
    private String facebook_id;
    private String twitter_id;
    private String reset_token;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Setters only assign; no format check is done on email or password.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getFacebook_id() {
        return facebook_id;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getTwitter_id() {
        return twitter_id;
    }

    public void setTwitter_id(String twitter_id) {
        this.twitter_id = twitter_id;
    }

    public String getReset_token() {
        return reset_token;
    }
}
