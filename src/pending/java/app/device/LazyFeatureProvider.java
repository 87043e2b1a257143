/*
 * Lazily builds and caches a WorkInfoState that wraps the ProviderGraph held in the feature
 * registry's container. On the first call, ProviderGraph is resolved through the container
 * directly, or, when the container has a tracker, through its registered provider. In that case
 * the key is recorded in the tracker's in-progress set so cycles are caught. A missing provider
 * logs an error and returns null without caching, so later calls try again. Once a state is
 * cached, every later call returns that same instance.
 */
package app.device;

import java.util.LinkedHashSet;

import ae.Logger;
import m6.CharCodec;
import app.misc.FeatureFlags;
import app.spay.SpayHelper;
import kotlin.Unit;

public final class LazyFeatureProvider implements ValueProvider {
    public final SpayHelper configuration;
    public final Unit sessionManager;
    public final ModuleConfig featureRegistry;
    public WorkInfoState cachedFeature;

    public LazyFeatureProvider(ModuleConfig featureRegistry, SpayHelper configuration, Unit sessionManager) {
        this.featureRegistry = featureRegistry;
        this.configuration = configuration;
        this.sessionManager = sessionManager;
    }

    @Override
    public final Object getValue() {
        if (this.cachedFeature == null) {
            ModuleConfig configurationProvider = featureRegistry;
            // ProviderGraph must be registered in the container's providers, otherwise nothing is
            // built.
            if (configurationProvider.container.providers.get(ProviderGraph.class) == null) {
                Logger.error(CharCodec.withPrefix(ProviderGraph.class, "Failed to get feature with key = "));
                return null;
            }

            FeatureContainer containerWrapper = configurationProvider.container;
            Object repositoryFeatureInstance;
            FeatureFlags featureFlags = containerWrapper.tracker;
            if (featureFlags == null) {
                repositoryFeatureInstance = containerWrapper.resolve(ProviderGraph.class);
            } else {
                LinkedHashSet set = (LinkedHashSet) featureFlags.inProgress;
                // A key already being resolved means a dependency cycle.
                if (!set.add(ProviderGraph.class)) {
                    featureFlags.cycleKey = ProviderGraph.class;
                    throw new CyclicDependencyException(featureFlags);
                }
                ValueProvider provider = (ValueProvider) containerWrapper.providers.get(ProviderGraph.class);
                if (provider == null) {
                    Logger.error(CharCodec.withPrefix(ProviderGraph.class, "Failed to get feature with key = "));
                    return null;
                }
                repositoryFeatureInstance = provider.getValue();
                LinkedHashSet set2 = (LinkedHashSet) containerWrapper.tracker.inProgress;
                // Removing the key once resolution is done lets later, non-nested lookups pass the
                // cycle check.
                set2.remove(ProviderGraph.class);
            }
            ProviderGraph providerGraph = (ProviderGraph) repositoryFeatureInstance;
            // The getClass calls act as null checks: a null graph, configuration or session
            // manager throws NullPointerException before anything is cached.
            providerGraph.getClass();

            this.configuration.getClass();

            sessionManager.getClass();

            WorkInfoState state = new WorkInfoState(providerGraph);
            this.cachedFeature = state;
        }
        return this.cachedFeature;
    }
}
