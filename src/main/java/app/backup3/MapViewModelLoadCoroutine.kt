package app.backup3

import androidx.lifecycle.viewModelScope

import app.check.SecurityCheckCoroutine

import app.events.LocalScheme

import app.log.LoggerRegistry

import app.models.Failure
import app.models.StoreScheme
import app.models.Success

import app.network.ContentRepository
import app.network.ModuleConfig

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
        0 -> { if (withContext(Dispatchers.IO, SecurityCheckCoroutine((this_.paletteRepository as ModuleConfig).dataSource, null, 13))) { this_.events.post(LocalScheme) } }
        // Clears isThrottled after 2000 ms, so throttling lasts about two seconds.
        1 -> { delay(2000L); this_.isThrottled = false }
        else -> { if (withContext(Dispatchers.IO, SecurityCheckCoroutine((this_.paletteRepository as ModuleConfig).dataSource, null, 13))) { when (val schemeResult = (this_.schemeRepository as ContentRepository).downloadScheme("1ebd240e-74a6-6a22-8128-feff44df34b2")) {
                is Success -> {
                    // On Success, the downloaded value becomes the stored path, and the row is
                    // inserted before runMapViewModelScheme starts with the same id. On Failure,
                    // the error is only logged and nothing is stored.
                    this_.schemeStore.schemeDao.insert(StoreScheme(
                    id = "1ebd240e-74a6-6a22-8128-feff44df34b2",
                    name = "Пруд Верхняя Елюзань",
                    image = "https://maps.example/uploads/schema/preview/1ebd240e-74a6-6a22-8128-feff44df34b2.jpg",
                    region = "Пензенская область",
                    path = schemeResult.value,
                    previewPath = "",
                    coordinates = MapViewModel.BOUNDS
                ))
                    // This is launched rather than awaited, so the load returns without waiting
                    // for it.
                    this_.viewModelScope.launch { runMapViewModelScheme(this_, "1ebd240e-74a6-6a22-8128-feff44df34b2", 1) }
                }
                is Failure -> LoggerRegistry.instance.log(schemeResult.error.toString())
            } } }
    }
}
