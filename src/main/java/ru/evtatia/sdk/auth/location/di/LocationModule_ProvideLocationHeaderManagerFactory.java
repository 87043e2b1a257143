/*
 * Supplies the LocationHeaderManager from the LocationModule singleton, with one shared factory
 * instance returned by create() and a null check on every value the module returns.
 */
package ru.evtatia.sdk.auth.location.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.location.LocationHeaderManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationModule_ProvideLocationHeaderManagerFactory implements Factory {
  @Override
  public LocationHeaderManager get() {
    return provideLocationHeaderManager();
  }

  public static LocationModule_ProvideLocationHeaderManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LocationHeaderManager provideLocationHeaderManager() {
    LocationHeaderManager manager = LocationModule.INSTANCE.provideLocationHeaderManager();
    // Fails here if the module returns null, rather than letting null reach injected code.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  public static final class InstanceHolder {
    public static final LocationModule_ProvideLocationHeaderManagerFactory INSTANCE = new LocationModule_ProvideLocationHeaderManagerFactory();
  }
}
