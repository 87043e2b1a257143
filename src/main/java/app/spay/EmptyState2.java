/*
 * Stateless screen event offered as one shared instance and compared by identity.
 */
package app.spay;

public final class EmptyState2 extends ShowScreenEventBase {
   public static final EmptyState2 instance = new EmptyState2();
}
