/*
 * A single-method source whose value comes back as Object for callers to cast.
 */
package app.device;

public interface ValueProvider {
    Object getValue();
}
