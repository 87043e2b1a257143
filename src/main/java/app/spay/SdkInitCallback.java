package app.spay;

/** What holds the pay SDK's start configuration (SdkInitHolder). */
public interface SdkInitCallback {}
