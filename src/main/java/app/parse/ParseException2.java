/*
 * Checked exception that carries only a message string.
 */
package app.parse;

public final class ParseException2 extends Exception {
    public ParseException2(String str) {
        super(str);
    }
}
