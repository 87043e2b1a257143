package app.spay;

/**
 * Argument error for null merchant options; instance is a prebuilt copy with the fixed message.
 */
public final class MerchantOptionsNullException extends IllegalArgumentException {

    public static final MerchantOptionsNullException instance = new MerchantOptionsNullException("Merchant Options is null");

    public MerchantOptionsNullException(String message) {
        super(message);
    }
}
