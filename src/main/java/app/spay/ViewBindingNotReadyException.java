package app.spay;

public final class ViewBindingNotReadyException extends IllegalStateException {
    /**
     * One shared instance, so its stack trace is the one captured when the class loaded.
     */
    public static final ViewBindingNotReadyException INSTANCE = new ViewBindingNotReadyException("Trying to access viewBinding outside of lifecycle");

    public ViewBindingNotReadyException(String str) {
        super(str);
    }
}
