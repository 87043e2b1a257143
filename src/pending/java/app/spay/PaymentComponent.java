/*
 * Dagger component that wires the payment object graph by hand. The constructor builds each
 * provider after the providers it takes, and wraps most of them in DoubleCheck.provider so each
 * gives one cached instance. The create methods then build objects from those providers on demand.
 * The four SpayHelper arguments and the context are the graph's outside inputs.
 */
package app.spay;

import android.content.Context;

import app.device.ProviderFactory;
import app.device.ServiceFactory;
import tasks.TaskRunner;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class PaymentComponent implements PaymentEventMarker {

    public final Context context;

    public PaymentComponent(SpayHelper helperProvider, SpayHelper configProvider, SpayHelper hostProvider, SpayHelper extraProvider, Context context) {
        this.context = context;
        // Order matters: the constructor reads final fields as it goes, so a line moved above the
        // one that assigns its input would pass null.
        this.appProvider = DoubleCheck.provider(g2.c_2.m(new ServiceFactory2(1)));
        // contextFactory wraps the context for injection; the store, appState, sdk, host and
        // holder providers below all take it.
        this.contextFactory = ProviderFactory.of(context);
        this.storeProvider = DoubleCheck.provider(g2.c_2.m(new ContextServiceFactory(this.contextFactory, 1)));
        this.scopeProvider = DoubleCheck.provider(g2.c_2.m(new ServiceFactory2(5)));
        // This factory is kept local; it feeds only the loader provider.
        ContextServiceFactory contextServiceFactory = new ContextServiceFactory(this.contextFactory, 2);
        this.stateProvider = DoubleCheck.provider(g2.c_2.m(new ServiceFactory2(4)));
        Provider helperService = DoubleCheck.provider(g2.c_2.m(new ServiceFactory2(helperProvider, 2)));
        this.repoProvider = DoubleCheck.provider(g2.c_2.m(new ServiceFactory3(helperService, 10)));
        this.prefsProvider = DoubleCheck.provider(g2.c_2.m(new ContextServiceFactory(this.contextFactory, 3)));
        this.prefsFactory = new ServiceFactory3(this.prefsProvider, 2);
        // appState combines the context, state, repo and prefs sources, and is later shared by
        // authProvider and providerFactory.
        this.appState = new AppStateHolder(this.contextFactory, this.stateProvider, this.repoProvider, this.prefsFactory, 5);
        this.authProvider = DoubleCheck.provider(g2.c_2.m(new DependencyProvider(this.storeProvider, this.appState, 4)));
        Provider routerSeed = DoubleCheck.provider(g2.c_2.m(new ServiceFactory2(0)));
        // The loader takes authProvider, repoProvider and prefsFactory, so all three must already
        // exist.
        this.loaderProvider = DoubleCheck.provider(g2.c_2.m(new DependencyFactory(contextServiceFactory, this.authProvider, this.repoProvider, routerSeed, this.prefsFactory)));
        ServiceFactory3 loaderFactory = new ServiceFactory3(this.loaderProvider, 6);
        this.resolverProvider = DoubleCheck.provider(g2.c_2.m(new ServiceFactory(this.scopeProvider, this.appProvider, 2)));
        Provider sdkSeed = DoubleCheck.provider(g2.c_2.m(new ServiceFactory2(7)));
        // routerProvider chains the loader, the resolver and an SDK seed.
        this.routerProvider = DoubleCheck.provider(g2.c_2.m(new CompositeProviderFactory(loaderFactory, this.resolverProvider, sdkSeed, 0)));
        // routerHolder combines hostProvider with routerProvider; sdkProvider, the holder
        // factories and the session factory are all built from this one cached holder.
        Provider routerHolder = DoubleCheck.provider(g2.c_2.m(new ServiceFactory3(hostProvider, this.routerProvider, 0)));
        this.sdkProvider = DoubleCheck.provider(g2.c_2.m(new ServiceProviderFactory(this.contextFactory, routerHolder, 0)));
        ServiceFactory3 holderFactory0 = new ServiceFactory3(routerHolder, 9);
        ProviderFactory holderFactory = new ProviderFactory(holderFactory0, 2);
        this.flagsFactory = new ServiceFactory2(6);
        ServiceFactory2 configFactory = new ServiceFactory2(configProvider, 3);
        // providerFactory joins the holder, the config from configProvider, the repo and appState.
        this.providerFactory = new CompositeProviderFactory(holderFactory, configFactory, this.repoProvider, this.appState);
        ServiceProviderFactory hostFactory = new ServiceProviderFactory(this.contextFactory, routerHolder, 1);
        this.sessionFactory = new ProviderFactory(hostFactory, 3);
        this.holderProvider = DoubleCheck.provider(g2.c_2.m(new ServiceProviderFactory(this.contextFactory, this.stateProvider, 3)));
        this.extraFactory = new ProviderFactory(extraProvider, 4);
    }

    public final Provider appProvider;
    public final ProviderFactory contextFactory;
    public final ServiceFactory3 prefsFactory;
    public final Provider storeProvider;
    public final Provider scopeProvider;
    public final Provider stateProvider;
    public final Provider repoProvider;
    public final Provider prefsProvider;
    public final Provider authProvider;
    public final Provider loaderProvider;
    public final Provider resolverProvider;
    public final Provider routerProvider;
    public final Provider sdkProvider;
    public final ProviderFactory extraFactory;
    public final ProviderFactory sessionFactory;
    public final CompositeProviderFactory providerFactory;
    public final Provider holderProvider;
    public final ServiceFactory2 flagsFactory;
    public final AppStateHolder appState;
    /**
     * self is set to this when the instance is created.
     */
    public final PaymentComponent self = this;

    public final ContextHolder createContextHolder() {
        // sdkProvider is wrapped in DoubleCheck, so every ContextHolder made here gets the same
        // TaskRunner, while the holder itself is new on each call.
        TaskRunner taskRunner = (TaskRunner) this.sdkProvider.get();
        Context context = this.context;
        return new ContextHolder(context, taskRunner);
    }

    /**
     * Features and checkout come from cached providers, but each call builds a new scope and a new
     * SpayKeyProvider; the getClass calls throw NullPointerException when either value is null.
     */
    public final BaseViewModelScope createViewModelScope() {
        FeatureSettings features = (FeatureSettings) this.stateProvider.get();
        CheckoutStore checkout = (CheckoutStore) this.repoProvider.get();
        SpayKeyProvider keyProvider = this.createKeyProvider();
        features.getClass();
        checkout.getClass();
        return new BaseViewModelScope(this.context, features, checkout, keyProvider);
    }

    public final SpayKeyProvider createKeyProvider() {
        PreferencesStore prefs = (PreferencesStore) this.prefsProvider.get();
        // Throws NullPointerException when the prefs provider yields null.
        prefs.getClass();
        return new SpayKeyProvider(prefs);
    }
}
