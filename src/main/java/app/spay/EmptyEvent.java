/*
 * Stateless empty state object, shared through its INSTANCE constant.
 */
package app.spay;

public final class EmptyEvent extends BaseState {
    public static final EmptyEvent INSTANCE = new EmptyEvent();
}
