/*
 * Field-free state exposed as one shared INSTANCE that compares by identity.
 */
package app.spay;

public final class EmptyState extends BaseState {

    public static final EmptyState INSTANCE = new EmptyState();
}
