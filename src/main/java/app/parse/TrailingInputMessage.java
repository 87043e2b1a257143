/*
 * Stateless singleton whose invoke returns the fixed text reporting that input remains unconsumed.
 */
package app.parse;

import kotlin.jvm.functions.Function0;

public final class TrailingInputMessage implements Function0 {
    public static final TrailingInputMessage INSTANCE = new TrailingInputMessage();

    @Override
    public final Object invoke() {
        return "There is more input to consume";
    }
}
