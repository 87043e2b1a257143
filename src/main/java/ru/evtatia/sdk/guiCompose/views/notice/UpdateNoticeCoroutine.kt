package ru.evtatia.sdk.guiCompose.views.notice

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine NoticeController.show launches: it shows the message in the controller's snackbar
 * host and ends when the snackbar is dismissed (or the job is cancelled by the next show).
 * The last two constructor values are the compiled lambda's completion and arity; neither is read.
 */
class UpdateNoticeCoroutine(
    private val controller: NoticeController,
    private val message: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") arity: Int
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val show: suspend () -> Unit = { controller.hostState.showSnackbar(message) }
        return show.startCoroutineUninterceptedOrReturn(continuation)
    }
}
