package app.spay;

/** The base of the one-off view events and effects the payment screens' view models handle. */
public abstract class FeatureFlags {}
