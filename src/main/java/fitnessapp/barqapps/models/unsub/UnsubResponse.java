package fitnessapp.barqapps.models.unsub;

/**
 * The operator's answer to an unsubscribe.
 */
public class UnsubResponse {

    /**
     * Spelled like the reply's key; it stays false unless the reply sets it.
     */
    private boolean sucess;
    private String errorMsg;

    public boolean getSucess() {
        return sucess;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
