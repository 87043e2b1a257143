/*
 * Wires providers built from a module config into one cached map provider. The primary and
 * secondary providers wrap the same ProviderFactory in separate DoubleCheck instances, so each
 * caches its own single value. A service factory combines the two, and its cached provider becomes
 * the only map entry, under Object.class. mapProvider wraps a factory over that map and is cached
 * as well.
 */
package app.device;

import java.util.LinkedHashMap;

import dagger.internal.DaggerCollections;
import dagger.internal.Providers;
import dagger.internal.DoubleCheck;
import inject.MapFactory;
import dagger.internal.Provider;

public final class ProviderGraph {

    public final Provider primaryProvider;
    public final Provider secondaryProvider;
    public final Provider mapProvider;

    public ProviderGraph(ModuleConfig moduleConfig) {
        ProviderFactory providers = ProviderFactory.of(moduleConfig);
        primaryProvider = DoubleCheck.provider(Providers.asDaggerProvider(providers));
        secondaryProvider = DoubleCheck.provider(Providers.asDaggerProvider(providers));
        Provider serviceProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ServiceFactory(primaryProvider, secondaryProvider, 0)));
        // reading the static field loads the factory class before it is used
        int initState = MapFactory.initState;
        // Expected size 1 matches the single entry put below.
        LinkedHashMap map = DaggerCollections.newLinkedHashMapWithExpectedSize(1);
        map.put(Object.class, Providers.asDaggerProvider(serviceProvider));
        MapFactory factory = new MapFactory(map);
        this.mapProvider = DoubleCheck.provider(Providers.asDaggerProvider(new ProviderFactory(factory, 0)));
    }
}
