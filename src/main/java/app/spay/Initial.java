/*
 * Stateless screen event offered as one shared instance and compared by identity.
 */
package app.spay;

public final class Initial extends ShowScreenEventBase {
   public static final Initial instance = new Initial();
}
