/*
 * Empty marker interface with nothing for implementers to define.
 */
package app.spay;

public interface SdkMarker {
}
