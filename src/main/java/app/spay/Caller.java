package app.spay;

/** The screen a bonus payment error was raised from. */
public interface Caller {}
