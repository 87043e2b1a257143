/*
 * Runs one of eight small coroutine bodies, picked by the state fixed when the instance is built.
 * A caller builds an instance with the captured values. invoke casts the receiver and calls create
 * to get a fresh copy: states 1, 2, 3, 6 and 7 put the receiver into the copy's primary, while 0,
 * 4 and 5 copy what was captured. invoke then runs invokeSuspend on that copy with Unit. Each
 * branch first rethrows a failed resume value and then does its work without suspending, so one
 * pass finishes it.
 */
package ru.fp.sdk.corext;

import android.content.Context;
import android.content.IntentFilter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import ru.evtatia.sdk.kassa.payments.model.LinkedCard;

/**
 * One suspend body for eight separate side effects chosen by state 0..7; any state above 6 runs
 * the last branch. What primary, secondary and tertiary hold depends on the state.
 */
public final class PaymentSideEffects extends SuspendLambda implements Function2 {
    /**
     * primary is the only field that is not final, because create assigns the receiver to it after
     * construction for states 1, 2, 3, 6 and the default branch.
     */
    public Object primary;
    /**
     * The value passes unchanged into every copy for 0 to 6, but the default branch in create
     * passes a literal 7. An instance built with state 9 therefore yields a copy with state 7,
     * which still takes the default branch in invoke and invokeSuspend.
     */
    public final int state;
    public final Object secondary;
    public final Object tertiary;

