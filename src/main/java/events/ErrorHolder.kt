package events

import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/** The notices a sign-in controller hands its screen (the loading controller's notice channel). */
typealias ErrorHolder = Channel<NoticeEvent>
