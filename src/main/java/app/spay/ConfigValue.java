/*
 * Shared stateless singleton of ShowScreenEventBase, reached through INSTANCE.
 */
package app.spay;

public final class ConfigValue extends ShowScreenEventBase {
    public static final ConfigValue INSTANCE = new ConfigValue();
}
