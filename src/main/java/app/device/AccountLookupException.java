package app.device;

/** An attribute that was not read, with a code (0 not started or not allowed, 1 not available). */
public final class AccountLookupException extends AttributeException {
    public AccountLookupException(String message, int code) {
        super(message, "", code);
    }
}
