/*
 * Adds to ResponseBase a single login Payload, stored by setPayload and returned unchanged.
 */
package fitnessapp.barqapps.models.login;

import fitnessapp.barqapps.models.ResponseBase;

import java.io.Serializable;

public class LoginModel extends ResponseBase implements Serializable {

    private Payload Payload;


    public Payload getPayload() {
        return Payload;
    }

    public void setPayload(Payload payload) {
        this.Payload = payload;
    }
}
