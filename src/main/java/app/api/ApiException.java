package app.api;

/**
 * Nothing is passed to super, so getMessage() on these returns null.
 */
public class ApiException extends Exception {

    /**
     * Creates an exception for an error code and a reason; neither value is kept.
     */
    public ApiException(int errorCode, String reason) {
    }
}
