/*
 * FeatureFlag whose isEnabled returns false on every call.
 */
package app.spay;

public final class DisabledFeatureFlag implements FeatureFlag {

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
