/*
 * Stateless class exposed as one shared instance through the static field.
 */
package app.spay;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
