/*
 * Three ordered signal levels, NO_SIGNAL, POOR and GOOD, with ordinals 0 to 2.
 */
package app.models;


public enum SignalLevel {
    NO_SIGNAL,
    POOR,
    GOOD;


    private SignalLevel() {
    }

}
