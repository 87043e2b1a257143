package app.spay;

/**
 * Receives an integer status code. The interface defines no valid range.
 */
public interface StatusListener {
    void onStatus(int status);
}
