/*
 * Four plain confirmation mode constants, carrying no fields or behaviour.
 */
package app.spay;

public enum ConfirmMode {
    OTP_REVIEW_MODE,
    REVIEW_HINT_MODE,
    DENY_MODE,
    DENY_BLOCK_MODE
}
