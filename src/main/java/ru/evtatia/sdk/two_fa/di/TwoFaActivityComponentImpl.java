/*
 * Wires the two-factor graph lazily: nothing is made until an interactor is asked for. The first
 * request builds one chain from the module, config and context fields and keeps it. The chain runs
 * from config to interceptor to client to API to repository. Every getter then builds its
 * interactor through its TwoFaModule factory on top of that one repository provider.
 */
package ru.evtatia.sdk.two_fa.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import ru.evtatia.sdk.two_fa.Config;
import ru.evtatia.sdk.two_fa.emailConfirm.impl.EmailConfirmInteractor;
import ru.evtatia.sdk.two_fa.entryPoint.impl.EntryPointInteractor;
import ru.evtatia.sdk.two_fa.phoneCall.impl.PhoneCallInteractor;
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepository;
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractor;

/**
 * The two-factor graph as TwoFaComponentBuilder fills it (module, config and context set after it is
 * made): config, then the interceptor, HTTP client, API and repository, made once for the component
 * (on first use) through the TwoFaModule_* factories; each interactor over that repository.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class TwoFaActivityComponentImpl implements TwoFaActivityComponent {
    // These fields are public and unset at construction. All three must be filled before any
    // getter runs, because repository() reads them only once and later changes are not seen.
    public TwoFaModule module;
    public Config config;
    public Context context;
    // Held as a raw Provider; it is null until the first getter, then the same provider for the
    // component's life.
    private Provider repository;

    // Synchronized so that two threads asking for interactors at once cannot build two chains.
    // Each DoubleCheck provider yields one instance on its first get, so the interceptor, client,
    // API and repository are each made once per component.
    private synchronized Provider repository() {
        if (repository == null) {
            Provider configProvider = InstanceFactory.create(config);
            Provider contextProvider = InstanceFactory.create(context);
            Provider interceptor = DoubleCheck.provider(TwoFaModule_ProvideAuthorizationInterceptorFactory.create(module, configProvider));
            Provider client = DoubleCheck.provider(TwoFaModule_ProvideHttpClientFactory.create(module, contextProvider, configProvider, interceptor));
            Provider api = DoubleCheck.provider(TwoFaModule_ProvideTwoFaApiFactory.create(module, configProvider, client));
            repository = DoubleCheck.provider(TwoFaModule_ProvideAuthenticatorRepositoryFactory.create(module, api));
        }
        return repository;
    }

    @Override
    public EntryPointInteractor getEntryPointInteractor() {
        // The component does not keep the interactor it returns; each call goes through a factory
        // created for that call. Only the repository provider underneath is shared.
        return TwoFaModule_ProvideEntryPointInteractorFactory.create(module, repository()).get();
    }

    @Override
    public SmsConfirmInteractor getSmsConfirmInteractor() {
        return TwoFaModule_ProvideSmsConfirmInteractorFactory.create(module, repository()).get();
    }

    @Override
    public PhoneCallInteractor getPhoneCallInteractor() {
        return TwoFaModule_ProvidePhoneCallInteractorFactory.create(module, repository()).get();
    }

    @Override
    public EmailConfirmInteractor getEmailConfirmInteractor() {
        return TwoFaModule_ProvideEmailConfirmInteractorFactory.create(module, repository()).get();
    }
}
