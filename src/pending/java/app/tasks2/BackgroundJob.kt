/*
 * Runs one suspendable task picked by an integer variant, casting the captured object to the type
 * that branch expects and returning that branch's result or Unit. The secondary constructor wraps
 * a plain suspend block as variant 5. A captured object of the wrong type fails with
 * ClassCastException at the cast. Every variant other than 0 to 9 falls to the else branch.
 */
package app.tasks2

import app.tasks.r_2
import app.actions.ActionRunner
import app.data.DataHolder
import app.map.overlay2.ShowOperationResult
import app.models.AppEventBase
import app.models.Failure2
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.BadRequestException
import app.scheme2.SchemeLoader
import app.binding2.AuthTypeViewModel
import app.tracks.ReferenceAdapter
import app.ui6.ToggleViewModel
import ui.dialogs.InfoDialog
import signin.BaseAuthViewModel
import com.google.firebase.messaging.FirebaseMessaging
import app.pipeline.c1_2
import kotlinx.coroutines.delay

class BackgroundJob(private val variant: Int, private val captured: Any) {

    constructor(block: suspend () -> Unit) : this(5, block)

    suspend fun run(): Any? = when (variant) {
        0 -> {
            val p = captured as DataRepository
            p.load()
        }
        1 -> {
            val p = captured as InfoDialog
            // Waits three seconds, then dismisses only if the dialog is still showing, so one
            // closed meanwhile is left alone.
            delay(3000L)
            if (p.isShowing) {
                p.dismiss()
            }
            Unit
        }
        2 -> {
            val runner = captured as ActionRunner
            runner.run()
            Unit
        }
        3 -> {
            val p = captured as AuthTypeViewModel

            // collect suspends until the flow completes, so this job does not return while auth
            // types keep arriving.
            c1_2.n(p.repository.observeAuthType()).collect(ReferenceAdapter(p, 10))
        }
        4 -> {
            val handle = captured as r_2
            handle.B()
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val fn = captured as suspend () -> Unit
            fn.invoke()
        }
        6 -> {
            val p = captured as ToggleViewModel
            // index(true) and index(false) bracket the submission; if submitComment throws,
            // neither the event nor index(false) follows.
            p.index(true)
            val session = p.idStore.readSession()
            val targetId = p.targetId
            // Validate the input before submitting
            val appEventBase: AppEventBase = when {
                // Checks run in order, so a missing session reports NeedAuthException even when
                // the target or text is also invalid.
                session == null -> Failure2(NeedAuthException(""))
                targetId == null -> Failure2(NotFoundException(""))
                !ToggleViewModel.isValid(p.text) -> Failure2(BadRequestException(""))
                p.offendersCount.length > 300 -> Failure2(BadRequestException(""))
                else -> {
                    val cd = p.commentDto
                    val api = p.uppercase
                    if (cd != null) {
                        // A photo is sent only when schemeId's text differs from imageId, e.g.
                        // schemeId 7 against imageId "7" sends none.
                        val isNewImage = p.schemeId.toString() != cd.imageId
                        val photoForUpload = if (isNewImage) p.pattern else null
                        val needsImagePart = cd.imageId != null && p.pattern == null
                        api.submitComment(session, targetId, p.text, p.offendersCount,
                            photoForUpload, needsImagePart)
                    } else {
                        // Without commentDto, an empty offendersCount is sent as null.
                        val finalText = p.offendersCount.ifEmpty { null }
                        api.submitComment(session, targetId, p.text, finalText, p.pattern, false)
                    }
                }
            }
            // The chosen outcome, failure or submit result, is posted under the OPERATION_SEND
            // tag.
            p.eventFlow.post(ShowOperationResult(appEventBase, "OPERATION_SEND"))
            p.index(false)
            Unit
        }
        7 -> {
            val p = captured as BaseAuthViewModel
            val routing = p.sessionStore.value.config
            val envUrl = routing.endpoint.url
            // Each topic URL loaded for the current endpoint is applied with the default
            // FirebaseMessaging instance.
            val targetUrls = Coroutines.loadTopics(envUrl, true, false, SessionProvider)
            for (targetUrl in targetUrls) {
                p.applyTopicSubscription(targetUrl, FirebaseMessaging.getInstance())
            }
            Unit
        }
        8 -> {
            val schemeLoader = captured as SchemeLoader
            schemeLoader.load()
        }
        9 -> {
            val dataRepository = captured as DataHolder
            val data = dataRepository.source.getData()
            val token = c1_2.t(data)
            // Yields an empty list when the token is null.
            token?.a() ?: emptyList<Any>()
        }
        else -> {
            val p = captured as mailingListViewModel
            // Emits true only when loading is exactly false.
            if (p.loading.value == false) {
                p.loading.emit(true)
            }
            // Without a session the branch returns early, skipping the load and leaving loading as
            // set.
            val session = p.schemeStore.readSession() ?: return Unit
            p.schemesSource.load(session)
            Unit
        }
    }
}
