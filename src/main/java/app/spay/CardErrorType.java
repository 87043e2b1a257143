package app.spay;

/**
 * Two kinds of card error: a debit card, or a general error.
 */
public enum CardErrorType {
    DEBIT_CARD,
    ERROR
}
