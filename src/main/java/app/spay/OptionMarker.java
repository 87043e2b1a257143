package app.spay;

/** A payment option the card list can offer (BonusesOption among them). */
public interface OptionMarker {}
