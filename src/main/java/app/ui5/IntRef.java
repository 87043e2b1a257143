/*
 * Mutable int holder that can be shared and changed in place; toString shows the value and its
 * identity hash in hex.
 */
package app.ui5;

import kotlin.text.CharsKt;

public final class IntRef {
    public int value = 0;

    @Override
    public final String toString() {
        int value = this.value;
        int hashCode = this.hashCode();
        CharsKt.checkRadix(16);
        String hex = Integer.toString(hashCode, 16);
        return "IntRef(element = " + value + ")@" + hex;
    }
}
