/*
 * Unchecked exception with a fixed message; the shared INSTANCE carries the stack trace from its
 * creation at class initialisation.
 */
package app.spay;

public final class RequestConfigTimeoutException extends IllegalArgumentException {
    public static final RequestConfigTimeoutException INSTANCE = new RequestConfigTimeoutException("Request Config Timeout Exception");

    public RequestConfigTimeoutException(String str) {
        super(str);
    }
}
