package app.scheme.adapter

import androidx.lifecycle.viewModelScope
import app.network.ItemRepository
import org.koin.java.KoinJavaComponent
import app.models.DownloadIdle
import app.models.Installed
import app.models.UpdateAvailable
import app.models.Scheme
import app.network.AuthRepository
import app.network.RequestRouter
import app.storage.SecureTokenStorage
import app.routing.OfflineDownloader
import app.ui6.ToggleViewModel
import app.util.mapSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SchemeSyncViewModel(val name: String, authRepository: AuthRepository, val repository: ItemRepository, private val source: RequestRouter) : ToggleViewModel() {
    private val service: OfflineDownloader by KoinJavaComponent.inject(OfflineDownloader::class.java)
    var pageNumber: Int? = null
    private val query = MutableStateFlow("")
    private val loading = MutableStateFlow(true)
    /**
     * The combined values are ignored, so any emission re-reads repository.state. Nothing emits
     * until all three inputs have emitted, so the first snapshot waits at least 700 ms for the
     * debounced query.
     */
    val snapshot = combine(authRepository.dataSource.read(SecureTokenStorage.ACCESS_TOKEN_KEY), query.debounce(700L), loading) { token, text, _ ->
        val location = repository.state.first()
        val scheme = searchSchemes(token, text, false).mapSuccess { resolveSchemes(it) }
        Snapshot(location, scheme)
    }.shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)
    val state = repository.state

    /**
     * The download states the store's rows follow (DownloadingStateCollector): a scheme that is back
     * to idle once stored on the device (the schemes screen resets a finished download so) is
     * installed.
     */
    val downloads = state.map { download ->
        val scheme = download.scheme
        if (scheme != null && download.progress == DownloadIdle && source.primaryEndpoint.first().any { it.id == scheme.id }) {
            download.copy(progress = Installed)
        } else download
    }

    // Sets each scheme's progress state from the matching locally stored scheme.
    private suspend fun resolveSchemes(schemes: List<Scheme>): List<Scheme> {
        source.primaryEndpoint.first().forEach {
            schemes.find { s -> s.id == it.id }?.let { s ->
                s.downloadingProgress = if (it.isUpdateAvailable) {
                    UpdateAvailable
                } else if (it.fileVersion == s.fileVersion) {
                    Installed
                } else {
                    // Versions differ: reports UpdateAvailable now; a running download of this
                    // id recomputes the snapshot once it is done.
                    repository.jobsById[it.id]?.takeIf { job -> job.isActive }?.let { job ->
                        viewModelScope.launch { job.join(); toggleLoading() }
                    }
                    UpdateAvailable
                }
            }
        }
        return schemes
    }

    /**
     * Flipping always changes the value, so snapshot recomputes.
     */
    fun toggleLoading() = loading.update { !it }

    /** The store's search field: a new query (debounced by snapshot) starts a new search. */
    fun search(text: String) {
        query.value = text
    }
}
