package app.spay;

import spay.sdk.api.SPaySdkInitConfig;

/**
 * Callback whose mutable initConfig field stays null until it is assigned.
 */
public final class SdkInitHolder implements SdkInitCallback {

    public SPaySdkInitConfig initConfig;
}
