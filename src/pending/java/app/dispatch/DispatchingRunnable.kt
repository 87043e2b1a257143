/*
 * Packs many unrelated deferred calls into a single Runnable type, so one class can be handed to
 * any executor, handler or queue. target and argument are cast only when run executes, so a kind
 * paired with the wrong objects fails with ClassCastException at that point. Most kinds forward to
 * a static helper on a credential controller or an analytics class. A few do their work inline:
 * feeding a dispatch queue, recording main-thread info before releasing a latch, chaining a serial
 * task queue, and filling an optional provider or a lazy set under a lock.
 */
package app.dispatch

import activity.ComponentActivity
import activity.OnBackPressedDispatcher

import android.graphics.Typeface

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.signalcredentialstate.SignalCredentialStateController
import androidx.lifecycle.DispatchQueue

import components.LazySet
import components.OptionalProvider

import continuations.MainDispatcher
import continuations.ResumableContinuation

import credentialerrors.CreatePublicKeyError
import credentialerrors.GetCredentialError
import credentialerrors.SignInIntentError

import credentials.CreateResult
import credentials.CredentialCallback
import credentials.GetResult
import credentials.SignalResult

import errors.Failures

import executors.SerialTaskQueue

import fonts.TypefaceCallback

import inject.DeferredHandler
import inject.Provider

import io.appmetrica.analytics.billinginterface.internal.ProductInfo
import io.appmetrica.analytics.idsync.internal.model.RequestConfig
import io.appmetrica.analytics.impl.Db
import io.appmetrica.analytics.impl.L0
import io.appmetrica.analytics.impl.V
import io.appmetrica.analytics.impl.cd_2
import io.appmetrica.analytics.impl.hg_2
import io.appmetrica.analytics.impl.ig_2
import io.appmetrica.analytics.impl.sg_2
import io.appmetrica.analytics.plugins.PluginErrorDetails

import java.util.concurrent.CountDownLatch

import jobs.JobRunner

import jobtasks.JobTask

import kotlin.jvm.internal.z_2

import signalerrors.SignalError

import threading.ThreadInfoCollector
import threading.ThreadType

