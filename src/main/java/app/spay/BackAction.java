/*
 * Stateless back-navigation event, shared through its INSTANCE constant.
 */
package app.spay;

public final class BackAction extends ShowScreenEventBase {
    public static final BackAction INSTANCE = new BackAction();
}
