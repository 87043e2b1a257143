/*
 * Builds an AuthLoadingViewModelFactory from the module, an AuthLoadingInteractor and a LazyValue
 * config. Each get() resolves both providers and delegates to the module, and a null result is
 * rejected. create() gives the provider-based path, and the static provide method gives the direct
 * path.
 */
package ru.evtatia.sdk.auth.loading.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.evtatia.sdk.auth.loading.impl.AuthLoadingInteractor;
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingViewModelFactory;

import lazy.LazyValue;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthLoadingModule_ProvideAuthLoadingViewModelFactoryFactory implements Factory {
  private final AuthLoadingModule module;

  private final Provider interactorProvider;

  // get() casts the provided object to LazyValue and passes the wrapper on unchanged, so nothing
  // here reads its contained value.
  private final Provider lazyConfigProvider;

  public AuthLoadingModule_ProvideAuthLoadingViewModelFactoryFactory(AuthLoadingModule module,
      Provider interactorProvider,
      Provider lazyConfigProvider) {
    this.module = module;
    this.interactorProvider = interactorProvider;
    this.lazyConfigProvider = lazyConfigProvider;
  }

  @Override
  public AuthLoadingViewModelFactory get() {
    return provideAuthLoadingViewModelFactory(module, (AuthLoadingInteractor) interactorProvider.get(),
        (LazyValue) lazyConfigProvider.get());
  }

  public static AuthLoadingModule_ProvideAuthLoadingViewModelFactoryFactory create(
      AuthLoadingModule module, Provider interactorProvider,
      Provider lazyConfigProvider) {
    return new AuthLoadingModule_ProvideAuthLoadingViewModelFactoryFactory(module, interactorProvider, lazyConfigProvider);
  }

  public static AuthLoadingViewModelFactory provideAuthLoadingViewModelFactory(
      AuthLoadingModule instance, AuthLoadingInteractor interactor,
      LazyValue lazyConfig) {
    AuthLoadingViewModelFactory factory = instance.provideAuthLoadingViewModelFactory(interactor, lazyConfig);
    // A null from the module throws here instead of being returned.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
