package app.backup3

import androidx.lifecycle.viewModelScope

import app.check.SecurityCheckCoroutine

import app.events.LocalScheme

import app.log.LoggerRegistry

import app.models.Failure2
import app.models.StoreScheme
import app.models.Success

import app.network.ContentRepository
import app.map.overlay2.Bounds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun runMapViewModelLoad(
    this_: MapViewModel,
    arg0: Int,
) {
    // Branch 0 and the else branch both run the same check on the IO dispatcher and do nothing
    // more when it returns false.
    when (arg0) {
        0 -> { if (withContext(Dispatchers.IO) { this_.holdsNoScheme() }) { this_.events.trySend(LocalScheme) } }
        // Clears actionInProgress after 2000 ms, so the quick action waits about two seconds.
        1 -> { delay(2000L); this_.actionInProgress.value = false }
        else -> { if (withContext(Dispatchers.IO) { this_.holdsNoScheme() }) { when (val schemeResult = this_.downloadScheme("1ebd240e-74a6-6a22-8128-feff44df34b2")) {
                is Success -> {
                    // On Success, the downloaded value becomes the stored path, and the row is
                    // inserted before the camera goes to the scheme's bounds. On Failure,
                    // the error is only logged and nothing is stored.
                    this_.launchBlock.config.saveScheme(StoreScheme(
                    id = "1ebd240e-74a6-6a22-8128-feff44df34b2",
                    title = "Пруд Верхняя Елюзань",
                    image = "https://maps.example/uploads/schema/preview/1ebd240e-74a6-6a22-8128-feff44df34b2.jpg",
                    water = "Пензенская область",
                    pathToFile = schemeResult.value,
                    fileVersion = "",
                    bounds = MapViewModel.DEFAULT_BOUNDS
                ))
                    // This is launched rather than awaited, so the load returns without waiting
                    // for it.
                    this_.viewModelScope.launch { this_.cameraTargetChannel.send(Bounds(MapViewModel.DEFAULT_BOUNDS, this_.limit)) }
                }
                is Failure2 -> LoggerRegistry.log(schemeResult.error.toString())
            } } }
    }
}
