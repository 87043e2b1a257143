/*
 * Single shared screen event meaning no outcome; use INSTANCE.
 */
package app.spay;

public final class NoneOutcome extends ShowScreenEventBase {
    public static final NoneOutcome INSTANCE = new NoneOutcome();
}
