/*
 * Builds a location component that hands out one LocationHeaderManager per component instance.
 * builder() returns a builder, and context() must be called before build(). The built component
 * draws the manager from a memoizing provider over the module's factory.
 */
package ru.evtatia.sdk.auth.location.di;

import android.content.Context;

import java.util.Objects;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import ru.evtatia.sdk.auth.location.LocationHeaderManager;

public final class DaggerLocationComponent {
  private DaggerLocationComponent() {
  }

  public static LocationComponent.Builder builder() {
    return new LocationComponentBuilder();
  }

  public static final class LocationComponentBuilder implements LocationComponent.Builder {
    public Context context;

    @Override
    public final LocationComponent.Builder context(Context context) {
      this.context = Objects.requireNonNull(context);
      return this;
    }

    @Override
    public final LocationComponent build() {
      // Throws if context() was never called, which is how build() enforces that call order.
      Preconditions.checkBuilderRequirement(context, Context.class);
      return new LocationComponentImpl();
    }
  }

  public static final class LocationComponentImpl implements LocationComponent {
    /**
     * DoubleCheck wraps the factory so the first get() creates the manager and later calls on this
     * component reuse it.
     */
    public final Provider provideLocationHeaderManagerProvider =
        DoubleCheck.provider(LocationModule_ProvideLocationHeaderManagerFactory.create());

    @Override
    public final LocationHeaderManager locationHeaderManager() {
      return (LocationHeaderManager) provideLocationHeaderManagerProvider.get();
    }
  }
}
