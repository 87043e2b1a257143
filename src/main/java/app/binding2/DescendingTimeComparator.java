/*
 * Orders LoginMethod items so that current ones come before the rest.
 */
package app.binding2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import app.models.LoginMethod;

public final class DescendingTimeComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        Object rightVal = right;
        LoginMethod leftItem = (LoginMethod) left;
        // The arguments are swapped so that true sorts first: a current left item and a
        // non-current right item compare false against true, giving -1. Items with equal isCurrent
        // compare as 0 and keep their order in a stable sort.
        int rightResult = ComparisonsKt.compareValues(((LoginMethod) rightVal).isCurrent(), leftItem.isCurrent());
        return rightResult;
    }
}
