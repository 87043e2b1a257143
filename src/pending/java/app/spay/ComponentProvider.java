/*
 * Assembles payment-flow objects on demand from eight stored providers, with a selector fixed at
 * construction choosing what get() builds. Selectors 0 to 4 give the payment and profile view
 * models, a session resetter, and the card selection navigator and view model. Selectors 5 and 6
 * give auth stores labelled Tokenize and MoneyAuth. Every constructor assigns all eight final
 * fields and the selector, and get() only reads them, so an instance never changes what it builds.
 * For selectors 0 to 4, each constructor's parameter order matches the argument order of the
 * object it builds, and selector 4 nests a selector-2 instance as its fourth provider.
 */
package app.spay;

import app.device.ProviderFactory;
import app.spay.DependencyFactory;
import dagger.internal.Provider;
import app.logging.AppUtils;
import app.options.PaymentOptionsRepository;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;

/**
 * Builds one of several objects, and providerSelector, fixed by the constructor used, chooses
 * which. The constructors store their arguments into the fields in different orders, so a field
 * name means nothing across selectors. get() casts each field according to the selector, so a
 * provider of the wrong type fails there with ClassCastException rather than at construction.
 */
public final class ComponentProvider implements DependencyFactory {
    /**
     * Three fields are typed as dagger.internal.Provider and five as javax.inject.Provider. get()
     * casts several of them back to the narrower provider type their constructor took, such as
     * SingletonProvider, ServiceFactory or ProviderFactory.
     */
    public final Provider firstDependency;
    public final javax.inject.Provider thirdDependency;
    public final Provider secondDependency;
    public final javax.inject.Provider fourthDependency;
    public final javax.inject.Provider fifthDependency;
    public final Provider sixthDependency;
    public final javax.inject.Provider seventhDependency;
    public final javax.inject.Provider eighthDependency;
    /**
     * Each of the seven constructors sets a different value from 0 to 6, and it is never
     * reassigned afterwards.
     */
    public final int providerSelector;

