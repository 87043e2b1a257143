package app.map

import kotlinx.coroutines.CoroutineScope
import ru.obtavia.app.services.VoicePromptsService

/**
 * A delayed step of [VoicePromptsService] launched as a coroutine block, chosen by [kind]: 3 waits
 * [delayMillis] and then stops the prompts and the service ([stopVoicePrompts]).
 */
class VoicePromptsCoroutine(
    private val delayMillis: Long,
    private val target: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> stopVoicePrompts(target as VoicePromptsService, delayMillis)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
