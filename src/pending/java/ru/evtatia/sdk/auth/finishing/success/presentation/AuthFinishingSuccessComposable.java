/*
 * Replays one of two progress-state composables with a stored ProgressState and bit mask when it
 * is invoked with a composer and a changed value. Kind 0 selects the success-screen helper and any
 * other value selects the loading-screen helper.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation;

import androidx.compose.runtime.Composer;

import app.compose.ProgressState;

import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingScreenKt;

public final class AuthFinishingSuccessComposable implements Function2 {
    public final int kind;
    public final ProgressState content;
    public final int mask;

    public AuthFinishingSuccessComposable(ProgressState content, int mask, int kind) {
        this.kind = kind;
        this.content = content;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerMaybe, Object changedMaybe) {
        switch (this.kind) {
            case 0:
                // changedMaybe is unboxed as an Integer, so a null or non-integer value throws
                // before either helper runs.
                return AuthFinishingSuccessScreenKt.invokeProgressState(
                        content,
                        mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
            default:
                return AuthLoadingScreenKt.composeProgressState(
                        content,
                        mask,
                        (Composer) composerMaybe,
                        (int) changedMaybe
                );
        }
    }
}
