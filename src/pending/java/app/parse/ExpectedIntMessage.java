/*
 * Singleton parse error whose description says an int value was expected.
 */
package app.parse;

public final class ExpectedIntMessage implements ParseError {
    public static final ExpectedIntMessage INSTANCE = new ExpectedIntMessage();

    @Override
    public final String describe() {
        return "expected an Int value";
    }
}
