/*
 * Bundles the coroutine scope, auth store, scheme repository, palette repository, request router
 * and storage into one immutable holder. The constructor stores the references it is given as they
 * are, with no null checks and no copies.
 */
package app.routing;

import kotlinx.coroutines.CoroutineScope;

import app.network.AuthRepository;
import app.network.RequestRouter;

import app.repository.SchemeRepository;
import app.points2.PaletteRepository;
import app.repository.StorageRepository;

public final class RouteDependencies {

    public final CoroutineScope scope;
    public final AuthRepository store;
    public final SchemeRepository repository;
    public final PaletteRepository cache;
    public final RequestRouter settings;
    public final StorageRepository storage;

    public RouteDependencies(CoroutineScope scope, AuthRepository store, SchemeRepository repository, PaletteRepository cache, RequestRouter settings, StorageRepository storage) {
        this.scope = scope;
        this.store = store;
        this.repository = repository;
        this.cache = cache;
        this.settings = settings;
        this.storage = storage;
    }
}
