/*
 * Comparator with two modes: 0 orders parse steps by position, and any other value orders pairs by
 * their string first element.
 */
package app.parse;

import app.common.InstanceFactory;
import app.runtime.Pair;

import java.util.Comparator;

public final class Ordering implements Comparator {
    public final int mode;

    public Ordering(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0:
                // The arguments are swapped, so steps sort by descending position; 7 comes before
                // 3.
                return InstanceFactory.compareValues(((ParseStep) right).position, ((ParseStep) left).position);
            default:
                // Plain ascending string order of each pair's first element.
                return InstanceFactory.compareValues((String) ((Pair) left).first, (String) ((Pair) right).first);
        }
    }
}
