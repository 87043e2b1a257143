/*
 * Combiner that moves the second JoinState's text onto the end of the first and returns the first.
 */
package app.html;

import java.util.function.BinaryOperator;

public final class JoinMerger implements BinaryOperator {

    @Override
    public final Object apply(Object obj, Object obj2) {
        JoinState joinState = (JoinState) obj;
        JoinState other = (JoinState) obj2;
        String str = StringBuilders.release(other.buffer);
        // Nulling the buffer stops the second state from being appended to afterwards.
        other.buffer = null;
        rk.b_2.a0(joinState.buffer);
        joinState.buffer.append((Object) str);
        return joinState;
    }
}
