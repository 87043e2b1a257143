/*
 * Stateless dismiss state object, shared through its INSTANCE constant.
 */
package app.spay;

public final class DismissEvent extends BaseState {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
