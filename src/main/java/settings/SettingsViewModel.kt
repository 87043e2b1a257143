package settings

import app.ui6.ToggleViewModel
import androidx.lifecycle.viewModelScope
import app.network.AuthRepository
import app.network.PreferencesStore
import app.repository.PaletteRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.obtavia.domain.models.AuthType

/**
 * The settings screen: SettingsFragment, SettingsClickListener and SettingsFlowCollector read these members
 * (its collectors: state, the account; extraState, keep_screen_on; updates, the compass sensor; events, the
 * latest news).
 */
class SettingsViewModel(
    @JvmField val repository: AuthRepository,
    @JvmField val paletteRepository: PaletteRepository
) : ToggleViewModel() {
    /** A value the screen reads at once, as flow.value. */
    class State<T>(@JvmField val flow: StateFlow<T>)

    /** keep_screen_on, as PreferencesStore.observeTileSettings sends it (true when absent). */
    val extraState: StateFlow<Any?> = (paletteRepository as PreferencesStore).observeTileSettings()
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    @JvmField
    val keepScreenOnState = State(extraState)

    /** The signed-in account's login (first, empty while nobody is signed in) and its AuthType (second). */
    val state: StateFlow<Pair<String, AuthType>> = repository.observeAuthType()
        .map { val account = it as Pair<*, *>; Pair(account.first as String? ?: "", account.second as AuthType) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, Pair("", AuthType.NONE))

    @JvmField
    val loginState = State(state)

    /** The stored compass sensor (azimuth_sensor_type, an AzimuthSensorType's azimuthType; 0 when absent). */
    val updates: Flow<Int> = flow {
        emit((paletteRepository as PreferencesStore).prefs.getPrefs().getInt("azimuth_sensor_type", 0))
    }

    /** The latest news (the server's first), or null when there is none or it can't be read. */
    val events: Flow<app.models.News?> = flow {
        emit(runCatching { repository.api.getNews(0, 1).body()?.firstOrNull() }.getOrNull())
    }

    val isLoading = MutableStateFlow(false)

    /** Set by the fragment once its spinner has its adapter and listener. */
    @JvmField
    var viewsReady = false
}
