package app.spay;

/** The base of the one-off view events and effects the payment screens' view models handle. */
public abstract class FeatureFlags {

    /** Whether the feature is on: its handler in the settings answers true (asked by whom, may be null); off without one. */
    public static boolean isFeatureEnabled(FeatureSettings settings, Feature feature, FeatureConfig by) {
        Object handler = settings.featureHandlers.get(feature);
        return handler instanceof BnplFeatureHandlerBase && Boolean.TRUE.equals(((BnplFeatureHandlerBase) handler).isEnabled(by));
    }

    /** Whether the SDK works with the bonuses in the option's way: the settings hold the option switched on (TRUE). */
    public static boolean isOptionEnabled(FeatureSettings settings, OptionMarker option) {
        return Boolean.TRUE.equals(settings.featureHandlers.get(option));
    }
}
