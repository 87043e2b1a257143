/*
 * Holds the arguments of one bank-item call so a Composer can replay it, passing the same captured
 * values on every invoke.
 */
package ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.ui;

import composables.ColorResolver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Calls ColorResolver.bankItem later for one bank at index. o1 is ignored, and the captured flags
 * get bit 0 set on each call.
 */
public final class BankListComposableLambda implements Function2 {
    public final BankViewEntity state;
    public final int index;
    public final Function1 onClick;
    /**
     * This never changes after construction; invoke ORs in bit 0 before updateChangedFlags, so a
     * stored 6 is passed on as 7.
     */
    public final int changedFlags;

    public BankListComposableLambda(final BankViewEntity state, final int index, final Function1 onClick, final int changedFlags) {
        this.state = state;
        this.index = index;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composable, Object o1) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) composable;
        ColorResolver.bankItem(this.state, this.index, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        // Unit is returned because Function2 needs an Object result; the item is emitted through
        // the composer.
        return Unit.INSTANCE;
    }
}
