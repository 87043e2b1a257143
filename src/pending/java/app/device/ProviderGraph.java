package app.device;

import java.util.LinkedHashMap;

import collect.Maps;
import factory.Providers;
import inject.CachedProvider;
import inject.MapFactory;
import dagger.internal.Provider;

/**
 * Builds the provider wiring from one ModuleConfig and exposes the primary, secondary and map
 * providers.
 */
public final class ProviderGraph {

    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider mapProvider;

    public ProviderGraph(ModuleConfig moduleConfig) {
        ProviderFactory providers = ProviderFactory.of(moduleConfig);
        primaryProvider = CachedProvider.of(Providers.create(providers));
        secondaryProvider = CachedProvider.of(Providers.create(providers));
        // Depends on both providers above, so they must be built first.
        Provider serviceProvider = CachedProvider.of(Providers.create(new ServiceFactory(primaryProvider, secondaryProvider, 0)));
        // reading the static field loads the factory class before it is used
        int initState = MapFactory.initState;
        // Holds a single entry keyed by Object.class.
        LinkedHashMap map = Maps.newLinkedHashMap(1);
        map.put(Object.class, Providers.create(serviceProvider));
        MapFactory factory = new MapFactory(map);
        this.mapProvider = CachedProvider.of(Providers.create(new ProviderFactory(factory, 0)));
    }
}
