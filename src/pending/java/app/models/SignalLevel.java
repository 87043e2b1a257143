package app.models;

import app.data.PreferenceHelper;

public enum SignalLevel {
    /**
     * Declaration order sets ordinal and compareTo, from NO_SIGNAL up to GOOD.
     */
    NO_SIGNAL,
    POOR,
    GOOD;

    public static final PreferenceHelper Companion = new PreferenceHelper();

    private SignalLevel() {
    }

}
