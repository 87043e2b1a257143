/*
 * Dagger factory that builds one of seven kinds of dependency from two injected providers, chosen
 * by kind. Each get call reads both providers and constructs a new object, casting each provider
 * and its result to the types that kind expects, so providers wired to the wrong kind throw
 * ClassCastException when get runs.
 */
package app.spay;

import android.content.Context;

import factories.ProviderFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import okhttp3.logging.HttpLoggingInterceptor;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import app.ui.util.StringResolver;

public final class DependencyProvider implements Factory {
    /**
     * 0 to 5 pick the matching case; any other value builds k_2 from a Context and payment
     * parameters.
     */
    public final int kind;
    public final javax.inject.Provider providerC;
    public final javax.inject.Provider providerB;

    /**
     * Fixes kind 3: providerFactory supplies the ConfigProvider and provider2 the CheckoutStore.
     */
    public DependencyProvider(ProviderFactory providerFactory, Provider provider2) {
        this.kind = 3;
        this.providerC = providerFactory;
        this.providerB = provider2;
    }

    /**
     * The first provider goes to providerB and the second to providerC.
     */
    public DependencyProvider(javax.inject.Provider provider, javax.inject.Provider provider2, int kind) {
        this.kind = kind;
        this.providerB = provider;
        this.providerC = provider2;
    }

    @Override // inject.InstanceFactory
    public final Object get() {
        switch (this.kind) {
            case 0:
                ViewFlags storeManager = (ViewFlags) this.providerB.get();
                BaseViewModelScope allPaymentMethodsErrorReducer = (BaseViewModelScope) ((AppStateHolder) this.providerC).get();
                return new BiometricAuthenticator(storeManager, allPaymentMethodsErrorReducer);
            case 1:
                StringResolver resourceManager = (StringResolver) ((ContextProvider) this.providerB).get();
                DataFetcher dataFetcher = (DataFetcher) ((DataFetcherProvider) this.providerC).get();
                return new SdkConfigFetcher(resourceManager, dataFetcher);
            case 2:
                HttpLoggingInterceptor httpLoggingInterceptor = (HttpLoggingInterceptor) ((ComponentProvider2) this.providerB).get();
                SdkComponentHolder sdkComponentHolder = (SdkComponentHolder) ((ComponentProvider2) this.providerC).get();
                return new HttpClientFactory(httpLoggingInterceptor, sdkComponentHolder);
            case 3:
                ConfigProvider configProvider = (ConfigProvider) ((ProviderFactory) this.providerC).get();
                CheckoutStore checkoutStore = (CheckoutStore) this.providerB.get();
                // These getClass() calls throw NullPointerException when a provider returned null,
                // before anything is constructed.
                checkoutStore.getClass();
                return new CheckoutConfigHolder(configProvider, checkoutStore);
            case 4:
                PreferencesStore preferencesStore = (PreferencesStore) ((Provider) this.providerB).get();
                BaseViewModelScope listOfCardsErrorReducer = (BaseViewModelScope) ((AppStateHolder) this.providerC).get();
                preferencesStore.getClass();
                return new ListOfCardsErrorHandler(preferencesStore, listOfCardsErrorReducer);
            case 5:
                HttpClientFactory httpClient = (HttpClientFactory) ((Provider) this.providerB).get();
                ScreenshotFileObserver screenshotFileObserver = (ScreenshotFileObserver) ((ComponentProvider2) this.providerC).get();
                httpClient.getClass();
                return new ClientContext(httpClient, screenshotFileObserver);
            default:
                Context context = (Context) ((Factory) this.providerB).get();
                // Reads the factory's source field directly instead of calling get(), so the
                // stored PaymentParameters are used.
                PaymentParameters paymentParameters = (PaymentParameters) ((ProviderFactory) this.providerC).source;
                context.getClass();
                paymentParameters.getClass();
                return new ru.evtatia.sdk.kassa.payments.di.module.k_2(context, paymentParameters);
        }
    }
}
