package fitnessapp.barqapps.models.numberver;

/**
 * The operator's answer on a number: "allowed" when it has a subscription to end.
 */
public class NumberVerification {

    /**
     * Compared as text: only "allowed" means there is a subscription to end.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
