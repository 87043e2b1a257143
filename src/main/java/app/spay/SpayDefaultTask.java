/*
 * Single shared instance of an EventBase subtype with no members of its own.
 */
package app.spay;

public final class SpayDefaultTask extends EventBase {
    public static final SpayDefaultTask INSTANCE = new SpayDefaultTask();
}
