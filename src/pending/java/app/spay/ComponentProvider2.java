/*
 * Dagger factory whose id picks the dependency it returns. Ids 0 and 1 read the logging
 * interceptor and SDK dependency providers of a PaymentComponent owner. Any other id reads a
 * ProviderModule's provider for a SessionDependency. The owner must match the type its id expects,
 * or the casts throw ClassCastException.
 */
package app.spay;

import okhttp3.logging.HttpLoggingInterceptor;

import app.diagnostics.Logger;
import dagger.internal.Factory;
import app.modules.ProviderModule;
import dagger.internal.Provider;

public final class ComponentProvider2 implements Factory {
    public final int id;
    public final Object owner;

    public ComponentProvider2(Object obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                HttpLoggingInterceptor interceptor = (HttpLoggingInterceptor) ((PaymentComponent) ((PaymentEventMarker) this.owner)).loggingInterceptorProvider.get();
                // A null from the provider is reported through Logger.nullPointer with the
                // component-method message, and null is then returned if that call returns.
                if (interceptor == null) {
                    Logger.nullPointer("Cannot return null from a non-@Nullable component method");
                    interceptor = null;
                }
                return interceptor;
            }
            case 1: {
                SdkDependency dependency = (SdkDependency) ((PaymentComponent) ((PaymentEventMarker) this.owner)).sdkDependencyProvider.get();
                if (dependency == null) {
                    Logger.nullPointer("Cannot return null from a non-@Nullable component method");
                    dependency = null;
                }
                return dependency;
            }
            default: {
                SessionDependency dependency = (SessionDependency) ((Provider) ((ProviderModule) this.owner).provider).get();
                if (dependency == null) {
                    Logger.nullPointer("Cannot return null from a non-@Nullable component method");
                    dependency = null;
                }
                return dependency;
            }
        }
    }
}