    /**
     * Selector 6, which the default branch of get() builds into a "MoneyAuth" store.
     * thirdDependency is read through its source field, not through get().
     */
    public ComponentProvider(Provider firstDependency, ProviderFactory thirdDependency, Provider secondDependency, Provider fourthDependency, Provider fifthDependency, InstanceProvider sixthDependency, Provider seventhDependency, Provider eighthDependency) {
        this.providerSelector = 6;
        this.firstDependency = firstDependency;
        // Kept as a ProviderFactory so the default branch can cast it back and read its source
        // field as the PaymentParameters.
        this.thirdDependency = thirdDependency;
        this.secondDependency = secondDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Selector 5, a "Tokenize" store. fourthDependency and fifthDependency are read through their
     * source fields as the payment and UI parameters.
     */
    public ComponentProvider(Provider firstDependency, Provider secondDependency, Provider thirdDependency, ProviderFactory fourthDependency, ProviderFactory fifthDependency, Provider sixthDependency, Provider seventhDependency, Provider eighthDependency) {
        this.providerSelector = 5;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.thirdDependency = thirdDependency;
        // Both ProviderFactory arguments are only read through source in get(), so this instance
        // never calls their own get().
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Selector 4, a CardSelectionViewModel. fourthDependency must be a ComponentProvider whose
     * get() returns a SessionResetter, which means one built with selector 2.
     */
    public ComponentProvider(SingletonProvider thirdDependency, Provider seventhDependency, ComponentProvider fourthDependency, Provider firstDependency, Provider secondDependency, Provider fifthDependency, Provider sixthDependency, Provider eighthDependency) {
        this.providerSelector = 4;
        this.thirdDependency = thirdDependency;
        this.seventhDependency = seventhDependency;
        // A ComponentProvider with another selector is still accepted here. get() then fails when
        // it casts that provider's result to SessionResetter.
        this.fourthDependency = fourthDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Selector 3, a CardSelectionNavigator. It takes four ScreenHandlers from the cached
     * providers, in the order fourth, fifth, sixth, eighth.
     */
    public ComponentProvider(SingletonProvider thirdDependency, Provider seventhDependency, Provider firstDependency, Provider secondDependency, CachedProvider fourthDependency, CachedProvider fifthDependency, CachedProvider sixthDependency, CachedProvider eighthDependency) {
        this.providerSelector = 3;
        this.thirdDependency = thirdDependency;
        this.seventhDependency = seventhDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        // All four cached providers yield ScreenHandler. Swapping two of them still compiles and
        // runs, but each handler then lands in a different navigator slot.
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * Selector 2, a SessionResetter. Every dependency except the fifth and sixth must yield
     * non-null, or get() throws.
     */
    public ComponentProvider(Provider seventhDependency, Provider firstDependency, Provider eighthDependency, Provider thirdDependency, Provider fourthDependency, Provider secondDependency, SingletonProvider fifthDependency, DeferredProvider sixthDependency) {
        this.providerSelector = 2;
        // get() fetches in exactly this parameter order and passes the values to SessionResetter
        // in the same order, so the first argument here becomes its first argument.
        this.seventhDependency = seventhDependency;
        this.firstDependency = firstDependency;
        this.eighthDependency = eighthDependency;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.secondDependency = secondDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
    }

    /**
     * Selector 1, a ProfileViewModel, with third and fourth given as SingletonProviders.
     */
    public ComponentProvider(SingletonProvider thirdDependency, Provider seventhDependency, Provider firstDependency, Provider secondDependency, Provider eighthDependency, SingletonProvider fourthDependency, Provider fifthDependency, Provider sixthDependency) {
        this.providerSelector = 1;
        this.thirdDependency = thirdDependency;
        this.seventhDependency = seventhDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.eighthDependency = eighthDependency;
        // This SingletonProvider supplies the ScreenHandler, which becomes the sixth
        // ProfileViewModel argument.
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        this.sixthDependency = sixthDependency;
    }

    /**
     * Selector 0, a PaymentViewModel. sixthDependency supplies a second OrderRepository, separate
     * from the one from thirdDependency.
     */
    public ComponentProvider(ServiceFactory thirdDependency, ServiceFactory fourthDependency, ServiceFactory fifthDependency, ProviderFactory2 sixthDependency, Provider seventhDependency, Provider firstDependency, Provider secondDependency, Provider eighthDependency) {
        this.providerSelector = 0;
        this.thirdDependency = thirdDependency;
        this.fourthDependency = fourthDependency;
        this.fifthDependency = fifthDependency;
        // Its value goes to the fourth PaymentViewModel argument, while thirdDependency's
        // OrderRepository goes to the first. Both have the same type, so swapping the two
        // providers would not fail.
        this.sixthDependency = sixthDependency;
        this.seventhDependency = seventhDependency;
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
        this.eighthDependency = eighthDependency;
    }

    /**
     * The result is returned as Object, so its type is known only from providerSelector.
     */
    @Override
    public final Object get() {
        // Each call asks every provider again, and the view-model branches return a fresh instance
        // every time.
        switch (this.providerSelector) {
            // Selectors 0, 1, 3 and 4 check nothing, so a null from any provider goes straight
            // into the constructor.
            case 0: 
                return new PaymentViewModel((OrderRepository) ((ServiceFactory) this.thirdDependency).get(), (SessionRepository) ((ServiceFactory) this.fourthDependency).get(), (BonusRepository) ((ServiceFactory) this.fifthDependency).get(), (OrderRepository) ((ProviderFactory2) this.sixthDependency).get(), (SPayContract) this.seventhDependency.get(), (SdkMarker) this.firstDependency.get(), (CardsRepository) this.secondDependency.get(), (PaymentTracker) this.eighthDependency.get());
            case 1: 
                return new ProfileViewModel((AppStateHolder) ((SingletonProvider) this.thirdDependency).get(), (SPayContract) this.seventhDependency.get(), (PaymentScope) this.firstDependency.get(), (SdkMarker) this.secondDependency.get(), (ViewFlags) this.eighthDependency.get(), (ScreenHandler) ((SingletonProvider) this.fourthDependency).get(), (SdkConfig) this.fifthDependency.get(), (SdkComponentHolder) this.sixthDependency.get());
            case 2: 
                // All eight values are fetched before any null check, so every provider is invoked
                // even when an earlier value turns out null.
                SPayContract contract = (SPayContract) this.seventhDependency.get();
                SdkMarker factoryMarker = (SdkMarker) this.firstDependency.get();
                FeatureSettings featureSettings = (FeatureSettings) this.eighthDependency.get();
                ViewFlags viewFlags = (ViewFlags) this.thirdDependency.get();
                SdkConfig sdkConfig = (SdkConfig) this.fourthDependency.get();
                AppTokenProvider appTokenProvider = (AppTokenProvider) this.secondDependency.get();
                AppStateHolder appStateHolder = (AppStateHolder) ((SingletonProvider) this.fifthDependency).get();
                SessionState sessionState = (SessionState) ((DeferredProvider) this.sixthDependency).get();
                // throw null raises NullPointerException. appStateHolder and sessionState are
                // passed on without a check.
                if (contract == null) {
                    // The checks follow fetch order up to appTokenProvider, and throw null carries
                    // no message, so only the stack trace shows which value was null. With both
                    // viewFlags and appTokenProvider null, the viewFlags check fires first.
                    throw null;
                }
                if (factoryMarker == null) {
                    throw null;
                }
                if (featureSettings == null) {
                    throw null;
                }
                if (viewFlags == null) {
                    throw null;
                }
                if (sdkConfig == null) {
                    throw null;
                }
                // This last check is inverted: a non-null token provider returns the resetter, and
                // a null one falls through to the throw after it.
                if (appTokenProvider != null) {
                    return new SessionResetter(contract, factoryMarker, featureSettings, viewFlags, sdkConfig, appTokenProvider, appStateHolder, sessionState);
                }
                throw null;
            // SpayHelper is created fresh on each call rather than taken from a provider.
            case 3: 
                return new CardSelectionNavigator((AppStateHolder) ((SingletonProvider) this.thirdDependency).get(), (SPayContract) this.seventhDependency.get(), (PaymentScope) this.firstDependency.get(), (SdkMarker) this.secondDependency.get(), (ScreenHandler) ((CachedProvider) this.fourthDependency).get(), (ScreenHandler) ((CachedProvider) this.fifthDependency).get(), (ScreenHandler) ((CachedProvider) this.sixthDependency).get(), (ScreenHandler) ((CachedProvider) this.eighthDependency).get(), new SpayHelper());
            // One build here invokes fifteen providers: its seven other providers plus the eight
            // inside the nested selector-2 instance.
            case 4: 
                // The fourth provider runs a full SessionResetter build on every call, including
                // its null checks.
                return new CardSelectionViewModel((AppStateHolder) ((SingletonProvider) this.thirdDependency).get(), (SPayContract) this.seventhDependency.get(), (SessionResetter) ((ComponentProvider) this.fourthDependency).get(), (PaymentScope) this.firstDependency.get(), (SdkMarker) this.secondDependency.get(), (CardsRepository) ((Provider) this.fifthDependency).get(), (SdkComponentHolder) this.sixthDependency.get(), (FeatureSettings) this.eighthDependency.get());
            case 5: 
                ru.evtatia.sdk.kassa.payments.tokenize.c_2 tokenizeInputModel = (ru.evtatia.sdk.kassa.payments.tokenize.c_2) this.firstDependency.get();
                ru.evtatia.sdk.kassa.payments.metrics.i_2 tokenizeMetricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.i_2) this.secondDependency.get();
                ru.evtatia.sdk.kassa.payments.metrics.b0_2 paymentOptionMetricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.b0_2) ((Provider) this.thirdDependency).get();
                // The source is read as it stands, and a null one fails the check below.
                PaymentParameters paymentParameters = (PaymentParameters) ((ProviderFactory) this.fourthDependency).source;
                UiParameters uiParameters = (UiParameters) ((ProviderFactory) this.fifthDependency).source;
                // sixthDependency is the dagger-typed field, so unlike its neighbours it needs no
                // cast before get().
                ru.evtatia.sdk.kassa.payments.secure.g_2 logger = (ru.evtatia.sdk.kassa.payments.secure.g_2) this.sixthDependency.get();
                ru.evtatia.sdk.kassa.payments.metrics.w_2 googlePayMetricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.w_2) ((Provider) this.seventhDependency).get();
                ru.evtatia.sdk.kassa.payments.metrics.q_2 gaReporter = (ru.evtatia.sdk.kassa.payments.metrics.q_2) ((Provider) this.eighthDependency).get();
                // Every one of the eight values is checked here, in the order they were fetched.
                if (tokenizeInputModel == null) {
                    throw null;
                }
                if (tokenizeMetricsReporter == null) {
                    throw null;
                }
                if (paymentOptionMetricsReporter == null) {
                    throw null;
                }
                if (paymentParameters == null) {
                    throw null;
                }
                if (uiParameters == null) {
                    throw null;
                }
                if (logger == null) {
                    throw null;
                }
                if (googlePayMetricsReporter == null) {
                    throw null;
                }
                if (gaReporter != null) {
                    // b_2 receives second, third, first, seventh, sixth, eighth, fourth and fifth,
                    // in that order, so its argument list cannot be read off the constructor. The
                    // ninth argument is 1 here and 2 in the MoneyAuth branch, and g_2 gets 5 here
                    // and 10 there.
                    return AppUtils.createAuthStore("Tokenize", new ru.evtatia.sdk.kassa.payments.metrics.g_2(5), new ru.evtatia.sdk.auth.router.account.b_2(tokenizeMetricsReporter, paymentOptionMetricsReporter, tokenizeInputModel, googlePayMetricsReporter, logger, gaReporter, paymentParameters, uiParameters, 1));
                } else {
                    throw null;
                }
            // Selector 6 is the only value set that is not matched above, but any unknown selector
            // would land here too.
            default:
                ru.evtatia.sdk.kassa.payments.metrics.i_2 mockConfigurationMetricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.i_2) this.firstDependency.get();
                // thirdDependency is the only field this branch reads through source, and the
                // other seven go through get().
                PaymentParameters paymentParameters2 = (PaymentParameters) ((ProviderFactory) this.thirdDependency).source;
                ru.evtatia.sdk.kassa.payments.tmx.a_2 tmxMetricsReporter = (ru.evtatia.sdk.kassa.payments.tmx.a_2) this.secondDependency.get();
                ru.evtatia.sdk.kassa.payments.payment.b_2 paymentMethodsRepository = (ru.evtatia.sdk.kassa.payments.payment.b_2) ((Provider) this.fourthDependency).get();
                ru.evtatia.sdk.kassa.payments.secure.g_2 logger2 = (ru.evtatia.sdk.kassa.payments.secure.g_2) ((Provider) this.fifthDependency).get();
                // This is the one value in this branch passed on without a null check.
                PaymentOptionsRepository paymentOptionsRepository = (PaymentOptionsRepository) ((InstanceProvider) this.sixthDependency).get();
                ru.evtatia.sdk.kassa.payments.userAuth.g_2 passportRepository = (ru.evtatia.sdk.kassa.payments.userAuth.g_2) ((Provider) this.seventhDependency).get();
                ru.evtatia.sdk.kassa.payments.payment.c_2 tokensRepository = (ru.evtatia.sdk.kassa.payments.payment.c_2) ((Provider) this.eighthDependency).get();
                // Seven checks run in fetch order and skip only paymentOptionsRepository, so a
                // null options repository reaches b_2 as its fifth argument.
                if (mockConfigurationMetricsReporter == null) {
                    throw null;
                }
                if (paymentParameters2 == null) {
                    throw null;
                }
                if (tmxMetricsReporter == null) {
                    throw null;
                }
                if (paymentMethodsRepository == null) {
                    throw null;
                }
                if (logger2 == null) {
                    throw null;
                }
                if (passportRepository == null) {
                    throw null;
                }
                if (tokensRepository == null) {
                    throw null;
                }
                // Here b_2 receives first, second, fourth, fifth, sixth, seventh, third and
                // eighth. The PaymentParameters from source therefore land in the seventh slot,
                // the same slot they hold in the Tokenize call.
                return AppUtils.createAuthStore("MoneyAuth", new ru.evtatia.sdk.kassa.payments.metrics.g_2(10), new ru.evtatia.sdk.auth.router.account.b_2(mockConfigurationMetricsReporter, tmxMetricsReporter, paymentMethodsRepository, logger2, paymentOptionsRepository, passportRepository, paymentParameters2, tokensRepository, 2));
        }
    }
}
