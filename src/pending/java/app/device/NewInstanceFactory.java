/*
 * Provider whose kind selects one of two constructions from an untyped source. Kind 0 treats the
 * source as a ModuleConfig and returns a GraphFeature over a new ProviderGraph; any other kind
 * treats it as a VectorAnimationEvaluator and builds a LazyFeatureProvider. Each get call creates
 * a new object.
 */
package app.device;

import app.spay.SpayHelper;
import kotlin.Unit;
import app.descriptors.VectorAnimationEvaluator;

public final class NewInstanceFactory implements javax.inject.Provider {
    public final int kind;
    public final Object source;

    public NewInstanceFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                ModuleConfig featureRegistry = (ModuleConfig) this.source;
                ProviderGraph repositoryProvider = new ProviderGraph(featureRegistry);
                return new GraphFeature(repositoryProvider);
            default:
                // Casts throw ClassCastException when the source does not match the kind.
                VectorAnimationEvaluator dataSourceProvider = (VectorAnimationEvaluator) this.source;
                ModuleConfig configurationProvider = (ModuleConfig) dataSourceProvider.evaluators;
                ProviderGraph provider = (ProviderGraph) configurationProvider.container.resolve(ProviderGraph.class);
                FeatureContainer container = (FeatureContainer) provider.mapProvider.get();
                // The resolved graph's secondary provider supplies the registry, while valueVector
                // and velocityVector supply the configuration and session manager.
                return new LazyFeatureProvider((ModuleConfig) provider.secondaryProvider.get(),
                        (SpayHelper) dataSourceProvider.valueVector, (Unit) dataSourceProvider.velocityVector);
        }
    }
}
