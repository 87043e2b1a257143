/*
 * Mutable holder of a single token string, null until it is assigned.
 */
package app.spay;

public final class TokenHolder {

    public String token;
}
