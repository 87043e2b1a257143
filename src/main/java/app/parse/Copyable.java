/*
 * Contract for objects that can produce a copy of themselves.
 */
package app.parse;

public interface Copyable {
    Object copy();
}
