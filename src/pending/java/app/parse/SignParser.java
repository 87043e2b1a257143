/*
 * Parser for an optional sign character that records on the target whether the number is negative.
 */
package app.parse;

import app.actions.SwitchingContinuation;

public final class SignParser implements Parser {
    public final SwitchingContinuation setter;
    public final String label;

    public SignParser(SwitchingContinuation switchingContinuation, String str) {
        this.setter = switchingContinuation;
        this.label = str;
    }

    @Override
    public final Object parse(Copyable copyable, CharSequence charSequence, int i) {
        charSequence.getClass();
        if (i >= charSequence.length()) {
            return Integer.valueOf(i);
        }
        char charAt = charSequence.charAt(i);
        // '-' sets the flag to true and '+' to false, each moving one place ahead; "-5" at 0
        // returns 1.
        if (charAt == '-') {
            this.setter.invoke(copyable, true);
            return Integer.valueOf(i + 1);
        }
        if (charAt == '+') {
            this.setter.invoke(copyable, false);
            return Integer.valueOf(i + 1);
        }
        // Any other character fails at the same position with a deferred message naming the
        // expected label and the found character.
        return new ParseStep(i, new UnexpectedCharMessage(this, charAt));
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
