/*
 * Single shared FeatureFlags event; LoadingErrorHandler recognizes it by type.
 */
package app.spay;

public final class ErrorViewEvent extends FeatureFlags {
    public static final ErrorViewEvent INSTANCE = new ErrorViewEvent();
}
