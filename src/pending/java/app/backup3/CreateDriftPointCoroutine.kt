package app.backup3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.flow.first

import ru.obtavia.domain.models.Point

internal suspend fun CreateDriftPointCoroutine(this_: MapViewModel) {
    val date = Date()
    // The name suffix and createdAt share one Date, so the name's yyyyMMdd_HHmmss stamp matches
    // createdAt to the second.
    this_.pointRepository.addPoint(Point(longitude = this_.settingsRepository.first().longitude, latitude = this_.settingsRepository.first().latitude, name = "ТочкаДапДрифт_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU")).format(date), color = "WHITE", icon = "PIN", createdAt = date))
}
