/*
 * Dagger factory that merges six object builders in one class. The constructor used fixes
 * selector, and get switches on it to pull dependencies from the providers and build the matching
 * object: LoadProfileWorker, CardsListViewModel, BnplPresenter, or objects from the SDK's
 * tokenize, contract and paymentOptionList packages. Every constructor fills the same six slots,
 * but which dependency sits in which slot differs per constructor. get reads the slots back with
 * the same per-selector mapping, so a constructor and its get branch must change together.
 */
package app.spay;

import android.content.Context;

import app.data.PreferenceHelper;
import app.device.ProviderFactory;

import ru.evtatia.sdk.auth.api.account.AccountRepository;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.MockConfiguration;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.yooprofiler.YooProfiler;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory implements Factory {
    // Chooses which of the merged factories this instance acts as; set by each constructor.
    public final int selector;
    public final Provider primaryDependencies;
    public final Provider secondaryDependencies;
    public final Provider thirdDependencies;
    public final Provider fourthDependencies;
    /**
     * get() casts these two back to Provider or Factory in several cases. Arguments for these slots
     * must be of that type, or the cast throws ClassCastException.
     */
    public final javax.inject.Provider fifthDependencies;
    public final javax.inject.Provider sixthDependencies;

    /**
     * Selector 1: the AppStateHolder goes in the primary slot and the ComponentProvider in the
     * secondary slot, because get casts those two slots back to exactly these types.
     */
    public ComponentFactory(AppStateHolder primaryDependencies, Provider fifthDependencies, ComponentProvider secondaryDependencies, Provider thirdDependencies, Provider fourthDependencies, Provider sixthDependencies) {
        this.selector = 1;
        this.primaryDependencies = primaryDependencies;
        this.fifthDependencies = fifthDependencies;
        this.secondaryDependencies = secondaryDependencies;
        this.thirdDependencies = thirdDependencies;
        this.fourthDependencies = fourthDependencies;
        this.sixthDependencies = sixthDependencies;
    }

    /**
     * Selector 5, the default branch of get: primary must be a Factory that yields a Context,
     * secondary's source must be the PaymentParameters, and fifth must be a Factory that yields
     * TestParameters.
     */
    public ComponentFactory(PreferenceHelper preferenceHelper, ProviderFactory primaryDependencies, ProviderFactory secondaryDependencies, ProviderFactory fifthDependencies, Provider thirdDependencies, Provider fourthDependencies, Provider sixthDependencies) {
        this.selector = 5;
        this.primaryDependencies = primaryDependencies;
        this.secondaryDependencies = secondaryDependencies;
        this.fifthDependencies = fifthDependencies;
        this.thirdDependencies = thirdDependencies;
        this.fourthDependencies = fourthDependencies;
        this.sixthDependencies = sixthDependencies;
    }

    /**
     * Selector 3: primary is read as a Factory for TestParameters and secondary's source as
     * PaymentParameters, while fifth and sixth are cast back to the dagger Provider.
     */
    public ComponentFactory(ProviderFactory primaryDependencies, ProviderFactory secondaryDependencies, Provider thirdDependencies, Provider fourthDependencies, Provider fifthDependencies, Provider sixthDependencies) {
        this.selector = 3;
        this.primaryDependencies = primaryDependencies;
        this.secondaryDependencies = secondaryDependencies;
        this.thirdDependencies = thirdDependencies;
        this.fifthDependencies = fifthDependencies;
        this.sixthDependencies = sixthDependencies;
        this.fourthDependencies = fourthDependencies;
    }

    /**
     * Selector 4: parameter names don't match the fields they fill; the arguments in positions 1,
     * 2 and 5 go to the third, fourth and fifth slots, and get reads by field, so the first
     * argument must supply the repository that case 4 takes from third.
     */
    public ComponentFactory(Provider fourthDependencies, Provider fifthDependencies, Provider primaryDependencies, Provider secondaryDependencies, Provider thirdDependencies, ProviderFactory sixthDependencies) {
        this.selector = 4;
        this.thirdDependencies = fourthDependencies;
        this.fourthDependencies = fifthDependencies;
        this.primaryDependencies = primaryDependencies;
        this.secondaryDependencies = secondaryDependencies;
        this.fifthDependencies = thirdDependencies;
        this.sixthDependencies = sixthDependencies;
    }

    /**
     * Selector 2: like selector 1, except that secondary takes a TripleServiceFactory and the
     * third and fourth slots trade roles, so third yields the SdkMarker and fourth the router.
     */
    public ComponentFactory(AppStateHolder primaryDependencies, Provider fifthDependencies, Provider thirdDependencies, Provider fourthDependencies, Provider sixthDependencies, TripleServiceFactory secondaryDependencies) {
        this.selector = 2;
        this.primaryDependencies = primaryDependencies;
        this.fifthDependencies = fifthDependencies;
        this.thirdDependencies = thirdDependencies;
        this.fourthDependencies = fourthDependencies;
        this.sixthDependencies = sixthDependencies;
        this.secondaryDependencies = secondaryDependencies;
    }

    /**
     * Selector 0: get casts primary and secondary back to DependencyFactory and
     * CompositeProviderFactory; the fourth slot, passed last, yields the SdkComponentHolder.
     */
    public ComponentFactory(DependencyFactory primaryDependencies, CompositeProviderFactory secondaryDependencies, Provider thirdDependencies, Provider fifthDependencies, Provider sixthDependencies, Provider fourthDependencies) {
        this.selector = 0;
        this.primaryDependencies = primaryDependencies;
        this.secondaryDependencies = secondaryDependencies;
        this.thirdDependencies = thirdDependencies;
        this.fifthDependencies = fifthDependencies;
        this.sixthDependencies = sixthDependencies;
        this.fourthDependencies = fourthDependencies;
    }

    @Override
    public final Object get() {
        // Any selector outside 0 to 4 falls through to the default branch, the one the selector-5
        // constructor picks.
        switch (selector) {
            case 0: {
                StorageHolder storage = (StorageHolder) ((DependencyFactory) primaryDependencies).get();
                ConfigHolder config = (ConfigHolder) ((CompositeProviderFactory) secondaryDependencies).get();
                CardSelectionRouter router = (CardSelectionRouter) thirdDependencies.get();
                CheckoutStore checkout = (CheckoutStore) fifthDependencies.get();
                FeatureSettings features = (FeatureSettings) sixthDependencies.get();
                SdkComponentHolder holder = (SdkComponentHolder) fourthDependencies.get();
                // These getClass calls act as null checks: a null router, checkout, features or
                // holder throws NullPointerException here, before the worker is built.
                router.getClass();
                checkout.getClass();
                features.getClass();
                holder.getClass();
                return new LoadProfileWorker(storage, config, router, checkout, features, holder);
            }
            case 1: {
                BaseViewModelScope scope = (BaseViewModelScope) ((AppStateHolder) primaryDependencies).get();
                CheckoutStore checkout = (CheckoutStore) fifthDependencies.get();
                SessionResetter sessionResetter = (SessionResetter) ((ComponentProvider) secondaryDependencies).get();
                CardSelectionRouter router = (CardSelectionRouter) thirdDependencies.get();
                SdkMarker actions = (SdkMarker) fourthDependencies.get();
                CardsRepository cardsRepository = (CardsRepository) sixthDependencies.get();
                return new CardsListViewModel(scope, checkout, sessionResetter, router, actions, cardsRepository);
            }
            case 2: {
                BaseViewModelScope scope = (BaseViewModelScope) ((AppStateHolder) primaryDependencies).get();
                CheckoutStore checkout = (CheckoutStore) fifthDependencies.get();
                SdkMarker actions = (SdkMarker) thirdDependencies.get();
                CardSelectionRouter router = (CardSelectionRouter) fourthDependencies.get();
                FeatureSettings features = (FeatureSettings) sixthDependencies.get();
                PageTitleFetcher fetcher = (PageTitleFetcher) ((TripleServiceFactory) secondaryDependencies).get();
                return new BnplPresenter(scope, checkout, actions, router, features, fetcher);
            }
            case 3: {
                TestParameters testParameters = (TestParameters) ((Factory) primaryDependencies).get();
                // PaymentParameters is read from the ProviderFactory's source field rather than
                // through get, so this slot must hold a ProviderFactory.
                PaymentParameters params = (PaymentParameters) ((ProviderFactory) secondaryDependencies).source;
                YooProfiler profiler = (YooProfiler) thirdDependencies.get();
                ru.evtatia.sdk.kassa.payments.api.d_2 detailsApi = (ru.evtatia.sdk.kassa.payments.api.d_2) fourthDependencies.get();
                ru.evtatia.sdk.kassa.payments.paymentAuth.p1_2 authenticator = (ru.evtatia.sdk.kassa.payments.paymentAuth.p1_2) ((Provider) fifthDependencies).get();
                ru.evtatia.sdk.kassa.payments.tmx.a_2 tmxSession = (ru.evtatia.sdk.kassa.payments.tmx.a_2) ((Provider) sixthDependencies).get();
                testParameters.getClass();
                params.getClass();
                profiler.getClass();
                detailsApi.getClass();
                authenticator.getClass();
                tmxSession.getClass();
                // Example: a mock configuration with completeWithError true gives h_2(true), and
                // the fetched collaborators go unused; a null mock configuration gives d_2, built
                // from the four fetched values and the customer id.
                MockConfiguration mockConfiguration = testParameters.getMockConfiguration();
                Object result;
                if (mockConfiguration != null) {
                    boolean completeWithError = mockConfiguration.getCompleteWithError();
                    result = new ru.evtatia.sdk.kassa.payments.payment.tokenize.h_2(completeWithError);
                } else {
                    String customerId = params.getCustomerId();
                    result = new ru.evtatia.sdk.kassa.payments.payment.tokenize.d_2(tmxSession, profiler, detailsApi, customerId, authenticator);
                }
                return result;
            }
            case 4: {
                ru.evtatia.sdk.kassa.payments.payment.c_2 paymentRepository = (ru.evtatia.sdk.kassa.payments.payment.c_2) thirdDependencies.get();
                ru.evtatia.sdk.kassa.payments.payment.a_2 mapper = (ru.evtatia.sdk.kassa.payments.payment.a_2) fourthDependencies.get();
                // Here primary is called through get directly, without the Factory cast of cases 3
                // and 5, so any Provider fits this slot.
                AccountRepository repository = (AccountRepository) primaryDependencies.get();
                ru.evtatia.sdk.kassa.payments.secure.g_2 secureStore = (ru.evtatia.sdk.kassa.payments.secure.g_2) secondaryDependencies.get();
                ru.evtatia.sdk.kassa.payments.paymentOptionList.l0_2 optionsRepository = (ru.evtatia.sdk.kassa.payments.paymentOptionList.l0_2) ((Provider) fifthDependencies).get();
                PaymentParameters params = (PaymentParameters) ((ProviderFactory) sixthDependencies).source;
                paymentRepository.getClass();
                mapper.getClass();
                repository.getClass();
                secureStore.getClass();
                optionsRepository.getClass();
                params.getClass();
                return new ru.evtatia.sdk.kassa.payments.contract.d1_2(paymentRepository, mapper, repository, secureStore, optionsRepository, params);
            }
            default: {
                Context context = (Context) ((Factory) primaryDependencies).get();
                PaymentParameters params = (PaymentParameters) ((ProviderFactory) secondaryDependencies).source;
                TestParameters testParameters = (TestParameters) ((Factory) fifthDependencies).get();
                ru.evtatia.sdk.kassa.payments.metrics.t_2 metrics = (ru.evtatia.sdk.kassa.payments.metrics.t_2) thirdDependencies.get();
                ru.evtatia.sdk.kassa.payments.config.c_2 configProvider = (ru.evtatia.sdk.kassa.payments.config.c_2) fourthDependencies.get();
                ru.evtatia.sdk.kassa.payments.api.d_2 detailsApi = (ru.evtatia.sdk.kassa.payments.api.d_2) ((Provider) sixthDependencies).get();
                context.getClass();
                params.getClass();
                testParameters.getClass();
                metrics.getClass();
                configProvider.getClass();
                detailsApi.getClass();
                Object result;
                // With a mock configuration, the result is built from its linked-card count, its
                // service fee and the customer id. Without one, an e0_2 is built from the gateway
                // id, the save-payment-method setting and the customer id, and then wrapped with
                // the context and metrics in t0_2.
                if (testParameters.getMockConfiguration() != null) {
                    int linkedCardsCount = testParameters.getMockConfiguration().getLinkedCardsCount();
                    Amount serviceFee = testParameters.getMockConfiguration().getServiceFee();
                    ru.evtatia.sdk.kassa.payments.model.t0_2 serviceFeeModel = new ru.evtatia.sdk.kassa.payments.model.t0_2(serviceFee);
                    String customerId = params.getCustomerId();
                    result = new ru.evtatia.sdk.kassa.payments.paymentOptionList.y0_2(linkedCardsCount, serviceFeeModel, customerId);
                } else {
                    String gatewayId = params.getGatewayId();
                    SavePaymentMethod savePaymentMethod = params.getSavePaymentMethod();
                    String customerId = params.getCustomerId();
                    ru.evtatia.sdk.kassa.payments.paymentOptionList.e0_2 loader = new ru.evtatia.sdk.kassa.payments.paymentOptionList.e0_2(detailsApi, configProvider, gatewayId, savePaymentMethod, customerId, context);
                    result = new ru.evtatia.sdk.kassa.payments.paymentOptionList.t0_2(context, loader, metrics);
                }
                return result;
            }
        }
    }
}
