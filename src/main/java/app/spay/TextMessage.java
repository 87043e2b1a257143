/*
 * PaymentUtils subclass wrapping a single text string fixed at construction.
 */
package app.spay;

public final class TextMessage extends PaymentUtils {

    public final String text;

    public TextMessage(String str) {
        this.text = str;
    }
}
