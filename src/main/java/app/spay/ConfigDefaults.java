package app.spay;

/** The SDK's default configuration, the one ConfigProvider.DEFAULT names. */
public final class ConfigDefaults {
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();

    private ConfigDefaults() {
    }
}
