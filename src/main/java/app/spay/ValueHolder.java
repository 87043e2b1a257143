/*
 * Base for state tags that hold one arbitrary value fixed at construction.
 */
package app.spay;

public abstract class ValueHolder implements StateTag {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
