/*
 * Contract for a parser that works on a copyable target and returns its result for a given input
 * position.
 */
package app.parse;

public interface Parser {
    Object parse(Copyable copyable, CharSequence charSequence, int i);
}
