/*
 * Immutable snapshot of a parse: the target value, its context and the current input position.
 */
package app.parse;

public final class ParseState {
    public final Object value;
    public final ParseContext context;
    public final int position;

    /**
     * The context must be non-null; the copyable is stored as the value without being copied.
     */
    public ParseState(Copyable copyable, ParseContext parseContext, int i) {
        parseContext.getClass();
        this.value = copyable;
        this.context = parseContext;
        this.position = i;
    }
}
