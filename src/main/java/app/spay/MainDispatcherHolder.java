/*
 * Memberless BaseState subclass, shared through the static INSTANCE field.
 */
package app.spay;

public final class MainDispatcherHolder extends BaseState {

    public static final MainDispatcherHolder INSTANCE = new MainDispatcherHolder();
}
