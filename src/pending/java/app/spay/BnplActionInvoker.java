package app.spay;

public final class BnplActionInvoker extends yf.j implements hg.p_2 {

    public final BnplPresenter presenter;
    public final int caseIndex;

    public BnplActionInvoker(BnplPresenter bnplPresenter, wf.c_2 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.presenter = bnplPresenter;
    }

    @Override
    public final wf.c_2 create(Object obj, wf.c_2 continuation) {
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
                BnplActionInvoker bnplActionInvoker = new BnplActionInvoker(this.presenter, (wf.c_2) obj2, 0);
                sf.b0_2 unit = sf.b0_2.a;
                bnplActionInvoker.invokeSuspend(unit);
                return unit;
            default:
                BnplActionInvoker bnplActionInvoker2 = new BnplActionInvoker(this.presenter, (wf.c_2) obj2, 1);
                sf.b0_2 unit2 = sf.b0_2.a;
                bnplActionInvoker2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0: {
                sf.a_2.f(obj);
                BnplPresenter bnplPresenter = this.presenter;
                bnplPresenter.analytics.track(new MetricEvent(TouchResult.TOUCH_DECLINED_BY_USER, 6, 2, null, null, null, null, 120));
                FeatureRegistry settings = bnplPresenter.settings;
                settings.getClass();
                FeatureHandler handler = (FeatureHandler) settings.handlers.get(Feature.BNPL);
                if (handler != null) {
                    handler.handle(new BnplConsent(false));
                }
                ((PaymentEventReducer) bnplPresenter.router).dispatch(new RouteCommand(RouteTarget.INSTANCE, true));
                return sf.b0_2.a;
            }
            default: {
                sf.a_2.f(obj);
                BnplPresenter bnplPresenter2 = this.presenter;
                bnplPresenter2.analytics.track(new MetricEvent(TouchResult.TOUCH_CONFIRMED_BY_USER, 6, 2, null, null, null, null, 120));
                FeatureRegistry settings2 = bnplPresenter2.settings;
                settings2.getClass();
                FeatureHandler handler2 = (FeatureHandler) settings2.handlers.get(Feature.BNPL);
                if (handler2 != null) {
                    handler2.handle(new BnplConsent(true));
                }
                ((PaymentEventReducer) bnplPresenter2.router).dispatch(new RouteCommand(RouteTarget.INSTANCE, false));
                return sf.b0_2.a;
            }
        }
    }
}
