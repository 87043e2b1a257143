/*
 * Compose content bodies chosen by kind. Kind 0 draws LoadingStateScreen, and any other kind draws
 * MoneyPaymentComposeContent around the loading lambda from SberPayComposables. Each invoke
 * receives the Composer and a changed bitmask, and skips the group when the low two bits equal 2
 * and the composer reports skipping. The two shared instances are wrapped once as
 * ComposableLambdaImpl objects in SberPayComposables.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.kassa.payments.ui.compose.FragmentComposeViewKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.LoadingStateScreenKt;

public final class SberPayComposable implements Function2 {
    /**
     * Shared kind 0 instance, wrapped as loadingComposable.
     */
    public static final SberPayComposable INSTANCE0 = new SberPayComposable(0);
    /**
     * Shared kind 1 instance, wrapped as paymentComposable.
     */
    public static final SberPayComposable INSTANCE1 = new SberPayComposable(1);

    public final int kind;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.ComposerImpl composerImpl;
                // skip the group when nothing changed and the composer is skipping
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    LoadingStateScreenKt.LoadingStateScreen(null, composer, 0, 1);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                androidx.compose.runtime.ComposerImpl composerImpl;
                // Uses the same skip test as kind 0. For example, changed 6 has low bits 2 and may
                // skip, while changed 7 has low bits 3 and always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Reading loadingComposable runs SberPayComposables' static initializer if it
                    // has not run yet. That initializer touches only this class's instances, so no
                    // initialization cycle arises.
                    FragmentComposeViewKt.MoneyPaymentComposeContent(false, SberPayComposables.loadingComposable, composer, 48, 1);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public SberPayComposable(int kind) {
        this.kind = kind;
    }
}
