/*
 * A fixed configuration that reports itself enabled in every case, always in mode "DEF", with a
 * class logger kept in LOG.
 */
package app.base;

import logging.ClassLogger;
import logging.ClassLoggers;

public final class DefaultConfig implements BaseConfig {

    public int value = 0;

    public static final ClassLogger LOG = ClassLoggers.of(DefaultConfig.class);

    public DefaultConfig() {
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getMode() {
        return "DEF";
    }
}
