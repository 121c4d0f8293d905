package fitnessapp.barqapps.payment.inapputils;

/**
 * The outcome of a billing operation: the billing response code (0 is OK) and a message.
 */
public class IabResult {

    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Only the OK code counts as success; every other code, including codes not known here, is a
     * failure.
     */
    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage + " (" + mResponse + ")";
    }
}
