package app.spay;

/**
 * Holds one final reference to the OtpFragment it was built with.
 */
public final class SPayResultWrapper {

    public final OtpFragment source;

    public SPayResultWrapper(OtpFragment source) {
        this.source = source;
    }
}
