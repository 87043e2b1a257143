/*
 * Single shared idle state; compare against INSTANCE rather than creating new ones.
 */
package app.spay;

public final class IdleState extends BaseState {
    public static final IdleState INSTANCE = new IdleState();
}
