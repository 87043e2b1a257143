/*
 * Interface that only exposes ConfigDefaults.INSTANCE as its DEFAULT constant.
 */
package app.spay;

public interface ConfigProvider {
    ConfigDefaults DEFAULT = ConfigDefaults.INSTANCE;
}
