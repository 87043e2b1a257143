/*
 * Keeps the palette for one key as a MutableStateFlow of color pairs, with an event channel beside
 * it, and starts loading inside its own viewModelScope directly from the constructor.
 */
package app.binding;

import java.util.ArrayList;

import app.network.ColorMapper;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PaletteViewModel extends androidx.lifecycle.ViewModel
{
    public final ArrayList items;
    public final kotlinx.coroutines.flow.MutableStateFlow state;
    public final kotlinx.coroutines.CoroutineScope store;
    public final kotlinx.coroutines.channels.Channel events;
    public final String key;
    public final ColorMapper repository;

    public PaletteViewModel(String str, ColorMapper itemAdapter, kotlinx.coroutines.CoroutineScope fileStore)
    {
        this.key = str;
        this.repository = itemAdapter;
        this.store = fileStore;
        this.items = new ArrayList<>();
        // The state starts from kotlin.collections.EmptyList.INSTANCE until the launched lambda runs.
        this.state = StateFlowKt.MutableStateFlow(kotlin.collections.EmptyList.INSTANCE);
        // Capacity 0 with SUSPEND makes a rendezvous channel: each send suspends until a receiver
        // takes that event.
        this.events = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        // Launch runs after every field is assigned, so PaletteLoadBlock sees a fully built view
        // model; the job is cancelled together with viewModelScope when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaletteLoadBlock(this));
    }
}
