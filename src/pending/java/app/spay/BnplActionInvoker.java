/*
 * Suspend lambda that applies a user's BNPL decision through a BnplPresenter. caseIndex 0 handles
 * a decline and any other value a confirmation. Each path tracks a MetricEvent and hands a
 * BnplConsent (false or true) to the handler registered for Feature.BNPL, if one exists. It then
 * dispatches a RouteCommand to RouteTarget.INSTANCE, with true on decline and false on confirm.
 * invoke builds a fresh instance and runs it inline, returning Unit.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BnplActionInvoker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BnplPresenter presenter;
    public final int caseIndex;

    public BnplActionInvoker(BnplPresenter bnplPresenter, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.presenter = bnplPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                return new BnplActionInvoker(this.presenter, continuation, 0);
            default:
                return new BnplActionInvoker(this.presenter, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                BnplActionInvoker bnplActionInvoker = new BnplActionInvoker(this.presenter, (Continuation) obj2, 0);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend has no suspension point in either branch, so the work finishes
                // before invoke returns and its result can be dropped.
                bnplActionInvoker.invokeSuspend(unit);
                return unit;
            default:
                BnplActionInvoker bnplActionInvoker2 = new BnplActionInvoker(this.presenter, (Continuation) obj2, 1);
                Unit unit2 = Unit.INSTANCE;
                bnplActionInvoker2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                BnplPresenter bnplPresenter = this.presenter;
                bnplPresenter.analytics.track(new MetricEvent(TouchResult.TOUCH_DECLINED_BY_USER, 6, 2, null, null, null, null, 120));
                FeatureRegistry settings = bnplPresenter.settings;
                // getClass only forces a NullPointerException if the presenter has no settings.
                settings.getClass();
                FeatureHandler handler = (FeatureHandler) settings.handlers.get(Feature.BNPL);
                // With no BNPL handler registered the consent is simply not delivered, yet routing
                // still runs; the router must be a PaymentEventReducer or the cast throws
                // ClassCastException.
                if (handler != null) {
                    handler.handle(new BnplConsent(false));
                }
                ((PaymentEventReducer) bnplPresenter.router).dispatch(new RouteCommand(RouteTarget.INSTANCE, true));
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                BnplPresenter bnplPresenter2 = this.presenter;
                // Confirm mirrors the decline path except for TOUCH_CONFIRMED_BY_USER, a true
                // consent and a false route flag.
                bnplPresenter2.analytics.track(new MetricEvent(TouchResult.TOUCH_CONFIRMED_BY_USER, 6, 2, null, null, null, null, 120));
                FeatureRegistry settings2 = bnplPresenter2.settings;
                settings2.getClass();
                FeatureHandler handler2 = (FeatureHandler) settings2.handlers.get(Feature.BNPL);
                if (handler2 != null) {
                    handler2.handle(new BnplConsent(true));
                }
                ((PaymentEventReducer) bnplPresenter2.router).dispatch(new RouteCommand(RouteTarget.INSTANCE, false));
                return Unit.INSTANCE;
            }
        }
    }
}
