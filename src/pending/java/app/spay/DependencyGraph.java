/*
 * Wires SDK dependencies into two providers, one for payment data and one for the session. The
 * first constructor builds a chain from the context, SdkConfig and EventSink, with each stage
 * wrapping earlier ones. The second constructor accepts ready-made providers. Each
 * DoubleCheck.provider wrapper creates its instance on the first get and returns that same
 * instance afterwards.
 */
package app.spay;

import android.content.Context;

import app.device.ProviderFactory;
import app.device.ServiceFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import app.inject.InstanceFactory;
import app.metrics.EventSink;

public final class DependencyGraph {
  public final Provider paymentDataProvider;

  public final Provider sessionProvider;

  public DependencyGraph(SdkConfig sdkConfig, EventSink eventSink, Context context) {
    ProviderFactory contextFactory = ProviderFactory.create(context);
    // Storage depends on this context service, and each later line uses providers built above it,
    // so the order follows the dependencies.
    Provider contextService = DoubleCheck.provider(InstanceFactory.of(new ContextServiceFactory(contextFactory, 0)));
    Provider storage = DoubleCheck.provider(InstanceFactory.of(new StorageFactory(contextFactory, contextService, 2)));
    ComponentProvider configComponent = new ComponentProvider(sdkConfig, 0);
    ComponentProvider eventComponent = new ComponentProvider(eventSink, 2);
    Provider events = DoubleCheck.provider(InstanceFactory.of(new DependencyProvider(configComponent, eventComponent, 2)));
    ComponentProvider sessionComponent = new ComponentProvider(sdkConfig, 1);
    // session feeds adapted and then mapped, which paymentDataProvider combines with storage;
    // sessionProvider draws on storage only.
    Provider session = DoubleCheck.provider(InstanceFactory.of(new DependencyProvider(events, sessionComponent, 5)));
    Provider adapted = DoubleCheck.provider(InstanceFactory.of(new ProviderAdapter(session, 7)));
    Provider mapped = DoubleCheck.provider(InstanceFactory.of(new ProviderAdapter(adapted, 3)));
    this.paymentDataProvider = DoubleCheck.provider(InstanceFactory.of(new ServiceFactory(storage, mapped, 1)));
    this.sessionProvider = DoubleCheck.provider(InstanceFactory.of(new ProviderAdapter(storage, 8)));
  }

  public DependencyGraph(Provider paymentDataProvider, Provider sessionProvider) {
    this.paymentDataProvider = paymentDataProvider;
    this.sessionProvider = sessionProvider;
  }
}
