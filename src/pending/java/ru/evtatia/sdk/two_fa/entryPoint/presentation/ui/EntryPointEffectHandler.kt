/*
 * Handles entry-point effects as a suspend function value, usable wherever a suspend
 * (EntryPoint.Effect) -> Unit is expected. A failure effect becomes text from ResourceMapper,
 * shown as an alert notice through the notifier. A navigation effect hands its available session
 * options to onNavigate.
 */
package ru.evtatia.sdk.two_fa.entryPoint.presentation.ui

import preview.PreviewState
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent
import ru.evtatia.sdk.guiCompose.views.notice.NoticeType
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.utils.ResourceMapper

internal class EntryPointEffectHandler(
    private val notifier: PreviewState,
    private val resourceMapper: ResourceMapper,
    private val onNavigate: (List<SessionType>) -> Unit
) : suspend (EntryPoint.Effect) -> Unit {
    override suspend fun invoke(effect: EntryPoint.Effect) {
        when (effect) {
            is EntryPoint.Effect.ShowFailure -> {
                val message = resourceMapper.map(effect.failure)
                notifier.show(NoticeEvent(NoticeType.ALERT, message))
            }

            is EntryPoint.Effect.NavigateToConfirmation -> {
                onNavigate(effect.availableSessionOptions)
            }
        }
    }
}
