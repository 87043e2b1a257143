package app.spay;

/** The base of a promo banner's state on the card list. */
public abstract class BannerState {}
