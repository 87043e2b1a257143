package app.tracking

import app.dispatch3.ActionDispatchLambda
import app.map.overlay2.TrackRecordAction
import app.network.LocalRepositoryHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ru.obtavia.app.services.TrackRecordTileService

/**
 * Синхронизация плитки быстрых настроек с состоянием записи трека:
 *
 * - [mode] = 0 — разово прочитать активный трек и выполнить обратное действие
 *   ([TrackRecordAction.TRACK_RECORD_STOP] при активной записи,
 *   [TrackRecordAction.TRACK_RECORD_START] иначе) на главном потоке;
 * - иначе — подписаться на изменения активного трека.
 */
class TrackRecordTileJob(private val service: TrackRecordTileService, private val mode: Int) : suspend (CoroutineScope) -> Unit {

    private val trackRepository: LocalRepositoryHelper by (service.trackDependency as Lazy<LocalRepositoryHelper>)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Mode 0 is a one-shot toggle. Every other mode subscribes for as long as the coroutine
        // runs.
        when (mode) {
            0 -> {
                // Only the current value is read. A null active track means nothing is recording,
                // so the tile starts a recording.
                val activeTrack = trackRepository.errorFlow.first()
                val isRecording = activeTrack != null
                val action = if (isRecording) {
                    TrackRecordAction.TRACK_RECORD_STOP
                } else {
                    TrackRecordAction.TRACK_RECORD_START
                }
                withContext(Dispatchers.Main, TileLocationRequest(service, action, null) as suspend CoroutineScope.() -> Unit)
            }
            else -> {
                val activeTrackFlow = trackRepository.errorFlow
                val handler = ActionDispatchLambda(service, 1)
                // collect suspends until the flow completes or the caller is cancelled, and hands
                // every active-track value to the handler.
                activeTrackFlow.collect(handler)
            }
        }
    }
}
