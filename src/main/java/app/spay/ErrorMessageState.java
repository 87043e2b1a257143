package app.spay;

/**
 * Payment state that carries an error message text, set at construction.
 */
public final class ErrorMessageState extends PaymentUtils {

    public final String message;

    public ErrorMessageState(String message) {
        this.message = message;
    }
}
