/*
 * Resolves one voice-prompts service dependency from its Koin scope on each call. Selector 0
 * yields SyncSource, and any other value yields NotificationHelper.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.tracking

import app.network.SyncSource
import app.notify.NotificationHelper
import org.koin.android.ext.android.getKoinScope
import ru.obtavia.app.services.VoicePromptsService

/** Зависимости [VoicePromptsService], выбираемые по [selector]. */
class VoicePromptsServiceProvider(private val service: VoicePromptsService, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> service.getKoinScope().get<SyncSource>()
        else -> service.getKoinScope().get<NotificationHelper>()
    }
}
