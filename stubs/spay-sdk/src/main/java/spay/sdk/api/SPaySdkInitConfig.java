package spay.sdk.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How the host starts the pay SDK (stand-in of the SDK's API, with the constructor form its caller
 * uses: each set bit of mask takes that parameter's default: stage Prod, no merchant login, flags
 * off, no callback).
 */
public final class SPaySdkInitConfig {
    public final boolean enableLogging;
    public final SPayStage stage;
    public final String merchantLogin;
    public final boolean enableBnpl;
    public final boolean enableHelpers;
    public final boolean enableSbp;
    public final boolean enableBonuses;
    public final Object resultCallback;

    public SPaySdkInitConfig(boolean enableLogging, SPayStage stage, String merchantLogin, boolean enableBnpl,
            boolean enableHelpers, boolean enableSbp, boolean enableBonuses, Object resultCallback, int mask,
            DefaultConstructorMarker marker) {
        this.enableLogging = (mask & 1) != 0 ? false : enableLogging;
        this.stage = (mask & 2) != 0 ? SPayStage.Prod : stage;
        this.merchantLogin = (mask & 4) != 0 ? null : merchantLogin;
        this.enableBnpl = (mask & 8) != 0 ? false : enableBnpl;
        this.enableHelpers = (mask & 16) != 0 ? false : enableHelpers;
        this.enableSbp = (mask & 32) != 0 ? false : enableSbp;
        this.enableBonuses = (mask & 64) != 0 ? false : enableBonuses;
        this.resultCallback = (mask & 128) != 0 ? null : resultCallback;
    }
}
