/*
 * Single shared BaseState object, reached through INSTANCE, adding no fields.
 */
package app.spay;

public final class DefaultSpayConfig extends BaseState {
    public static final DefaultSpayConfig INSTANCE = new DefaultSpayConfig();
}
