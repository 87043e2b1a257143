/*
 * Deferred message for a literal mismatch, built from the expected literal's text and a slice of
 * the input starting at start.
 */
package app.parse;

import app.functions.Function0;

public final class MismatchMessage implements Function0 {
    public final LiteralParser expected;
    public final CharSequence input;
    public final int start;
    public final int length;

    public MismatchMessage(LiteralParser expected, CharSequence input, int start, int length) {
        this.expected = expected;
        this.input = input;
        this.start = start;
        this.length = length;
    }

    /**
     * The slice runs from start to start + length + 1, so with start 2 and length 3 it covers
     * indexes 2 to 5.
     */
    @Override
    public final Object invoke() {
        String str = this.expected.text;
        int i = this.start;
        return "Expected " + str + " but got " + this.input.subSequence(i, i + this.length + 1).toString();
    }
}
