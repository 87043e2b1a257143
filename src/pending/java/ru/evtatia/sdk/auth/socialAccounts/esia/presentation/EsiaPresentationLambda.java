/*
 * Two-argument composable callback that captures a ServiceStateListener, an effect callback, a
 * routers Function0 and a changed-flags int. On invoke it forwards them, with the Composer and the
 * unboxed second argument, to a controller renderer. Variant 0 uses the EsiaControllerKt helper
 * and every other variant uses the VkIdControllerKt one, so both helpers take the same argument
 * list.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.presentation;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdControllerKt;
import ru.evtatia.sdk.march.ServiceStateListener;

public final class EsiaPresentationLambda implements Function2 {
    // selects the controller that invoke() renders
    public final int variant;
    public final ServiceStateListener $content;
    public final Function1 $onEffect;
    public final int changed;
    public final kotlin.jvm.functions.Function0 $routers;

    public EsiaPresentationLambda(ServiceStateListener serviceStateListener, Function1 onEffect, kotlin.jvm.functions.Function0 routers, int changed, int variant) {
        this.variant = variant;
        this.$content = serviceStateListener;
        this.$onEffect = onEffect;
        this.$routers = routers;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composable = (Composer) p1;
        // Unboxing throws NullPointerException if p2 is null, or ClassCastException if it isn't an
        // Integer.
        int intValue = (Integer) p2;
        switch (this.variant) {
            case 0:
                return EsiaControllerKt.invokeEsiaController(this.$content, this.$onEffect, this.$routers, this.changed, composable, intValue);
            default:
                return VkIdControllerKt.renderVkIdController(this.$content, this.$onEffect, this.$routers, this.changed, composable, intValue);
        }
    }
}
