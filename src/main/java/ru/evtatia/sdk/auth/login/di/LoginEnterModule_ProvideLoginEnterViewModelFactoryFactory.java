/*
 * Builds a LoginEnterViewModelFactory for dependency injection. create() stores the module and two
 * providers, and each get() pulls an interactor and an analytics logger from them, passes both to
 * the module's provide method and rejects a null result. The static
 * provideLoginEnterViewModelFactory lets callers that already hold the dependencies skip the
 * providers.
 */
package ru.evtatia.sdk.auth.login.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.login.impl.LoginEnterInteractor;
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory implements Factory {
  private final LoginEnterModule module;

  // This is a raw provider: get() casts its value to LoginEnterInteractor, so a provider of
  // another type fails with ClassCastException only when get() runs.
  private final Provider loginEnterInteractorProvider;

  private final Provider analyticsLoggerProvider;

  public LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory(LoginEnterModule module,
      Provider loginEnterInteractorProvider,
      Provider analyticsLoggerProvider) {
    this.module = module;
    this.loginEnterInteractorProvider = loginEnterInteractorProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public LoginEnterViewModelFactory get() {
    return provideLoginEnterViewModelFactory(module, (LoginEnterInteractor) loginEnterInteractorProvider.get(),
        (AnalyticsLogger) analyticsLoggerProvider.get());
  }

  public static LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory create(
      LoginEnterModule module, Provider loginEnterInteractorProvider,
      Provider analyticsLoggerProvider) {
    return new LoginEnterModule_ProvideLoginEnterViewModelFactoryFactory(module, loginEnterInteractorProvider, analyticsLoggerProvider);
  }

  public static LoginEnterViewModelFactory provideLoginEnterViewModelFactory(
      LoginEnterModule instance, LoginEnterInteractor loginEnterInteractor,
      AnalyticsLogger analyticsLogger) {
    LoginEnterViewModelFactory factory = instance.provideLoginEnterViewModelFactory(loginEnterInteractor, analyticsLogger);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
