/*
 * View model of the scheme list screen. It holds the injected scope, router, filter state, scheme
 * source and auth repository, and its constructor builds the flows the screen reads. The scheme
 * list flow and the not-installed flow both watch toggleState. Their merged result, moved to the
 * IO dispatcher, becomes itemsFlow, while state mirrors the repository's own state flow.
 */
package app.obroro;

import app.binding.SchemeListMerger;
import app.models.SchemeBase;
import app.network.AuthRepository;
import app.network.ItemRepository;
import app.network.RequestRouter;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import app.routing.OfflineDownloader;
import app.ui6.ToggleViewModel;

import org.koin.java.KoinJavaComponent;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.CoroutineDispatcher;

import filters.FilterState;
import filters.SchemesSource;

import app.storage.SecureTokenStorage;


public final class ObroRoViewModel extends ToggleViewModel {
    public final CoroutineScope scope;
    public final RequestRouter requestRouter;
    public final FilterState filterState;

    /**
     * Typed as SchemesSource but cast to ItemRepository here and by the screen's callbacks, so it
     * must be an ItemRepository or construction throws ClassCastException.
     */
    public final SchemesSource schemesSource;

    public final StateFlow schemesFlow;

    public final Flow<java.util.List<SchemeBase>> itemsFlow;
    /**
     * Written by ObroRoCallback before it asks the fragment to confirm a track storage scheme.
     */
    public SchemeBase selectedScheme;

    /** Set by the screen once its views are set up: the comment editor may be opened from then on. */
    public boolean isCommentEnabled;
    public final AuthRepository schemeStore;

    public final MutableStateFlow toggleState;

    public final MutableStateFlow state;

    /**
     * Holds the Lazy returned by Koin's inject, so the OfflineDownloader is resolved on first
     * access rather than here.
     */
    public final Object offlineDownloader;

    public ObroRoViewModel(CoroutineScope coroutineScope, RequestRouter requestRouter, FilterState filterState, SchemesSource schemesSource, AuthRepository authRepository) {
        this.scope = coroutineScope;
        this.requestRouter = requestRouter;
        this.filterState = filterState;
        this.schemesSource = schemesSource;
        this.schemeStore = authRepository;
        this.offlineDownloader = KoinJavaComponent.inject(OfflineDownloader.class);
        // Created before the flows below, since both take it; it starts at false.
        this.toggleState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
        StateFlow combinedSchemes = ObroRoFlows.schemeListFlow(this, requestRouter, (ItemRepository) schemesSource, authRepository, this.toggleState);
        this.schemesFlow = combinedSchemes;
        StateFlow notInstalledFlow = ObroRoFlows.notInstalledFlow(this, (ItemRepository) schemesSource, this.toggleState);
        // Needs both schemesFlow and notInstalledFlow, so it must come after them.
        StateFlow mergedFlow = ObroRoFlows.mergedFlow(this, combinedSchemes, notInstalledFlow);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Upstream combination work runs on Dispatchers.IO, not on the collector's thread.
        this.itemsFlow = kotlinx.coroutines.flow.FlowKt.flowOn(mergedFlow, Dispatchers.getIO());
        this.state = ((ItemRepository) schemesSource).getState();
    }

    /** Shows or hides the screen's loading state (the flag of ToggleViewModel). */
    public final void setLoading(boolean loading) {
        setFlag(loading);
    }
}
