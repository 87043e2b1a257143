/*
 * Stateless empty result event, shared through its INSTANCE constant.
 */
package app.spay;

public final class EmptyResult extends EventBase {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
