/*
 * FeatureFlags subclass that pairs an integer code with a message. The message must be non-null.
 */
package app.spay;

public final class ErrorWithCode extends FeatureFlags {
    public final int code;
    public final String message;

    public ErrorWithCode(int i, String str) {
        super();
        str.getClass();
        this.code = i;
        this.message = str;
    }
}
