/*
 * Maps SPayStage ordinals to case numbers 1 and 2. Every other stage keeps 0.
 */
package app.spay;

import spay.sdk.api.SPayStage;

public abstract class SPayStageOrdinalMap {
    public static final int[] $SwitchMap$spay$sdk$api$SPayStage;

    static {
        int[] ordinals = new int[SPayStage.values().length];
        // A stage missing at runtime raises NoSuchFieldError, which is caught so the table still
        // builds.
        try {
            ordinals[SPayStage.SandboxRealBankApp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SPayStage.SandBoxWithoutBankApp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$spay$sdk$api$SPayStage = ordinals;
    }
}
