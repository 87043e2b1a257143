/*
 * Single-method contract that merges a parsed value into a target object.
 */
package app.parse;

public interface Combiner {
    Object combine(Object target, Object value);
}
