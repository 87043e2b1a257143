/*
 * Two-value InitiatorType enum, BY_SYSTEM or BY_USER, with no extra fields or behavior.
 */
package app.spay;

public enum RevokeInitiator implements InitiatorType {
    BY_SYSTEM,
    BY_USER;

    RevokeInitiator(){}
}
