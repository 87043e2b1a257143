package app.spay;

/** A state a feature handler is told of through onStateChanged. */
public interface AudioStateBase {}
