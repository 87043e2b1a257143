package app.spay;

/**
 * Four bonus choices, each marked as an option through OptionMarker.
 */
public enum BonusesOption implements OptionMarker {
    S_BONUSES_V1,
    S_BONUSES_V2,
    BOTH,
    ONE_OF
}
