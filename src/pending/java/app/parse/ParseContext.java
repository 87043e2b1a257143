/*
 * Holds two lists of parts and renders them as the positives followed by the negatives in
 * parentheses.
 */
package app.parse;

import app.collections.CollectionsKt;
import app.text.StringBuilders;

import java.util.List;

public final class ParseContext {
    public final List positives;
    public final List negatives;

    /**
     * Both lists must be non-null; a null one throws before anything is stored.
     */
    public ParseContext(List positives, List negatives) {
        positives.getClass();
        negatives.getClass();
        this.positives = positives;
        this.negatives = negatives;
    }

    /**
     * Positives join with ", " and negatives with ";", so [a, b] and [c, d] give "a, b(c;d)".
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(CollectionsKt.joinToString(this.positives, ", ", null, null, null, 62));
        sb.append('(');
        return StringBuilders.appendAndBuild(sb, CollectionsKt.joinToString(this.negatives, ";", null, null, null, 62), ')');
    }
}
