/*
 * Deferred message for a sign mismatch, built from the parser's label and the character actually
 * found.
 */
package app.parse;

import app.functions.Function0;

public final class UnexpectedCharMessage implements Function0 {
    public final SignParser parser;
    public final char actual;

    public UnexpectedCharMessage(SignParser signParser, char c) {
        this.parser = signParser;
        this.actual = c;
    }

    @Override
    public final Object invoke() {
        return "Expected " + this.parser.label + " but got " + this.actual;
    }
}
