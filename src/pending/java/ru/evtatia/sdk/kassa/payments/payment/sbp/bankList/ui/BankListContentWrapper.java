/*
 * Captures the arguments of one bank list item call so that call can be run again later with only
 * a Composer.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

import composables.ColorResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class BankListContentWrapper implements Function2 {
    public final BankListItem content;
    public final int index;
    public final float spacing;
    public final Function1 onClick;
    public final int changedFlags;

    public BankListContentWrapper(final BankListItem content, final int index, final float spacing, final Function1 onClick, final int changedFlags) {
        this.content = content;
        this.index = index;
        this.spacing = spacing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument is ignored, and the first must be a Composer or the cast throws.
     */
    @Override
    public final Object invoke(Object composable, Object o1) {
        Composer composer = (Composer) composable;
        // Sets the lowest bit of changedFlags before RecomposeScopeImplKt.updateChangedFlags, so
        // flags 6 go on as 7 and odd flags stay the same.
        ColorResolver.bankListContent(this.content, this.index, this.spacing, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
