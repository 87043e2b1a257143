package app.spay;

/**
 * Memberless marker interface that declares nothing for implementers.
 */
public interface SPayMarker {}
