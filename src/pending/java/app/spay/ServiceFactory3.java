/*
 * Dagger factory that serves many bindings from one class: the int type chosen at construction
 * picks a branch in get, and each branch pulls one input from the delegate provider, null-checks
 * it and builds or returns the bound object. Types 0 and 9 assemble networking, an OkHttpClient
 * from a builder and then a Retrofit instance over a client. Most other types wrap the input in a
 * single constructor call, types 23 and 24 return the input itself, and any type outside 0 to 25
 * reaches the default branch.
 */
package app.spay;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import delegate.ConfigLoader;
import dagger.internal.Factory;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.viewbinding.ViewBindings;

import io.appmetrica.analytics.IReporter;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.auth.transferData.TransferDataRepository;

public final class ServiceFactory3 implements Factory {
    /**
     * Fixed at construction; it must be paired with a provider of the class its branch casts to,
     * or get throws ClassCastException.
     */
    public final int type;
    /**
     * No caching happens here: every get asks this provider again and, except for types 23 and 24,
     * constructs a new object.
     */
    public final Provider delegate;

    public ServiceFactory3(Provider provider2, int type) {
        this.type = type;
        this.delegate = provider2;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                OkHttpClient.Builder builder = (OkHttpClient.Builder) this.delegate.get();
                // getClass() only throws NullPointerException on a null input; every branch below
                // uses the same guard.
                builder.getClass();
                OkHttpClient okHttpClient = builder.build();
                // As a side effect, every get also hands the new client to ViewBindings.setClient
                // before returning it.
                ViewBindings.setClient(okHttpClient);
                return okHttpClient;
            case 1:
                CardSelectionRouter activityHolder = (CardSelectionRouter) this.delegate.get();
                activityHolder.getClass();
                // Types 1 and 5 both take a CardSelectionRouter but build different wrappers,
                // ViewRefState here and RouterHandler in type 5.
                return new ViewRefState(activityHolder);
            case 2:
                PreferencesStore preferencesStore = (PreferencesStore) this.delegate.get();
                preferencesStore.getClass();
                return new SpayKeyProvider(preferencesStore);
            case 3:
                ClientContextHolder clientContextHolder = (ClientContextHolder) this.delegate.get();
                clientContextHolder.getClass();
                return new Composer(clientContextHolder);
            case 4:
                SdkComponentHolder sdkComponentHolder = (SdkComponentHolder) this.delegate.get();
                sdkComponentHolder.getClass();
                return new ModuleConfig(sdkComponentHolder);
            case 5:
                CardSelectionRouter activityHolder2 = (CardSelectionRouter) this.delegate.get();
                activityHolder2.getClass();
                return new RouterHandler(activityHolder2);
            case 6:
                ScreenshotFileObserver screenshotFileObserver = (ScreenshotFileObserver) this.delegate.get();
                // A new SpayHelper is created on each call, before the null check on the session
                // object.
                SpayHelper spayHelper = new SpayHelper();
                screenshotFileObserver.getClass();
                return new SessionCookieInterceptor(screenshotFileObserver, spayHelper);
            case 7:
                ClientContext clientContext = (ClientContext) this.delegate.get();
                clientContext.getClass();
                // This builds the ClientContextHolder that type 3 consumes to build a Composer.
                return new ClientContextHolder(clientContext);
            case 8:
                RequestSource requestSource = (RequestSource) this.delegate.get();
                requestSource.getClass();
                return new RequestRelay(requestSource);
            case 9:
                OkHttpClient okHttpClient2 = (OkHttpClient) this.delegate.get();
                okHttpClient2.getClass();
                Retrofit.Builder apiBuilder = new Retrofit.Builder();
                // Read from PaymentUtils on each get; Retrofit rejects a base URL whose path does
                // not end in a slash.
                apiBuilder.baseUrl(PaymentUtils.getBaseUrl());
                apiBuilder.client(okHttpClient2);
                // A Gson with default settings, new on each call, backs the JSON converter.
                com.google.gson.Gson gson = new com.google.gson.Gson();
                GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                apiBuilder.addConverterFactory(converterFactory);
                return apiBuilder.build();
            case 10:
                CoroutineScope coroutineScope = (CoroutineScope) this.delegate.get();
                coroutineScope.getClass();
                // The CheckoutStore is bound to whichever coroutine scope the provider supplies.
                return new CheckoutStore(coroutineScope);
            case 11:
                ru.evtatia.sdk.kassa.payments.logout.a_2 logoutSource = (ru.evtatia.sdk.kassa.payments.logout.a_2) this.delegate.get();
                logoutSource.getClass();
                return new ru.evtatia.sdk.kassa.payments.logout.b_2(logoutSource);
            case 12:
                ru.evtatia.sdk.kassa.payments.api.d_2 paymentDetailsApi = (ru.evtatia.sdk.kassa.payments.api.d_2) this.delegate.get();
                paymentDetailsApi.getClass();
                // This type's output is the input class that type 13 casts to and wraps.
                return new ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.e_2(paymentDetailsApi);
            case 13:
                ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.e_2 sbpConfirmationRepository = (ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.e_2) this.delegate.get();
                sbpConfirmationRepository.getClass();
                return new ru.evtatia.sdk.kassa.payments.confirmation.sbp.impl.h_2(sbpConfirmationRepository);
            case 14:
                ru.evtatia.sdk.kassa.payments.confirmation.sberpay.f_2 sberpayDependencies = (ru.evtatia.sdk.kassa.payments.confirmation.sberpay.f_2) this.delegate.get();
                sberpayDependencies.getClass();
                return new ru.evtatia.sdk.kassa.payments.confirmation.sberpay.e_2(sberpayDependencies);
            case 15:
                ru.evtatia.sdk.kassa.payments.api.d_2 paymentDetailsApi2 = (ru.evtatia.sdk.kassa.payments.api.d_2) this.delegate.get();
                paymentDetailsApi2.getClass();
                return new ru.evtatia.sdk.kassa.payments.confirmation.sberpay.i_2(paymentDetailsApi2);
            case 16:
                ru.evtatia.sdk.kassa.payments.config.c_2 configProvider = (ru.evtatia.sdk.kassa.payments.config.c_2) this.delegate.get();
                configProvider.getClass();
                return new ConfigLoader(configProvider);
            case 17:
                IReporter iReporter = (IReporter) this.delegate.get();
                iReporter.getClass();
                // Builds its own t_2 inside v_2 instead of reusing the object that type 18
                // produces.
                return new ru.evtatia.sdk.kassa.payments.metrics.v_2(new ru.evtatia.sdk.kassa.payments.metrics.t_2(iReporter));
            case 18:
                IReporter iReporter2 = (IReporter) this.delegate.get();
                iReporter2.getClass();
                return new ru.evtatia.sdk.kassa.payments.metrics.t_2(iReporter2);
            case 19:
                IReporter iReporter3 = (IReporter) this.delegate.get();
                iReporter3.getClass();
                return new ru.evtatia.sdk.kassa.payments.metrics.u_2(iReporter3);
            case 20:
                IReporter iReporter4 = (IReporter) this.delegate.get();
                iReporter4.getClass();
                // Nests an x_2 built from the reporter inside a logging a_2.
                return new ru.evtatia.sdk.kassa.payments.logging.a_2(new ru.evtatia.sdk.kassa.payments.metrics.x_2(iReporter4));
            case 21:
                IReporter iReporter5 = (IReporter) this.delegate.get();
                iReporter5.getClass();
                return new ru.evtatia.sdk.kassa.payments.metrics.y_2(iReporter5);
            case 22:
                ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.a_2 bankListLoader = (ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.a_2) this.delegate.get();
                bankListLoader.getClass();
                return new ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.k_2(bankListLoader);
            case 23:
                ru.evtatia.sdk.kassa.payments.payment.d_2 paymentRepository = (ru.evtatia.sdk.kassa.payments.payment.d_2) this.delegate.get();
                paymentRepository.getClass();
                // Types 23 and 24 apply no wrapper and bind the provided object itself after the
                // null check.
                return paymentRepository;
            case 24:
                ru.evtatia.sdk.kassa.payments.payment.d_2 paymentRepository2 = (ru.evtatia.sdk.kassa.payments.payment.d_2) this.delegate.get();
                paymentRepository2.getClass();
                return paymentRepository2;
            case 25:
                ru.evtatia.sdk.kassa.payments.paymentAuth.a_2 paymentAuthDependencies = (ru.evtatia.sdk.kassa.payments.paymentAuth.a_2) this.delegate.get();
                paymentAuthDependencies.getClass();
                return new ru.evtatia.sdk.kassa.payments.paymentAuth.f0_2(paymentAuthDependencies);
            default:
                // Reached for type 26 and for any other value, including negatives.
                TransferDataRepository transferDataRepository = (TransferDataRepository) this.delegate.get();
                transferDataRepository.getClass();
                return new ru.evtatia.sdk.kassa.payments.userAuth.g_2(transferDataRepository);
        }
    }

    /**
     * Sets the same two fields as the two-argument constructor.
     */
    public ServiceFactory3(Object obj, Provider provider2, int type) {
        this.type = type;
        this.delegate = provider2;
    }
}
