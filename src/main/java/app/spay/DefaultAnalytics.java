/*
 * Stateless Tagged implementation, shared through the static INSTANCE field.
 */
package app.spay;

public final class DefaultAnalytics implements Tagged {

    public static final DefaultAnalytics INSTANCE = new DefaultAnalytics();
}
