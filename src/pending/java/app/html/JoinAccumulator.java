/*
 * Collector-style accumulator that appends each CharSequence to a JoinState, putting the separator
 * before every element except the first. For example, separator ", " with "a" then "b" gives "a,
 * b".
 */
package app.html;

import java.util.function.BiConsumer;

public final class JoinAccumulator implements BiConsumer {

    @Override
    public final void accept(Object obj, Object obj2) {
        JoinState joinState = (JoinState) obj;
        CharSequence sequence = (CharSequence) obj2;
        rk.b_2.a0(joinState.buffer);
        if (!joinState.first) {
            joinState.buffer.append(joinState.separator);
        }
        joinState.buffer.append((Object) sequence);
        joinState.first = false;
    }
}
