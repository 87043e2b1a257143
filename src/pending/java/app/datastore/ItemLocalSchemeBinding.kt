/*
 * Thirty small coroutine bodies live in one SuspendLambda, and each body passes a captured
 * receiver and argument to a single suspending call. The calls include collecting a flow into a
 * wrapping collector, running a use case on Dispatchers.IO, importing a Uri, saving or updating a
 * recorded point, publishing a route, creating a credential request, starting an animation, and
 * draining an actor's message queue. A caller builds a template instance with one of the three
 * constructors. invoke(p1, continuation) then calls create, which makes a fresh copy with the same
 * caseIndex and captures, and starts that copy through invokeSuspend. Each body is a resumable
 * state machine keyed by resumeLabel, and receiver also carries state across suspensions in cases
 * 0, 4, 14 and 23. The Suppress annotation silences the invisible-member, exposed-superclass and
 * unchecked-cast diagnostics that the casts and SuperClass use below would otherwise raise.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.datastore

import android.net.Uri
import app.actions.AnimationRunner
import app.map.overlay.Route2
import app.misc.FeatureFlags
import app.models.Account2
import app.models.DownloadingState
import app.network.AuthRepository
import app.network.ItemRepository
import app.network.PreferencesStore
import app.point.state.PointFormState
import app.point.ui.RecordPointViewModel
import app.tasks.AppDispatchers
import app.ui3.LaunchedFlow
import credentials.CredentialRequests
import dispatch.DispatchStub
import gesture.ComposeHolderRef
import importing.ImportController
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import location.TrackStorage
import app.spay.bt
import app.spay.cq_2
import app.spay.d4_2
import app.spay.de_2
import app.spay.f0_2
import app.spay.h_2
import app.spay.il_2
import app.spay.kk_2
import app.spay.nl_2
import app.spay.nq_2
import app.spay.og_2
import app.spay.pa_2
import app.spay.qc_2
import app.spay.qk
import app.spay.s1_2
import app.spay.s3_2
import app.spay.sc_2
import app.spay.t_2
import app.spay.tb_2
import app.spay.tr
import app.spay.u1_2
import app.spay.u3_2
import app.spay.v3_2
import app.spay.vb_2
import app.spay.w4_2
import app.spay.w5_2
import app.spay.w7_2
import app.spay.y4
import app.spay.yi_2
import palette.PaletteStub
import route.RouteManager
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

// Coroutine body shared by several suspend lambdas; caseIndex selects which one runs.
class ItemLocalSchemeBinding : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume state for the running body. 0 means first entry. It is set to 1, or to 2 in cases 0
     * and 4, just before a suspending call, so that the next invokeSuspend continues after that
     * call. Any other value makes the body throw IllegalStateException. create always builds a new
     * instance, so each start begins at 0.
     */
    @JvmField
    var resumeLabel: Int = 0

    /**
     * Fixed at construction and copied unchanged by create, so a started copy runs the same body
     * as its template. Values 0 to 28 each have their own branch, and any other value falls to the
     * else branch. For such a value, create builds the copy with index 29.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Mutable because several bodies overwrite it: case 0 stores the consumer function, case 4
     * stores the scope, and cases 14 and 23 store the parsed offer. Its runtime type depends
     * entirely on caseIndex, and a wrong type only shows up as a ClassCastException inside create
     * or invokeSuspend.
     */
    @JvmField
    var receiver: Any?

    @JvmField
    val argument: Any?

    constructor(flow: dj.j, completion: Continuation<*>?, argument: Any?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        // create uses this constructor for the flow-collecting cases 9 to 13, 15, 17, 18, 21, 22,
        // 24, 25, 26 and the else case, which pass a dj.m1_2 or LaunchedFlow as the flow. Arity 2
        // in the super call matches the Function2 shape used by invoke.
        this.caseIndex = caseIndex
        this.receiver = flow
        this.argument = argument
    }

    constructor(receiver: Any?, argument: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        // create uses this receiver-first form for cases 1, 2, 3, 5, 7, 8, 16, 19, 20, 27 and 28,
        // where receiver and argument are both fixed when the template is built.
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.argument = argument
    }

    constructor(argument: Any?, completion: Continuation<*>?, caseIndex: Int) :
        super(2, completion as Continuation<Any?>?) {
        // Cases 0, 4, 6, 14 and 23 start with receiver null. For cases 4, 6, 14 and 23, create
        // then fills receiver with the launch value p1.
        this.caseIndex = caseIndex
        this.receiver = null
        this.argument = argument
    }

    /**
     * Called on the template for every start. It casts the stored captures to the types the chosen
     * body expects, so a mismatched capture fails here before any work runs. value is read only by
     * cases 4, 6, 14 and 23; every other case ignores it.
     */
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = when (caseIndex) {
            0 -> ItemLocalSchemeBinding(argument as FeatureFlags, completion, 0)
            1 -> ItemLocalSchemeBinding(receiver as Route2, argument as RouteManager, completion, 1)
            2 -> ItemLocalSchemeBinding(
                receiver as AppDispatchers,
                argument as androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.a_2,
                completion,
                2
            )
            3 -> ItemLocalSchemeBinding(receiver as ComposeHolderRef, argument as PaletteStub, completion, 3)
            // The launch value becomes receiver, and invokeSuspend later reads it as a nullable
            // CoroutineScope.
            4 -> ItemLocalSchemeBinding(argument as RecordPointViewModel, completion, 4).also { it.receiver = value }
            5 -> ItemLocalSchemeBinding(receiver as ImportController, argument as Uri, completion, 5)
            // The launch value becomes receiver, and invokeSuspend reads it as a String to store.
            6 -> ItemLocalSchemeBinding(argument as TrackStorage, completion, 6).also { it.receiver = value }
            7 -> ItemLocalSchemeBinding(receiver as AuthRepository, argument as Account2, completion, 7)
            8 -> ItemLocalSchemeBinding(receiver as ItemRepository, argument as DownloadingState, completion, 8)
            // Constructor argument order differs from the receiver-first cases: flow, then
            // completion, then argument. This selects the first constructor.
            9 -> ItemLocalSchemeBinding(receiver as dj.m1_2, completion, argument as u3_2, 9)
            10 -> ItemLocalSchemeBinding(receiver as dj.m1_2, completion, argument as vb_2, 10)
            11 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as w4_2, 11)
            12 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as y4, 12)
            13 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as sc_2, 13)
            // The launch value becomes receiver and is read as a nullable
            // PaymentPlanBnplResponseBody. Case 23 does the same.
            14 -> ItemLocalSchemeBinding(argument as v3_2, completion, 14).also { it.receiver = value }
            15 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as yi_2, 15)
            16 -> ItemLocalSchemeBinding(receiver as s3_2, argument as qc_2, completion, 16)
            17 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as s1_2, 17)
            18 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as f0_2, 18)
            19 -> ItemLocalSchemeBinding(receiver as s3_2, argument as nl_2, completion, 19)
            20 -> ItemLocalSchemeBinding(receiver as s3_2, argument as String, completion, 20)
            21 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as de_2, 21)
            22 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as qk, 22)
            23 -> ItemLocalSchemeBinding(argument as tr, completion, 23).also { it.receiver = value }
            24 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as d4_2, 24)
            25 -> ItemLocalSchemeBinding(receiver as dj.m1_2, completion, argument as il_2, 25)
            26 -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as pa_2, 26)
            27 -> ItemLocalSchemeBinding(receiver as s3_2, argument as cq_2, completion, 27)
            28 -> ItemLocalSchemeBinding(receiver as nq_2, argument as w5_2, completion, 28)
            else -> ItemLocalSchemeBinding(receiver as LaunchedFlow, completion, argument as og_2, 29)
        }
        // The result is typed as Continuation<Unit> only to satisfy the override. The real
        // instance is always an ItemLocalSchemeBinding, which invoke relies on when it casts back.
        return lambda as Continuation<Unit>
    }

    /**
     * p2 must be a Continuation, or the cast throws. The return value is COROUTINE_SUSPENDED or
     * the body's final value. That value is Unit for most cases and a nullable bt for cases 14 and
     * 23.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as ItemLocalSchemeBinding).invokeSuspend(Result.success(Unit))
    }

    /**
     * Each branch follows the same protocol. Label 0 rethrows any failure in result, sets the next
     * label and makes one suspending call. If that call returns COROUTINE_SUSPENDED, the method
     * returns it and is called again later with the call's outcome in result. That later entry
     * rethrows a failure or falls through to the branch's return.
     */
    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                // The actor supplies the remaining-message counter, the consumer function, the
                // message queue and the scope that is checked for cancellation.
                val actor = argument as FeatureFlags
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // Precondition: at least one message must be outstanding on first entry. A
                    // count of zero or below throws IllegalStateException before anything is
                    // received.
                    check(actor.remainingMessages.delegate.get() > 0)
                } else if (resumeLabel == 1) {
                    // Resumed from queue.g. result holds the received message, and the consumer
                    // was saved in receiver because locals do not survive a suspension.
                    val consume = receiver as Function2<Any?, Any?, Any?>
                    val message = result.getOrThrow()
                    // Cleared before the consumer runs, so the consumer function is not held while
                    // the message is processed.
                    receiver = null
                    resumeLabel = 2
                    if (consume.invoke(message, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    // The counter ends the body once it reaches zero. For example, starting at 3,
                    // three messages are received and consumed and the third decrement returns
                    // Unit. Otherwise control falls into the loop below.
                    if (actor.remainingMessages.delegate.decrementAndGet() == 0) {
                        return Unit
                    }
                } else if (resumeLabel == 2) {
                    // Resumed after the consumer suspended. Only the decrement remains for that
                    // message, and a nonzero count continues the loop.
                    result.throwOnFailure()
                    if (actor.remainingMessages.delegate.decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                // Hand queued messages to the consumer until none remain
                while (true) {
                    (actor.scope as CoroutineScope).coroutineContext.ensureActive()
                    // The consumer and queue are read again from the actor on every pass, after
                    // the scope is checked for cancellation, so a cancelled scope stops the loop
                    // before the next receive.
                    val consume = actor.consumeMessage as Function2<Any?, Any?, Any?>
                    val queue = actor.messageQueue as cj.h_2
                    // The consumer is saved in receiver before the receive, so the label-1 branch
                    // can still call it if queue.g suspends.
                    receiver = consume
                    resumeLabel = 1
                    // Returns the next message directly, or COROUTINE_SUSPENDED if none is ready.
                    // In the latter case, the message arrives later as result at label 1.
                    val message = queue.g(this)
                    if (message === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    receiver = null
                    resumeLabel = 2
                    if (consume.invoke(message, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    if (actor.remainingMessages.delegate.decrementAndGet() == 0) {
                        return Unit
                    }
                }
            }

            1 -> {
                val route = receiver as Route2
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // A route with no nodes publishes nothing and returns Unit straight away.
                    if (route.nodes.isNotEmpty()) {
                        // The nodes are copied into a list, so publishRoute receives a snapshot
                        // rather than the route's live collection.
                        val nodes = route.nodes.toList()
                        val manager = argument as RouteManager
                        resumeLabel = 1
                        // publishRoute is a static-style call that takes the manager explicitly.
                        // Its failure reaches the caller through result at label 1.
                        if (RouteManager.publishRoute(manager, route, nodes, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val dispatchers = receiver as AppDispatchers
                    val request =
                        argument as androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.a_2
                    resumeLabel = 1
                    // Hands the dispatchers and the request to CredentialRequests.create. The body
                    // produces no value of its own, and a failure is rethrown at label 1.
                    if (CredentialRequests.create(dispatchers, request, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            3 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val holder = receiver as ComposeHolderRef
                    val palette = argument as PaletteStub
                    // Wraps the palette in a DispatchStub with the literal 1 before the animation
                    // is started on the holder.
                    val dispatch = DispatchStub(palette, 1)
                    resumeLabel = 1
                    if (AnimationRunner.start(holder, dispatch, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            4 -> {
                val viewModel = argument as RecordPointViewModel
                // settings and scope are read on every entry, including resumption, because the
                // preference write below needs settings after either suspending call.
                val settings = viewModel.settings
                val scope = receiver as CoroutineScope?
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val point = viewModel.point
                    // An existing point is updated and resumes at label 1. With no point, a new
                    // one is saved and resumes at label 2. Both labels continue to the same
                    // preference write.
                    if (point != null) {
                        // receiver keeps the scope across updatePoint but is cleared before
                        // savePoint. Neither path uses the scope after resuming.
                        receiver = scope
                        resumeLabel = 1
                        if (viewModel.updatePoint(point, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        receiver = null
                        resumeLabel = 2
                        if (viewModel.savePoint(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } else if (resumeLabel == 1 || resumeLabel == 2) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                // Remember which coordinate source the point was entered with
                when ((viewModel.uiState.value as PointFormState).coordinateSource.ordinal) {
                    // Ordinal 0 of the form's coordinate source is written as 0 under the key
                    // point_coordinate_source.
                    0 -> {
                        val preferences = (settings as PreferencesStore).preferencesProvider.get()
                        val editor = preferences.edit()
                        editor.putInt("point_coordinate_source", 0)
                        editor.apply()
                    }
                    // Ordinal 1 is written as 1. Any other ordinal writes nothing and leaves the
                    // stored value as it was.
                    1 -> {
                        val preferences = (settings as PreferencesStore).preferencesProvider.get()
                        val editor = preferences.edit()
                        editor.putInt("point_coordinate_source", 1)
                        editor.apply()
                    }
                }
                return Unit
            }

            5 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // The import goes through the controller's importer, and the controller itself
                    // is not used further.
                    val importer = (receiver as ImportController).importer
                    val uri = argument as Uri
                    resumeLabel = 1
                    if (importer.importUri(uri, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            6 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // This is the launch value placed in receiver by create. A non-String launch
                    // value throws ClassCastException here.
                    val value = receiver as String
                    val storage = argument as TrackStorage
                    receiver = null
                    resumeLabel = 1
                    // receiver is cleared before the store call. At label 1, receiver is not read
                    // again.
                    if (storage.store(value, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            7 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val repository = receiver as AuthRepository
                    val account = argument as Account2
                    resumeLabel = 1
                    // Applies the account through the repository. The body returns Unit, and a
                    // failure surfaces at label 1.
                    if (repository.applyAccount(account, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            8 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val downloads = (receiver as ItemRepository).downloads
                    val state = argument as DownloadingState
                    resumeLabel = 1
                    // The download state goes to the repository's downloads object through e. Only
                    // failure or completion matters here.
                    if (downloads.e(state, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            9 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow: dj.j = receiver as dj.m1_2
                    // The argument is wrapped in a collector with a fixed integer, and flow.a
                    // drives collection into it. The body ends when that call returns without
                    // suspending or when it resumes at label 1.
                    val collector = androidx.lifecycle.n_2(argument as u3_2, 18)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            10 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow: dj.j = receiver as dj.m1_2
                    // Same collect pattern as case 9, but with an h_2 collector built from vb_2.
                    val collector = h_2(argument as vb_2, 2)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            11 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Same collect pattern, with a LaunchedFlow as the source and the collector
                    // built from w4_2.
                    val collector = androidx.lifecycle.n_2(argument as w4_2, 19)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            12 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps y4.
                    val collector = androidx.lifecycle.n_2(argument as y4, 17)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            13 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps sc_2.
                    val collector = androidx.lifecycle.n_2(argument as sc_2, 20)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            14 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // The launch value may be null, and a null body or a null offerText both leave
                    // offer null.
                    val body = receiver as PaymentPlanBnplResponseBody?
                    var offer: bt? = null
                    if (body != null) {
                        val offerText = body.offerText
                        if (offerText != null) {
                            offer = u1_2.w(offerText)
                        }
                    }
                    // If no offer was parsed, the use case is skipped and the body returns null at
                    // once. For example, a body whose offerText is null yields null without any
                    // call to x.
                    if (offer != null) {
                        val useCase = (argument as v3_2).g
                        val params = tb_2(offer.b)
                        // The offer is saved in receiver, because the label-1 branch must return
                        // it after x resumes.
                        receiver = offer
                        resumeLabel = 1
                        if (useCase.x(params, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Reached when there is no offer or when x completed without suspending. The
                    // offer, or null, is the body's result rather than Unit.
                    return offer
                } else if (resumeLabel == 1) {
                    // The saved offer is read before the failure check. A failed x still throws,
                    // and a successful one returns the offer, not x's own result.
                    val offer = receiver as bt
                    result.throwOnFailure()
                    return offer
                }
                // Reached only for a label other than 0 or 1.
                error("call to 'resume' before 'invoke' with coroutine")
            }

            15 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps yi_2.
                    val collector = androidx.lifecycle.n_2(argument as yi_2, 21)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            16 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // Runs the j use case of s3_2 with the argument on Dispatchers.IO. Cases 19,
                    // 20 and 27 use the g, i and h members of the same receiver type in the same
                    // way.
                    val useCase = (receiver as s3_2).j
                    val params = argument as qc_2
                    resumeLabel = 1
                    if (useCase.f(params, Dispatchers.IO, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            17 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps s1_2.
                    val collector = androidx.lifecycle.n_2(argument as s1_2, 23)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            18 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps f0_2.
                    val collector = androidx.lifecycle.n_2(argument as f0_2, 24)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            19 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // Runs the g use case of s3_2 with nl_2 parameters on Dispatchers.IO.
                    val useCase = (receiver as s3_2).g
                    val params = argument as nl_2
                    resumeLabel = 1
                    if (useCase.f(params, Dispatchers.IO, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            20 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val useCase = (receiver as s3_2).i
                    // The String argument becomes a CreateBindingOtpRequestBody, and it is wrapped
                    // in kk_2 with the flag set to true before the i use case runs on
                    // Dispatchers.IO.
                    val params = kk_2(CreateBindingOtpRequestBody(argument as String), true)
                    resumeLabel = 1
                    if (useCase.f(params, Dispatchers.IO, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            21 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps de_2.
                    val collector = androidx.lifecycle.n_2(argument as de_2, 25)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            22 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Collects the LaunchedFlow into a collector that wraps qk.
                    val collector = androidx.lifecycle.n_2(argument as qk, 27)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            23 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // Same flow as case 14, but the use case comes from the i member of tr. A
                    // missing body or offerText returns null without calling x.
                    val body = receiver as PaymentPlanBnplResponseBody?
                    var offer: bt? = null
                    if (body != null) {
                        val offerText = body.offerText
                        if (offerText != null) {
                            offer = u1_2.w(offerText)
                        }
                    }
                    if (offer != null) {
                        val useCase = (argument as tr).i
                        val params = tb_2(offer.b)
                        // The offer is saved so that the label-1 branch can return it after x
                        // resumes.
                        receiver = offer
                        resumeLabel = 1
                        if (useCase.x(params, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    return offer
                } else if (resumeLabel == 1) {
                    // Returns the saved offer once x has completed without failure.
                    val offer = receiver as bt
                    result.throwOnFailure()
                    return offer
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }

            24 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // The collector here is a t_2 built from d4_2 rather than the lifecycle
                    // wrapper.
                    val collector = t_2(argument as d4_2, 2)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            25 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow: dj.j = receiver as dj.m1_2
                    // Same as case 9, with a dj.m1_2 source and a collector that wraps il_2.
                    val collector = androidx.lifecycle.n_2(argument as il_2, 28)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            26 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // The collector is a w7_2 built from pa_2.
                    val collector = w7_2(argument as pa_2, 1)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            27 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    // Runs the h use case of s3_2 with cq_2 parameters on Dispatchers.IO.
                    val useCase = (receiver as s3_2).h
                    val params = argument as cq_2
                    resumeLabel = 1
                    if (useCase.f(params, Dispatchers.IO, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            28 -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val useCase = (receiver as nq_2).l
                    // Only the a field of the w5_2 argument is passed as parameters to the l use
                    // case of nq_2.
                    val params = (argument as w5_2).a
                    resumeLabel = 1
                    if (useCase.f(params, Dispatchers.IO, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            else -> {
                if (resumeLabel == 0) {
                    result.throwOnFailure()
                    val flow = receiver as LaunchedFlow
                    // Catches caseIndex 29 and any other value not listed above. It collects the
                    // LaunchedFlow into a collector that wraps og_2.
                    val collector = androidx.lifecycle.n_2(argument as og_2, 9)
                    resumeLabel = 1
                    if (flow.a(collector, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else if (resumeLabel == 1) {
                    result.throwOnFailure()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
