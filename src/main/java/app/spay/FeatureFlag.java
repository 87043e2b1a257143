/*
 * One-method contract answering whether a feature is currently enabled.
 */
package app.spay;

public interface FeatureFlag {

    public boolean isEnabled();
}
