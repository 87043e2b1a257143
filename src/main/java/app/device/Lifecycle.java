/*
 * Declares start and stop operations for an implementing component.
 */
package app.device;

public interface Lifecycle {
    void start();

    void stop();
}
