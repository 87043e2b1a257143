/*
 * Holds the arguments for one of three select-account composables and replays them when Compose
 * calls back with a Composer and an Integer. The process type, product type, remote config and
 * position are captured at construction and passed unchanged on each invoke. The case index picks
 * which composable is recomposed. Because all state is final, repeated invokes reuse identical
 * arguments and vary only in the Composer and Integer supplied.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

public final class SelectAccountScreenLambda implements Function2 {
    public final int caseIndex;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final RemoteConfig remoteConfig;
    /**
     * Forwarded as the fourth argument to whichever recompose helper runs.
     */
    public final int position;

    /**
     * The two int parameters are stored in swapped order: the first becomes position and the
     * second becomes caseIndex, so passing them the other way round selects the wrong composable.
     */
    public SelectAccountScreenLambda(ProcessType processType, Config.ProductType productType, RemoteConfig remoteConfig, int i, int i2) {
        this.caseIndex = i2;
        this.processType = processType;
        this.productType = productType;
        this.remoteConfig = remoteConfig;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // 0 recomposes the screen, 1 the content and any other index the list. obj must be a Composer
        // and obj2 an Integer, or the cast throws.
        switch (this.caseIndex) {
            case 0:
                return SelectAccountScreenKt.recomposeSelectAccountScreen(this.processType, this.productType, this.remoteConfig, this.position, (Composer) obj, (Integer) obj2);
            case 1:
                return SelectAccountScreenKt.recomposeSelectAccountContent(this.processType, this.productType, this.remoteConfig, this.position, (Composer) obj, (Integer) obj2);
            default:
                // Any index other than 0 or 1, including negative ones, ends up here.
                return SelectAccountScreenKt.recomposeSelectAccountList(this.processType, this.productType, this.remoteConfig, this.position, (Composer) obj, (Integer) obj2);
        }
    }
}
