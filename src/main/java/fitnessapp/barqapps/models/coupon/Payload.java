package fitnessapp.barqapps.models.coupon;

import java.io.Serializable;

/**
 * The coupon that was applied, and until when it makes the user premium.
 */
public class Payload implements Serializable {

    private String code;
    /**
     * The expiry date is kept as text, not parsed into a date.
     */
    private String expiry_date;
}
