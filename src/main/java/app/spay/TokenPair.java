package app.spay;

/**
 * Exposes two string values. The interface sets no rule for null or empty values.
 */
public interface TokenPair {
    String getFirstValue();

    String getSecondValue();
}
