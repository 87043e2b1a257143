/*
 * Holds what a scheme actions screen needs and starts loading as soon as it is built. The
 * constructor stores the fragment id and the three collaborators, takes its state flow from the
 * repository, marks itself initialized and then launches SchemeActionsLoadBlock in the view-model
 * scope. The loader is therefore cancelled when the view model is cleared.
 */
package app.binding;

import androidx.lifecycle.ViewModel;

import app.network.AuthRepository;
import app.network.ItemRepository;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.repository.SchemeRepository;
import app.routing.OfflineDownloader;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;

public final class ActionsViewModel extends ViewModel {
    public final AuthRepository store;
    public final SchemeRepository repository;
    public final OfflineDownloader session;
    public final String fragmentId;
    public boolean ready;
    public boolean initialized;
    public final MutableStateFlow stateFlow;

    public ActionsViewModel(String fragmentId, SchemeRepository repository, AuthRepository store, OfflineDownloader session) {
        this.fragmentId = fragmentId;
        this.repository = repository;
        this.store = store;
        this.session = session;
        // The repository passed in must also be an ItemRepository, or this cast throws
        // ClassCastException; the flow kept here is the one the repository returns.
        this.stateFlow = ((ItemRepository) repository).getState();
        initialized = true;
        // Every field is assigned before this launch, so the block starts against a fully built
        // view model, and CoroutineStart.DEFAULT schedules it at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SchemeActionsLoadBlock(this));
    }
}
