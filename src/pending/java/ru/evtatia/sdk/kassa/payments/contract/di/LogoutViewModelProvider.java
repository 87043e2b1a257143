/*
 * Builds a LogoutViewModel on demand from twelve injected providers. The constructor only stores
 * the providers. Each get call resolves all of them, null-checks every result, and then assembles
 * the view model with two helper objects: one combining the checkout repository, secure storage,
 * security manager and card storage, and an ActionDispatcher combining payment parameters, context
 * and HTTP client. Nothing is cached, so every get call yields a new view model built from
 * whatever the providers return at that moment.
 */
package ru.evtatia.sdk.kassa.payments.contract.di;

import android.content.Context;

import app.actions.ActionDispatcher;
import app.device.ProviderFactory;

import javax.inject.Provider;
import javax.inject.Provider;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.http.HttpClient;
import ru.evtatia.sdk.kassa.payments.logout.LogoutViewModel;
import ru.evtatia.sdk.kassa.payments.payment.PaymentApi;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository;
import ru.evtatia.sdk.kassa.payments.paymentAuth.AuthRepository;
import ru.evtatia.sdk.kassa.payments.secure.CardStorage;
import ru.evtatia.sdk.kassa.payments.secure.CheckoutRepository;
import ru.evtatia.sdk.kassa.payments.secure.SecureRepository;
import ru.evtatia.sdk.kassa.payments.secure.SecureStorage;
import ru.evtatia.sdk.kassa.payments.secure.SecurityManager;
import ru.evtatia.sdk.kassa.payments.tmx.TmxSession;

public final class LogoutViewModelProvider implements Provider {
    /**
     * Typed as Provider but filled from a ProviderFactory, so it is resolved through get like the
     * others.
     */
    public final Provider contextProvider;
    public final Provider httpClientProvider;
    public final Provider paymentProvider;
    public final Provider secureProvider;
    public final Provider authProvider;
    public final Provider tmxProvider;
    /**
     * Kept as ProviderFactory because get reads its source field directly instead of calling get.
     */
    public final ProviderFactory paymentParametersProvider;
    public final Provider checkoutProvider;
    public final Provider securityProvider;
    public final Provider secureStoreProvider;
    public final Provider cardProvider;
    public final Provider paymentRepositoryProvider;

    /**
     * Argument order matters: contextProvider and paymentParametersProvider must be
     * ProviderFactory, the rest plain Provider.
     */
    public LogoutViewModelProvider(ProviderFactory contextProvider, Provider httpClientProvider, Provider paymentProvider, Provider secureProvider, Provider authProvider, Provider tmxProvider, ProviderFactory paymentParametersProvider, Provider checkoutProvider, Provider securityProvider, Provider secureStoreProvider, Provider cardProvider, Provider paymentRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.paymentProvider = paymentProvider;
        this.secureProvider = secureProvider;
        this.authProvider = authProvider;
        this.tmxProvider = tmxProvider;
        this.paymentParametersProvider = paymentParametersProvider;
        this.checkoutProvider = checkoutProvider;
        this.securityProvider = securityProvider;
        this.secureStoreProvider = secureStoreProvider;
        this.cardProvider = cardProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
    }

    /**
     * Providers are resolved in field order, before any null check, so a provider that throws
     * stops construction before later providers are called.
     */
    @Override
    public final Object get() {
        Context context = (Context) this.contextProvider.get();
        HttpClient httpClient = (HttpClient) this.httpClientProvider.get();
        PaymentApi paymentApi = (PaymentApi) this.paymentProvider.get();
        SecureRepository secureRepository = (SecureRepository) this.secureProvider.get();
        AuthRepository authRepository = (AuthRepository) this.authProvider.get();
        TmxSession tmxSession = (TmxSession) this.tmxProvider.get();
        // The value is cast to PaymentParameters, so a source of another type throws
        // ClassCastException.
        PaymentParameters paymentParameters = (PaymentParameters) this.paymentParametersProvider.source;
        CheckoutRepository checkoutRepository = (CheckoutRepository) this.checkoutProvider.get();
        SecurityManager securityManager = (SecurityManager) this.securityProvider.get();
        SecureStorage secureStorage = (SecureStorage) this.secureStoreProvider.get();
        CardStorage cardStorage = (CardStorage) this.cardProvider.get();
        PaymentRepository paymentRepository = (PaymentRepository) this.paymentRepositoryProvider.get();
        // Each getClass call throws NullPointerException if its value is null, so the view model
        // is never built with a null dependency.
        context.getClass();
        httpClient.getClass();
        paymentApi.getClass();
        secureRepository.getClass();
        authRepository.getClass();
        tmxSession.getClass();
        paymentParameters.getClass();
        checkoutRepository.getClass();
        securityManager.getClass();
        secureStorage.getClass();
        cardStorage.getClass();
        paymentRepository.getClass();
        // the trailing ints select the variant of the shared helper classes
        return new LogoutViewModel(paymentApi, secureRepository, authRepository, paymentRepository, tmxSession,
                new androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.d_2(checkoutRepository,
                secureStorage, securityManager, cardStorage, 3), new ActionDispatcher(paymentParameters, context, httpClient, 21));
    }
}
