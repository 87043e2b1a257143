/*
 * Holds the folder dialog's screen state, a nullable value that starts as null, and exposes it
 * read-only. A constructor given a non-blank id starts loading that folder at once through
 * FolderLoadBlock. The load runs as a coroutine in the view model's own scope, so it is cancelled
 * when the view model is cleared. folderSaved is a separate one-shot signal to the dialog.
 */
package app.dispatch3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.network.BackupDependencies;
import app.network.PointRepository;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;



import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

public final class FolderDialogViewModel extends ViewModel {
    public final BackupDependencies repository;
    /**
     * Writable source of the screen state. Outside code observes state, a read-only view of the
     * same flow, so only this view model and the load block it passes itself to can change the
     * value.
     */
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final PointRepository settings;

    /** Emits once each time the folder is saved; the folder dialog closes on it. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<kotlin.Unit> folderSaved =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    /**
     * mutableState starts as null, and state exposes it through a StateFlow.
     */
    public FolderDialogViewModel(String str, BackupDependencies backupDependencies, PointRepository pointRepository) {
        super();
        this.repository = backupDependencies;
        this.settings = pointRepository;
        this.mutableState = StateFlowKt.MutableStateFlow(null);
        this.state = FlowKt.asStateFlow(this.mutableState);
        // A blank id such as "" or "  " returns early. state then stays null and no load is
        // started.
        if (StringsKt.isBlank(str)) {
            return;
        }
        // The load block gets this view model and the id, so its results can be written back into
        // mutableState.
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        DefaultScheduler dispatcher = DefaultScheduler.INSTANCE;
        // Loading runs on DefaultIoScheduler.INSTANCE within the scope returned by ViewModelKt.getViewModelScope(this).
        BuildersKt.launch(viewModelScope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new FolderLoadBlock(this, str));
    }
}
