package app.water;

import android.os.Parcelable;

import androidx.lifecycle.ViewModelKt;

import app.data.ScopeProvider;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.pipeline.SchemeHolder;
import app.pipeline.SettingsRepository;
import app.ui6.ToggleViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaterViewModel extends ToggleViewModel {

   @NotNull
   public final ScopeProvider scope;

   @NotNull
   public final MutableStateFlow stateFlow;

   @NotNull
   public final SchemeHolder debouncedState;
   @Nullable
   public Parcelable savedState;

   public WaterViewModel(@NotNull ScopeProvider scope) {

      this.scope = scope;

      // Starts as true. WaterFragmentProvider flips it with a compareAndSet loop.
      this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.TRUE);

      // The mapped flow is shared in the view-model scope, so it is cancelled when the view model
      // is cleared.
      debouncedState = SettingsRepository.stateIn(

              SettingsRepository.mapFlow(this.stateFlow, new SuspendLambda(0, this, null)),
              ViewModelKt.getViewModelScope(this),
              SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE),
              1);

   }

}
