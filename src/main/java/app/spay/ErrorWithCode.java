package app.spay;

public final class ErrorWithCode extends FeatureFlags {
    public final int code;
    public final String message;

    public ErrorWithCode(int i, String str) {
        // A null message throws here, before the superclass constructor or any field assignment
        // runs.
        str.getClass();
        super();
        this.code = i;
        this.message = str;
    }
}
