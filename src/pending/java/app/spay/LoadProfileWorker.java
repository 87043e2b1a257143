package app.spay;

public final class LoadProfileWorker extends PaymentUtils {

    public final DataSource dataSource;

    public final SettingsStore settingsStore;

    public final CardSelectionRouter tokenProvider;

    public final CheckoutStore sessionStore;

    public final FeatureSettings logger;

    public final ResourceProvider dispatcher;

    public LoadProfileWorker(DataSource dataSource, SettingsStore spaySdkRepository, CardSelectionRouter tokenProvider, CheckoutStore sessionStore, FeatureSettings logger, ResourceProvider dispatcher) {
        this.dataSource = dataSource;
        this.settingsStore = spaySdkRepository;
        this.tokenProvider = tokenProvider;
        this.sessionStore = sessionStore;
        this.logger = logger;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object process(Object obj, aj.w_2 scope, wf.c_2 continuation) {
        ProfileRequest profileRequest = (ProfileRequest) obj;
        aj.x1_2 coroutineContext = aj.d0_2.c();
        // A null scope fails here, before the action starts.
        scope.getClass();
        Object result = aj.d0_2.N(dc.b_2.H(scope, coroutineContext), new LoadProfileAction(this, profileRequest, scope, null), continuation);
        // Suspension is passed up unchanged. Otherwise sf.b0_2.a is returned and the action's own
        // result is dropped.
        return result == xf.a_2.COROUTINE_SUSPENDED ? result : sf.b0_2.a;
    }
}
