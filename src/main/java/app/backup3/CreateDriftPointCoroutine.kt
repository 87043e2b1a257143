package app.backup3

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ids.IdGenerator
import kotlinx.coroutines.flow.first

import ru.obtavia.domain.models.Point

internal suspend fun CreateDriftPointCoroutine(this_: MapViewModel) {
    val date = Date()
    // The name suffix and creationDate share one Date, so the name's yyyyMMdd_HHmmss stamp matches
    // creationDate to the second.
    val location = this_.locationFlow.first()
    this_.pointRepository.savePoint(Point(id = IdGenerator.newId().toString(), longitude = location.longitude, latitude = location.latitude, name = "ТочкаДапДрифт_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU")).format(date), description = "", color = "WHITE", icon = "PIN", creationDate = date, folderId = null, visible = true, imagePath = null))
}
