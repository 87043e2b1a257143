package tasks

import app.binding.removeSparseTracks
import app.models.DownloadingState
import app.points.CallbackDispatcher
import app.schemes.SchemesViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The blocks that SchemesViewModel launches, by [kind]: 4 is the start job (the FCM token goes to
 * CallbackDispatcher 5, which sends it at most every 30 days; tracks with fewer than two points are
 * removed), 5 starts the queued download of [state]'s scheme as a new download (not an update).
 * [completion] is the continuation slot of the lambda's form; callers pass null.
 */
class ViewModelJob(
    val viewModel: SchemesViewModel,
    val state: DownloadingState?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: SchemesViewModel, completion: Continuation<Any?>?, kind: Int) : this(viewModel, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (FirebaseMessaging.getInstance().token as Task<Any?>).addOnCompleteListener(CallbackDispatcher(viewModel, 5))
                removeSparseTracks(viewModel)
            }
            5 -> viewModel.loaderLazy.value.startDownload(state!!.scheme!!, false)
            else -> throw IllegalArgumentException("ViewModelJob $kind")
        }
    }
}
