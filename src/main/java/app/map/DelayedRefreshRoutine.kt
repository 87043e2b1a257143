package app.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Harita görünümü için [kind] değerine göre gecikmeli veya yaşam döngüsüne bağlı adımları çalıştırır.
 */
class DelayedRefreshRoutine(
    val map: OsmMapView,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                delay(5000L)
                ActionThunk(map, 2).invoke()
                return Unit
            }

            1 -> {
                val owner = map.findViewTreeLifecycleOwner()
                if (owner != null) {
                    @Suppress("UNCHECKED_CAST")
                    val block = DelayedRefreshRoutine(map, 0) as suspend CoroutineScope.() -> Unit
                    // Kind 0 restarts every time the view reaches RESUMED and is cancelled when it
                    // drops below that state. Without a lifecycle owner, nothing runs.
                    owner.repeatOnLifecycle(Lifecycle.State.RESUMED, block)
                }
                return Unit
            }

            2 -> {
                // Harita hazır olana kadar 300 ms aralıklarla bekler.
                while (true) {
                    // This never returns false. It polls until the map is ready or the coroutine
                    // is cancelled.
                    if (map.isReady()) {
                        return true
                    }
                    delay(300L)
                }
            }

            else -> {
                // The camera state goes out only after a 200 ms pause.
                delay(200L)
                map.dispatchCameraState()
                return Unit
            }
        }
    }
}
