package app.spay;

/**
 * IllegalArgumentException type with a shared instance that reports empty session id data.
 */
public final class SessionIdEmptyException extends IllegalArgumentException {
    public static final SessionIdEmptyException empty = new SessionIdEmptyException("SessionId data is empty");

    public SessionIdEmptyException(String str) {
        super(str);
    }
}
