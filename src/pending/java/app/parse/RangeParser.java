/*
 * Base for parsers that read a span of input between a start and an end index.
 */
package app.parse;

public abstract class RangeParser {
    /**
     * A fixed span length, or null when the length may vary.
     */
    public final Integer length;
    public final String fieldName;

    public RangeParser(Integer num, String str) {
        this.length = num;
        this.fieldName = str;
    }

    /**
     * Implementations return null when the span is accepted, or an error otherwise.
     */
    public abstract ParseError parse(Object obj, CharSequence charSequence, int start, int end);
}
