/*
 * Turns a boolean flag into a stream of view states for the water screen, loading through
 * WaterLoad.
 */
package app.water;

import android.os.Parcelable;

import androidx.lifecycle.ViewModelKt;

import app.network.ItemRepository;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import app.ui6.ToggleViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterViewModel extends ToggleViewModel {

   @NotNull
   public final ItemRepository scope;

   @NotNull
   public final MutableStateFlow stateFlow;

   @NotNull
   public final StateFlow debouncedState;
   @Nullable
   public Parcelable savedState;

   public WaterViewModel(@NotNull ItemRepository scope) {

      this.scope = scope;

      // Starts TRUE; WaterFragmentProvider flips it.
      this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);

      // mapLatest cancels an unfinished WaterLoad when the flag changes again. The shared stream
      // starts at Loading, stays active 5000 ms after the last collector leaves, and keeps its
      // last value indefinitely.
      debouncedState = FlowKt.stateIn(

              FlowKt.mapLatest(this.stateFlow, new WaterLoad(this)),
              ViewModelKt.getViewModelScope(this),
              SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
              WaterViewState.Loading.INSTANCE);

   }

}
