package ru.evtatia.sdk.kassa.payments.config;

import ru.evtatia.sdk.kassa.payments.model.Config;

/**
 * SimpleConfigProvider is implementation of {@link ConfigProvider} that always returns the given config.
 */
public final class SimpleConfigProvider implements ConfigProvider {
    public final Config config;

    public SimpleConfigProvider(Config config) {
        this.config = config;
    }

    @Override
    public final Config getConfig() {
        return this.config;
    }

    @Override
    public final Object loadConfig(kotlin.coroutines.Continuation continuation) {
        // This never suspends. The continuation is ignored and the same config as getConfig is
        // returned directly.
        return this.config;
    }
}
