/*
 * Captures a size and change flags so ColorResolver.placeholder can be run again with just a
 * Composer, returning Unit.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

import composables.ColorResolver;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class SpacedComposableLambda implements Function2 {
    public final float size;
    public final int changedFlags;

    /**
     * Flags come first and size second; an int passed as size widens to float without error.
     */
    public SpacedComposableLambda(final int changedFlags, final float size) {
        this.size = size;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composable, Object o1) {
        Composer composer = (Composer) composable;
        ColorResolver.placeholder(this.size, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
