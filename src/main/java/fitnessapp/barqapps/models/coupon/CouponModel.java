/*
 * Adds to ResponseBase a single Payload object, read by Gson from the JSON key Payload; the type
 * is written with its full package name, which ties it to the coupon package's Payload class.
 */
package fitnessapp.barqapps.models.coupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fitnessapp.barqapps.models.ResponseBase;

import java.io.Serializable;

public class CouponModel extends ResponseBase implements Serializable {

    @SerializedName("Payload")
    @Expose
    private fitnessapp.barqapps.models.coupon.Payload Payload;

    public fitnessapp.barqapps.models.coupon.Payload getPayload() {
        return Payload;
    }

    public void setPayload(fitnessapp.barqapps.models.coupon.Payload payload) {
        Payload = payload;
    }

}