// Runs one deferred call, selected by kind, on target with argument.
class DispatchingRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Runs synchronously on the calling thread; anything the chosen branch throws propagates out
     * of run to that thread's executor.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 take the callback itself as target rather than a controller; 0
                // delivers an error and 1 a result.
                SignalCredentialStateController.`$r8$lambda$3IC1EYs9Ov_yyEaKpI5mGVp9EFo`(target as CredentialCallback, argument as SignalError)
            }

            1 -> {
                SignalCredentialStateController.`$r8$lambda$U3ILLa3_hc1ZtJAGyY4cPI9wWZM`(target as CredentialCallback, argument as SignalResult)
            }

            2 -> {
                // Kinds 2 to 4 all target the begin-sign-in controller and differ only in the
                // argument passed: a z_2, an error or a result.
                CredentialProviderBeginSignInController.`$r8$lambda$iiV54NRfEnK2FGzr_dtO1hfilNE`(
                    target as CredentialProviderBeginSignInController,
                    argument as z_2
                )
            }

            3 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$t4p3b7pm1D0Gh8OG_NQ_LiavpbE`(
                    target as CredentialProviderBeginSignInController,
                    argument as GetCredentialError
                )
            }

            4 -> {
                CredentialProviderBeginSignInController.`$r8$lambda$fxHdOln6j07zZ3X8RAzRP6xCXrs`(
                    target as CredentialProviderBeginSignInController,
                    argument as GetResult
                )
            }

            5 -> {
                CredentialProviderCreatePasswordController.`$r8$lambda$hSbYVe_uh46rxGV4Nmqq4LhWwvg`(
                    target as CredentialProviderCreatePasswordController,
                    argument as CreateResult
                )
            }

            6 -> {
                CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$5LX_hPQxVympnTz0xHKE6QXLdR0`(
                    target as CredentialProviderCreatePublicKeyCredentialController,
                    argument as CreateResult
                )
            }

            7 -> {
                // Kinds 7 to 10 do the same for the sign-in-intent controller, with four argument
                // types including SignInIntentError.
                CredentialProviderGetSignInIntentController.`$r8$lambda$DfWvUBGX6CDBQJtrHxlCM73YpL0`(
                    target as CredentialProviderGetSignInIntentController,
                    argument as GetResult
                )
            }

            8 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$PVEmdFj7qU_mbWl4KztPqfStrUs`(
                    target as CredentialProviderGetSignInIntentController,
                    argument as z_2
                )
            }

            9 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$W9zSQAv2ooKVGHqYjCiLS7ZYHsQ`(
                    target as CredentialProviderGetSignInIntentController,
                    argument as GetCredentialError
                )
            }

            10 -> {
                CredentialProviderGetSignInIntentController.`$r8$lambda$tWAsHQ_t_fdZQR_2nA_y1yDIxeU`(
                    target as CredentialProviderGetSignInIntentController,
                    argument as SignInIntentError
                )
            }

            11 -> {
                CreateDigitalCredentialController.`$r8$lambda$patrX0wJiDJTuzrvrHgjYiRf65A`(
                    target as CreateDigitalCredentialController,
                    argument as CreateResult
                )
            }

            12 -> {
                CreatePasswordCredentialController.`$r8$lambda$Lyf6Ctlley0nqSHoIbPbzGbFflI`(
                    target as CreatePasswordCredentialController,
                    argument as CreateResult
                )
            }

            13 -> {
                // Unlike kind 14, kind 13 passes a CredentialCallback as target, not the
                // controller.
                CreatePublicKeyCredentialController.`$r8$lambda$UsDz_Mw_Yskl8U5QoYxghXxpPQg`(
                    target as CredentialCallback,
                    argument as CreatePublicKeyError
                )
            }

            14 -> {
                CreatePublicKeyCredentialController.`$r8$lambda$fZhp8rUum252ivA4WJjz0cUhUx8`(
                    target as CreatePublicKeyCredentialController,
                    argument as CreateResult
                )
            }

            15 -> {
                val controller = target as DispatchQueue
                val runnable = argument as Runnable

                // offer returns false instead of blocking when the queue cannot take more, so a
                // full queue reaches the illegalState branch rather than waiting. drainQueue runs
                // only after the runnable is accepted.
                if (controller.queue.offer(runnable)) {
                    controller.drainQueue()
                } else {
                    Failures.illegalState("cannot enqueue any more runnables")
                }
            }

            // Kind 16 hands the task to the runner on whatever thread posted this runnable.
            16 -> {
                (target as JobRunner).execute(argument as JobTask)
            }

            17 -> {
                val initializer = target as ThreadInfoCollector
                val initialized = argument as CountDownLatch

                // The entry is stored before countDown, so a thread that returns from await on
                // this latch sees the main-thread info already recorded.
                initializer.infoByThread[ThreadType.MainThread] = ThreadInfoCollector.collectCurrent()
                initialized.countDown()
            }

            18 -> {
                ComponentActivity.`_access$addObserverForBackInvoker`(target as ComponentActivity, argument as OnBackPressedDispatcher)
            }

            19 -> {
                (target as TypefaceCallback).onTypefaceReady(argument as Typeface)
            }

            20 -> {
                io.appmetrica.analytics.billing.impl.j.a(
                    target as io.appmetrica.analytics.billing.impl.j,
                    argument as ProductInfo
                )
            }

            21 -> {
                io.appmetrica.analytics.idsync.impl.n_2.a(
                    target as io.appmetrica.analytics.idsync.impl.n_2,
                    argument as RequestConfig
                )
            }

            22 -> {
                val acknowledger = target as SerialTaskQueue
                val runnable = argument as Runnable

                try {
                    // scheduleNext sits in finally so the queue moves on to its next task even
                    // when this runnable throws; the exception still propagates afterwards.
                    runnable.run()
                } finally {
                    acknowledger.scheduleNext()
                }
            }

            23 -> {
                val provider = target as OptionalProvider
                val deferred = argument as Provider
                // A provider may be supplied only once. Delegate still equal to the NOT_PROVIDED
                // marker means nothing has been supplied yet; any other value leads to
                // illegalState.
                val current = provider.delegate

                if (current === OptionalProvider.NOT_PROVIDED) {
                    val handler: DeferredHandler?

                    synchronized(provider) {
                        // The handler is read and cleared and the delegate set in one locked step,
                        // so the handler seen here is handed to this call only.
                        handler = provider.handler
                        provider.handler = null
                        provider.delegate = deferred
                    }

                    // Called outside the lock so the handler's work does not hold the provider's
                    // monitor; handler must be non-null here or !! throws NullPointerException.
                    handler!!.handle(deferred)
                } else {
                    Failures.illegalState("provide() can be called only once.")
                }
            }

            24 -> {
                val provider = target as LazySet
                val deferred = argument as Provider

                synchronized(provider) {
                    // While actualSet is null the provider is queued unresolved for later. Once
                    // the set exists, the provider is resolved at once with get() and its value
                    // added. Both paths run under the provider's lock.
                    if (provider.actualSet == null) {
                        provider.providers.add(deferred)
                    } else {
                        provider.actualSet.add(deferred.get())
                    }
                }
            }

            // Kind 25 resumes the continuation with Unit through the given main dispatcher.
            25 -> {
                (target as ResumableContinuation).resumeOn(argument as MainDispatcher, Unit)
            }

            26 -> {
                Db.a(target as Db, argument as V)
            }

            27 -> {
                L0.a(target as L0, argument as PluginErrorDetails)
            }

            28 -> {
                cd_2.a(target as cd_2, argument as List<*>)
            }

            else -> {
                // Kind 29, and any other kind not matched above, including negative ones, ends up
                // here; target must then be an ig_2 and argument an sg_2.
                hg_2.a(target as ig_2, argument as sg_2)
            }
        }
    }
}