    /**
     * super(2, continuation) declares an arity of two, which matches the two-argument invoke from
     * Function2.
     */
    public PaymentSideEffects(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.state = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * This constructor leaves primary unset. create fills it with the receiver for the states that
     * need one.
     */
    public PaymentSideEffects(Object obj, Object obj2, Continuation continuation, int i) {
        // primary stays null until create assigns it, so invokeSuspend must only run on the copy
        // that create returns.
        super(2, continuation);
        this.state = i;
        this.secondary = obj;
        this.tertiary = obj2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // States 0, 4 and 5 copy all three captured values. The other states take the invoke
        // receiver as primary.
        switch (this.state) {
            case 0:
                return new PaymentSideEffects((Context) this.primary, (am.n_2) this.secondary, (IntentFilter) this.tertiary, continuation, 0);
            case 1:
                PaymentSideEffects paymentSideEffects = new PaymentSideEffects((Notifier) this.secondary, (ItemBundle) this.tertiary, (Continuation) continuation, 1);
                paymentSideEffects.primary = obj;
                return paymentSideEffects;
            case 2:
                PaymentSideEffects paymentSideEffects2 = new PaymentSideEffects((Function2) this.secondary, (Function0) this.tertiary, continuation, 2);
                paymentSideEffects2.primary = obj;
                return paymentSideEffects2;
            case 3:
                PaymentSideEffects paymentSideEffects3 = new PaymentSideEffects((p2.j2_2) this.secondary, (Function0) this.tertiary, continuation, 3);
                paymentSideEffects3.primary = obj;
                return paymentSideEffects3;
            case 4:
                return new PaymentSideEffects((ru.evtatia.sdk.march.j) this.primary, (LinkedCard) this.secondary,
                        (ru.evtatia.sdk.kassa.payments.model.i_2) this.tertiary, continuation, 4);
            case 5:
                return new PaymentSideEffects((androidx.lifecycle.LifecycleOwner) this.primary, (kotlinx.coroutines.flow.Flow) this.secondary, (Function2) this.tertiary, continuation, 5);
            case 6:
                PaymentSideEffects paymentSideEffects4 = new PaymentSideEffects((wp.g_2) this.secondary, (g7.c_2) this.tertiary, continuation, 6);
                paymentSideEffects4.primary = obj;
                return paymentSideEffects4;
            // This branch also serves every state above 6. Its copy is normalised to 7.
            default:
                PaymentSideEffects paymentSideEffects5 = new PaymentSideEffects((k5.d_2) this.secondary, (Long) this.tertiary, continuation, 7);
                paymentSideEffects5.primary = obj;
                return paymentSideEffects5;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only state 0 hands back the body's result. Every other state always returns Unit.
        switch (this.state) {
            case 0:
                // The copy runs, not this instance. This instance's fields keep their captured
                // values, so the same instance can be invoked again.
                PaymentSideEffects paymentSideEffects = (PaymentSideEffects) create((CoroutineScope) obj, (Continuation) obj2);
                return paymentSideEffects.invokeSuspend(Unit.INSTANCE);
            case 1:
                // The receiver is cast before create runs. A receiver of the wrong type fails here
                // with ClassCastException, before any body runs.
                PaymentSideEffects paymentSideEffects2 = (PaymentSideEffects) create((SyncController) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                paymentSideEffects2.invokeSuspend(unit2);
                return unit2;
            case 2:
                PaymentSideEffects paymentSideEffects3 = (PaymentSideEffects) create((ru.evtatia.sdk.kassa.payments.confirmation.sbp.i_2) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                paymentSideEffects3.invokeSuspend(unit3);
                return unit3;
            case 3:
                PaymentSideEffects paymentSideEffects4 = (PaymentSideEffects) create((ru.evtatia.sdk.kassa.payments.paymentAuth.l_2) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                paymentSideEffects4.invokeSuspend(unit4);
                return unit4;
            case 4:
                PaymentSideEffects paymentSideEffects5 = (PaymentSideEffects) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                paymentSideEffects5.invokeSuspend(unit5);
                return unit5;
            case 5:
                PaymentSideEffects paymentSideEffects6 = (PaymentSideEffects) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit6 = Unit.INSTANCE;
                paymentSideEffects6.invokeSuspend(unit6);
                return unit6;
            case 6:
                PaymentSideEffects paymentSideEffects7 = (PaymentSideEffects) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit7 = Unit.INSTANCE;
                paymentSideEffects7.invokeSuspend(unit7);
                return unit7;
            default:
                PaymentSideEffects paymentSideEffects8 = (PaymentSideEffects) create((k5.a_2) obj, (Continuation) obj2);
                Unit unit8 = Unit.INSTANCE;
                paymentSideEffects8.invokeSuspend(unit8);
                return unit8;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        switch (this.state) {
            case 0:
                // invoke always passes Unit, which never fails. The check matters only if the body
                // is resumed some other way.
                ResultKt.throwOnFailure(obj);
                // The result is what registerReceiver returns: the current sticky Intent, or null.
                return ((Context) this.primary).registerReceiver((am.n_2) this.secondary, (IntentFilter) this.tertiary);
            case 1:
                ResultKt.throwOnFailure(obj);
                // The flow belongs to the receiver, so bodies running on the same controller
                // compete for this one value. That contention is why the update below uses
                // compareAndSet rather than a plain set.
                MutableStateFlow bundleState = ((SyncController) this.primary).bundleState;
                ItemBundle itemBundle = (ItemBundle) this.tertiary;
                ItemBundle updated;
                // This retries until no other writer changed the value between the read and the
                // compareAndSet. With no bundle yet, the new one is stored whole. Otherwise the
                // existing key is kept and only the items are replaced.
                do {
                    obj2 = bundleState.getValue();
                    ItemBundle current = (ItemBundle) obj2;
                    if (current == null) {
                        updated = itemBundle;
                    } else {
                        // Example: the current bundle has key K and items [a], and tertiary has
                        // key K2 and items [b]. The value stored is then key K with items [b], and
                        // K2 is dropped.
                        updated = new ItemBundle(current.key, itemBundle.items);
                    }
                } while (!bundleState.compareAndSet(obj2, updated));
                return Unit.INSTANCE;
            case 2:
                ResultKt.throwOnFailure(obj);
                // primary holds the receiver that invoke cast and create stored.
                ru.evtatia.sdk.kassa.payments.confirmation.sbp.i_2 sbpResult = (ru.evtatia.sdk.kassa.payments.confirmation.sbp.i_2) this.primary;
                // A g_2 result passes its two fields to secondary, and an h_2 result runs
                // tertiary. Any other result calls n4.g_2.d() and returns null instead of Unit.
                if (sbpResult instanceof ru.evtatia.sdk.kassa.payments.confirmation.sbp.g_2) {
                    // The two fields a and b are passed to secondary in that order.
                    ru.evtatia.sdk.kassa.payments.confirmation.sbp.g_2 sbpSuccess = (ru.evtatia.sdk.kassa.payments.confirmation.sbp.g_2) sbpResult;
                    ((Function2) this.secondary).invoke(sbpSuccess.a, sbpSuccess.b);
                } else if (sbpResult instanceof ru.evtatia.sdk.kassa.payments.confirmation.sbp.h_2) {
                    ((Function0) this.tertiary).invoke();
                } else {
                    n4.g_2.d();
                    return null;
                }
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                // A null primary skips both callbacks and returns null. A null secondary only
                // skips its own call, and tertiary still runs.
                if (((ru.evtatia.sdk.kassa.payments.paymentAuth.l_2) this.primary) != null) {
                    // secondary may be null here because its cast accepts null. When it is not
                    // null it must also be a p2.m1_2, or the cast on the next line throws.
                    p2.j2_2 callbackHolder = (p2.j2_2) this.secondary;
                    if (callbackHolder != null) {
                        ((p2.m1_2) callbackHolder).a();
                    }
                    ((Function0) this.tertiary).invoke();
                    return Unit.INSTANCE;
                }
                n4.g_2.d();
                return null;
            case 4:
                ResultKt.throwOnFailure(obj);
                // primary was copied from the captured value in create, not taken from the
                // receiver, so the CoroutineScope receiver goes unused in this branch.
                ru.evtatia.sdk.march.j store = (ru.evtatia.sdk.march.j) this.primary;
                // The card and the tertiary value are wrapped together in one a_2 and passed to r
                // on the store's e field. The body waits for nothing in return.
                store.e.r(new ru.evtatia.sdk.kassa.payments.unbind.a_2((LinkedCard) this.secondary, (ru.evtatia.sdk.kassa.payments.model.i_2) this.tertiary));
                return Unit.INSTANCE;
            case 5:
                ResultKt.throwOnFailure(obj);
                // The scope comes from the owner's lifecycle, so work launched in it is cancelled
                // when that lifecycle is destroyed.
                androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope((androidx.lifecycle.LifecycleOwner) this.primary);
                npi.spay.mj_2 body = new npi.spay.mj_2((kotlinx.coroutines.flow.Flow) this.secondary, (Function2) this.tertiary, null, 29);
                // launch uses the default context and start mode and returns at once. The
                // resulting Job is discarded, so this body returns Unit before the launched work
                // runs or finishes.
                kotlinx.coroutines.BuildersKt.launch$default(scope, null, null, new a0.b_2(scope, body, null), 3, null);
                return Unit.INSTANCE;
            case 6:
                ResultKt.throwOnFailure(obj);
                wp.g_2 paletteSeeder = (wp.g_2) this.secondary;
                g7.c_2 paletteRequest = (g7.c_2) this.tertiary;
                // Catching Throwable here also catches CancellationException, so the body returns
                // Unit even when cancelled during this call.
                try {
                    // This call's result is dropped. Only its side effects matter.
                    wp.g_2.b(paletteSeeder, paletteRequest);
                } catch (Throwable ignored) {
                    // failures are deliberately ignored
                }
                return Unit.INSTANCE;
            default:
                // This branch serves state 7 and any higher state.
                ResultKt.throwOnFailure(obj);
                ((k5.a_2) this.primary).e((k5.d_2) this.secondary, (Long) this.tertiary);
                return Unit.INSTANCE;
        }
    }
}
