package app.spay;

/**
 * Payment state that holds a bank card; a null card throws at construction.
 */
public final class StateWrapper extends PaymentUtils {

    public final BankCard error;

    public StateWrapper(BankCard bankCard) {
        bankCard.getClass();
        this.error = bankCard;
    }
}
