package app.spay

import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.map.VoicePromptsCoroutine
import app.models.MapLatLng
import app.tracking.RunningState
import app.tracking.VoicePromptsDefault
import app.util.AngleUtils
import kotlinx.coroutines.launch
import ru.obtavia.R
import ru.obtavia.app.services.VoicePromptsService
import kotlin.math.roundToInt

/**
 * One fix of the location source turned into a spoken prompt toward [destination] (formerly
 * MultiStepSuspendLambda kind 5, collected by [VoicePromptsJob]). The distance is in metres; the
 * course is the initial great-circle bearing to the destination minus the device bearing.
 */
class LocationVoicePrompt(
    private val destination: MapLatLng,
    private val service: VoicePromptsService,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val location = value as Location
        val results = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, destination.latitude, destination.longitude, results)
        val distance = results[0]
        val startLatitude = Math.toRadians(location.latitude)
        val startLongitude = Math.toRadians(location.longitude)
        val endLatitude = Math.toRadians(destination.latitude)
        val deltaLongitude = Math.toRadians(destination.longitude) - startLongitude
        val y = Math.sin(deltaLongitude) * Math.cos(endLatitude)
        val endSinStartCos = Math.sin(endLatitude) * Math.cos(startLatitude)
        val endCosStartSin = Math.cos(endLatitude) * Math.sin(startLatitude)
        // Course relative to the current bearing, kept in -180..180
        val bearingTo = Math.toDegrees(Math.atan2(y, endSinStartCos - Math.cos(deltaLongitude) * endCosStartSin)).toFloat()
        var course = (AngleUtils.normalizeDegrees(bearingTo) - location.bearing).roundToInt()
        // Example: the point lies at 10° and the heading is 350°, giving -340, which wraps to 20,
        // i.e. 20° to the right. An exact 180 becomes -180.
        if (course <= -180) {
            course += 360
        }
        if (course >= 180) {
            course -= 360
        }

        val promptState = service.state
        // Within 5 m the finish phrase is spoken only if prompts were active. The state becomes
        // finished (no prompts) either way, and the prompts stop after 3000 ms.
        if (distance <= 5.0f) {
            if (promptState is RunningState) {
                service.tts?.stop()
                service.tts?.speak(service.getString(R.string.voice_prompts_finish), 0, null, "")
            }
            service.broadcastState(VoicePromptsDefault)
            service.lifecycleScope.launch(block = VoicePromptsCoroutine(3000L, service, 3))
        } else if (promptState is RunningState && System.currentTimeMillis() - service.lastPromptTime >= 20000L) {
            // At most one prompt every 20 s.
            service.lastPromptTime = System.currentTimeMillis()
            val roundedDistance = distance.roundToInt()
            val distanceText = service.resources.getQuantityString(R.plurals.plurals_voice_prompts_distance, roundedDistance, roundedDistance)
            // A positive course means right and a negative one means left. The plural form is
            // chosen by the absolute rounded value, so -1 and 1 both use the "one" form.
            val courseText = if (course > 0) {
                val courseCount = service.resources.getQuantityString(R.plurals.plurals_voice_prompts_course, course, course)
                "$courseCount ${service.getString(R.string.voice_prompts_course_right)}"
            } else if (course < 0) {
                val absCourse = Math.abs(course)
                val courseCount = service.resources.getQuantityString(R.plurals.plurals_voice_prompts_course, absCourse, absCourse)
                "$courseCount ${service.getString(R.string.voice_prompts_course_left)}"
            } else {
                service.getString(R.string.voice_prompts_course_straight)
            }
            service.tts?.speak("$distanceText $courseText", 0, null, "")
        }
    }
}
