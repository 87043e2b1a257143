/*
 * Runs as a coroutine body for a service. It waits up to five seconds for one location fix, builds
 * a named white pin point from it and saves it through the repository, then shows a success or
 * failure toast on the main thread. Both dependencies are resolved lazily from the service on
 * first access. The finally block stops the foreground state and the service on every exit path,
 * including timeout, save failure and cancellation.
 */
package app.tracking

import android.app.Service
import android.location.Location
import android.widget.Toast
import app.coroutine.LocationProvider
import app.network.PointRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ru.obtavia.R
import ru.obtavia.app.services.SavePointService
import ru.obtavia.domain.models.Point

/**
 * Сохраняет текущую геопозицию как точку с именем `ТочкаДапДрифт_yyyyMMdd_HHmmss`,
 * показывает тост об успехе или ошибке и затем останавливает сервис.
 */
class SavePointJob(private val service: SavePointService) : suspend (CoroutineScope) -> Unit {

    private val locationProvider: LocationProvider by (service.locationDependency as Lazy<LocationProvider>)

    private val pointRepository: PointRepository by (service.pointsDependency as Lazy<PointRepository>)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        try {
            // Ждём позицию не дольше 5 секунд; при таймауте [location] равен null.
            val location = withTimeoutOrNull(5000L) {
                fetchLocation()
            }

            if (location == null) {
                // Без локации сохранять нечего — показать ошибку.
                withContext(Dispatchers.Main) {
                    showToast(R.string.points_qs_save_failure)
                }
                return
            }

            val now = Date()
            // The pattern gives 8 date digits, an underscore and 6 time digits. The fixed locale
            // keeps the output independent of the device locale.
            val name = "ТочкаДапДрифт_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.forLanguageTag("ru-RU")).format(now)
            val point = Point(
                longitude = location.longitude,
                latitude = location.latitude,
                name = name,
                color = "WHITE",
                icon = "PIN",
                creationDate = now,
            )
            try {
                pointRepository.savePoint(point)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showToast(R.string.points_qs_save_failure)
                }
                return
            }
            withContext(Dispatchers.Main) {
                showToast(R.string.points_qs_save_success)
            }
        } finally {
            service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            service.stopSelf()
        }
    }

    private suspend fun fetchLocation(): Location? {
        // Suspends until the throttled location flow emits its first value. The timeout in run can
        // cut this wait short.
        return locationProvider.createThrottle(1000L, 0.0f).first()
    }

    private fun showToast(resId: Int): Toast {
        val toast = Toast.makeText(service.applicationContext, service.getString(resId), Toast.LENGTH_LONG)
        toast.show()
        return toast
    }
}
