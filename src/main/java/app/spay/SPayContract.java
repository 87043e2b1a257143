package app.spay;

/**
 * Memberless interface; code in this package casts it to SPayContractImpl to reach data.
 */
public interface SPayContract {}
