package settings

import app.ui6.ToggleViewModel
import androidx.lifecycle.viewModelScope
import app.network.AuthRepository
import app.network.PreferencesStore
import app.repository.PaletteRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

/** The settings screen: SettingsFragment and SettingsClickListener read these members. */
class SettingsViewModel(
    @JvmField val repository: AuthRepository,
    @JvmField val paletteRepository: PaletteRepository
) : ToggleViewModel() {
    /** A value the screen reads at once, as flow.value. */
    class State<T>(@JvmField val flow: StateFlow<T>)

    /** keep_screen_on, as PreferencesStore.observeTileSettings sends it (true when absent). */
    @JvmField
    val keepScreenOnState = State(
        (paletteRepository as PreferencesStore).observeTileSettings()
            .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    )

    /** The signed-in account's login (first) and name (second); nulls before it is read. */
    @JvmField
    val loginState = State(
        flow { val account = repository.loadUser(); emit(Pair(account.email, account.name)) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Pair<String?, String?>(null, null))
    )

    val isLoading = MutableStateFlow(false)

    /** Set by the fragment once its spinner has its adapter and listener. */
    @JvmField
    var viewsReady = false
}
