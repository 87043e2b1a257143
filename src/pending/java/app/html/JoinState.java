/*
 * Mutable state of one join: its separator, whether anything has been appended yet, and its
 * buffer.
 */
package app.html;

public final class JoinState {

    public final String separator;

    public boolean first = true;

    public StringBuilder buffer = StringBuilders.obtain();

    public JoinState(String str) {
        this.separator = str;
    }
}
