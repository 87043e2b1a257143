/*
 * Empty marker interface with no members, used purely as a type.
 */
package app.spay;

public interface EventMarker {
}
