/*
 * Bundles many unrelated one-shot actions behind one callable type: caseIndex picks the action,
 * and first and second hold its two inputs, which invoke() casts to whatever that branch expects.
 * An instance is built with matching arguments and called later, and nothing is checked at
 * construction, so a wrong pairing of index and arguments fails only when invoked. Most branches
 * perform a side effect, such as updating views, removing listeners or launching coroutines, and
 * return Unit. Branches 5, 11, 12, 13, 15 and 22 return a computed value instead.
 */
package ru.evtatia.sdk.kassa.payments.paymentAuth

import android.net.ConnectivityManager
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.FusedOrientationProviderClient
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.b_2
import com.skydoves.androidveil.VeilLayout
import ru.obtavia.app.databinding.FragmentAccountManagementBinding
import databinding.FragmentSettingsBinding
import io.appmetrica.analytics.impl.op_2
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.log.LoggerRegistry
import app.models.CommentMy as Comment
import app.models.SchemeBase
import app.spay.oa_2
import app.callbacks2.v1_2
import rc.t1_2
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.comments.CommentFragment
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.evtatia.sdk.kassa.payments.ui.DialogTopBar
import ru.evtatia.sdk.kassa.payments.ui.ViewExtensionsKt
import sensors.GnssCallback
import sensors.GnssMonitor
import app.coroutine.LocationProvider as LocationMonitor
import com.google.android.gms.location.LocationCallback as LocationUpdatesCallback
import com.google.android.gms.location.DeviceOrientationListener as OrientationListener
import android.hardware.SensorEventListener as SensorCallback
import app.coroutine.OrientationSensor as SensorMonitor

/**
 * Implements a zero-argument function, so an instance can be passed wherever a () -> Any? is
 * expected; caseIndex is fixed at construction and selects the same branch on every call.
 */
internal class ActionRunner(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    /**
     * Fixes caseIndex to 10, the branch that starts block in scope, and is the only constructor
     * whose arguments are typed.
     */
    constructor(scope: CoroutineScope, block: suspend () -> Unit) : this(10, scope, block)

    /**
     * Every call re-runs the chosen branch from scratch; no result is kept between calls.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Branch 0 wraps request.a in h_2 and hands it to viewModel.e.r.
                val viewModel = first as ru.evtatia.sdk.march.j
                val request = second as k_2
                viewModel.e.r(h_2(request.a))
                Unit
            }
            1 -> {
                // Branch 1 renders a payment option list state: s and t_2 show loadingView, r_2
                // shows the error view, p_2 and q_2 pass one of their fields to fragment.q, and
                // q_2 also opens a dialog; a state of any other type changes nothing.
                val state = first as ru.evtatia.sdk.kassa.payments.paymentOptionList.u_2
                val fragment = second as ru.evtatia.sdk.kassa.payments.paymentOptionList.i0_2
                when (state) {
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.s -> {
                        (fragment.o().d as DialogTopBar).setLogoVisible(fragment.uiParameters.showLogo)

                        val targetView: ComposeView = fragment.loadingView
                        // Only child 0 of the container is compared, and views are swapped only
                        // when a different view sits there, so a repeated state leaves the
                        // hierarchy untouched; an empty container simply receives the target view.
                        val currentView = (fragment.o().c as FrameLayout).getChildAt(0)
                        if (currentView != null) {
                            if (currentView != targetView) {
                                (fragment.o().c as FrameLayout).removeView(currentView)
                                (fragment.o().c as FrameLayout).addView(targetView)
                            }
                        } else {
                            (fragment.o().c as FrameLayout).addView(targetView)
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.r_2 -> {
                        (fragment.o().d as DialogTopBar).setLogoVisible(fragment.uiParameters.showLogo)

                        val error = state.b

                        val targetView: ComposeView = fragment.errorComposeView
                        val currentView = (fragment.o().c as FrameLayout).getChildAt(0)
                        if (currentView != null) {
                            if (currentView != targetView) {
                                (fragment.o().c as FrameLayout).removeView(currentView)
                                (fragment.o().c as FrameLayout).addView(targetView)
                            }
                        } else {
                            (fragment.o().c as FrameLayout).addView(targetView)
                        }

                        // Content is set after the view is attached, and each r_2 state replaces
                        // the previous composition with one built from its own error.
                        val errorView = fragment.errorComposeView
                        errorView.setViewCompositionStrategy(v1_2.b)
                        errorView.setContent(
                            k1.c_2(
                                ru.evtatia.sdk.kassa.payments.paymentOptionList.z_2(fragment, error, 1),
                                -449981436,
                                true
                            )
                        )

                        // The loading view is sized to the container height
                        val loadingView: View = fragment.loadingView
                        // The loading view must already have layout params; when it has none, this
                        // branch throws instead of creating them.
                        val layoutParams = loadingView.layoutParams
                        if (layoutParams != null) {
                            layoutParams.height = ViewExtensionsKt.getViewHeight(fragment.o().c as FrameLayout)
                            loadingView.layoutParams = layoutParams
                        } else {
                            throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                        }
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.p_2 -> {
                        fragment.q(state.b)
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.q_2 -> {
                        fragment.q(state.c)

                        // requireContext throws when the fragment is not attached, so this branch
                        // must run while it is; all dialog strings come from that context, and the
                        // dialog is shown immediately.
                        val context = fragment.requireContext()
                        val dialogBuilder = c9.i_2(context, R.style.ym_DialogStyleColored)
                        val params = dialogBuilder.c as i.d_2
                        params.f = context.getString(R.string.ym_unbinding_alert_message)
                        params.g = params.a.getText(R.string.ym_unbind_card_action)
                        params.h = ru.evtatia.sdk.kassa.payments.paymentOptionList.g0_2(fragment, state)
                        params.i = params.a.getText(R.string.ym_logout_dialog_button_negative)
                        params.j = ru.evtatia.sdk.kassa.payments.paymentOptionList.h0_2(fragment, 0)
                        params.l = oa_2(fragment, 1)
                        dialogBuilder.i().show()
                    }
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.t_2 -> {
                        (fragment.o().d as DialogTopBar).setLogoVisible(fragment.uiParameters.showLogo)

                        val targetView: ComposeView = fragment.loadingView
                        val currentView = (fragment.o().c as FrameLayout).getChildAt(0)
                        if (currentView != null) {
                            if (currentView != targetView) {
                                (fragment.o().c as FrameLayout).removeView(currentView)
                                (fragment.o().c as FrameLayout).addView(targetView)
                            }
                        } else {
                            (fragment.o().c as FrameLayout).addView(targetView)
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Branch 2 follows branch 0 but wraps a tokenize result before passing it to
                // viewModel.e.r.
                val viewModel = first as ru.evtatia.sdk.march.j
                val result = second as ru.evtatia.sdk.kassa.payments.payment.tokenize.i_2
                viewModel.e.r(ru.evtatia.sdk.kassa.payments.tokenize.i_2(result))
                Unit
            }
            // Branches 3 and 4 each pass one string field of second to the callback in first;
            // branch 3's callback accepts null, while branch 4's takes a card id.
            3 -> {
                (first as (String?) -> Unit).invoke((second as ru.evtatia.sdk.kassa.payments.model.i_2).a)
                Unit
            }
            4 -> {
                (first as (String) -> Unit).invoke((second as ru.evtatia.sdk.kassa.payments.unbind.ui.f_2).a.cardId)
                Unit
            }
            5 -> og.b0_2.y(
                first as String,
                uj.c_2.c,
                arrayOf<uj.e_2>(),
                sj.e_2(second as sj.f_2, 0)
            )
            6 -> {
                val listener = first as ru.evtatia.sdk.kassa.payments.contract.l_2
                val connectivityManager = second as ConnectivityManager
                // Holding the lock across both the removal and the emptiness check stops another
                // thread from adding a listener in between. When the last listener leaves, the
                // shared network callback is unregistered and the three shared fields are reset,
                // so a later registration starts over.
                synchronized(t7.g_2.b) {
                    val listeners = t7.g_2.c
                    listeners.remove(listener)
                    if (listeners.isEmpty()) {
                        p7.y_2.e().a(
                            t7.h_2.a,
                            "NetworkRequestConstraintController unregister shared callback"
                        )
                        connectivityManager.unregisterNetworkCallback(t7.g_2.a)
                        t7.g_2.f = false
                        t7.g_2.d = null
                        t7.g_2.e = false
                    }
                }
                Unit
            }
            7 -> {
                val binding = first as FragmentAccountManagementBinding
                val fragment = second as AccountManagementFragment
                // Branch 7 loads the icon through the fragment's context, so it too needs an
                // attached fragment.
                binding.statusButton.setIcon(b4.a_2.getDrawable(fragment.requireContext(), R.drawable.ic_info))
                Unit
            }
            8 -> {
                val fragment = first as SettingsFragment
                val binding = second as FragmentSettingsBinding
                // This sets rather than toggles, so repeated invocations leave loading on.
                fragment.viewModel.isLoading.update { true }
                SettingsFragment.setContentVisible(fragment.binding as FragmentSettingsBinding, false)
                val veilLayout: VeilLayout = binding.veilLayout
                // This block runs only while veilLayout.j is false and sets it before calling d(),
                // so later invocations skip d() and invalidate().
                if (!veilLayout.j) {
                    veilLayout.j = true
                    veilLayout.d()
                    veilLayout.invalidate()
                }
                Unit
            }
            9 -> {
                val controller = first as u7.b_2
                val listener = second as u7.a_2
                val tracker = controller.a
                // tracker.d() runs only when this call actually removed the listener and left the
                // set empty, so removing the same listener twice triggers it at most once.
                synchronized(tracker.c) {
                    if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
                        tracker.d()
                    }
                }
                Unit
            }
            10 -> {
                val scope = first as CoroutineScope
                val block = second as suspend () -> Unit
                // UNDISPATCHED runs block at once on the calling thread up to its first suspension
                // instead of queueing it on the scope's dispatcher; the returned Job is discarded.
                scope.launch(start = CoroutineStart.UNDISPATCHED) { block() }
                Unit
            }
            11 -> {
                // Branch 11 packs a position into a Long, with the raw bits of x in the upper 32
                // bits and y in the lower 32. It keeps the initial packedOffset whenever the drag
                // position, non-empty text, handle, field state, layout result or annotated text
                // is missing.
                val manager = first as w0.q0_2
                val magnifierSize = ((second as c1.g1_2).value as m3.l_2).a
                val dragPosition = manager.i()
                // Both coordinates NaN: no position
                var packedOffset = 9205357640488583168L
                if (dragPosition != null) {
                    val position = dragPosition.a
                    val text = manager.l()
                    if (text != null && text.b.length != 0) {
                        val handle = manager.r.value as l0.o0_2?
                        val handleCase = if (handle == null) -1 else w0.s0_2.`$SwitchMap$l0$o0_2`[handle.ordinal]
                        // A null handle yields -1 and skips the calculation; otherwise the
                        // handle's ordinal is looked up in the table to choose which half of m().b
                        // to read.
                        if (handleCase != -1) {
                            val selectionOffset: Long = when (handleCase) {
                                // Cases 1 and 2 take the upper 32 bits and case 3 the lower 32
                                // bits: for 0x0000000500000009 that gives 5 and 9.
                                1, 2 -> manager.m().b shr 32
                                3 -> manager.m().b and 0xffffffffL
                                else -> throw NoWhenBranchMatchedException()
                            }
                            val index = selectionOffset.toInt()
                            val fieldState = manager.d
                            if (fieldState != null) {
                                val layoutResult = fieldState.d()
                                if (layoutResult != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotatedText = currentState.a.a
                                        if (annotatedText != null) {
                                            // The index is first mapped through
                                            // manager.b.originalToTransformed and then passed to
                                            // t1_2.J with bounds 0 and the text length.
                                            val offset = t1_2.J(
                                                manager.b.originalToTransformed(index),
                                                0,
                                                annotatedText.b.length
                                            )
                                            // x is the upper 32 bits of layoutResult.d(position)
                                            // read back as a Float.
                                            val x = Float.fromBits((layoutResult.d(position) shr 32).toInt())
                                            val textLayout = layoutResult.a
                                            val paragraph = textLayout.b
                                            val line = paragraph.d(offset)
                                            val lineLeft = textLayout.e(line)
                                            val lineRight = textLayout.f(line)
                                            // The line edges are ordered with min and max before
                                            // t1_2.I is called, so a line whose left value exceeds
                                            // its right still gives a valid pair.
                                            val clampedX = t1_2.I(x, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // A position is produced when m3.l_2.a(magnifierSize,
                                            // 0L) holds or when x is within half of the upper 32
                                            // bits of magnifierSize of clampedX; the halving is
                                            // integer division, so an upper half of 201 allows a
                                            // distance of 100.
                                            if (m3.l_2.a(magnifierSize, 0L)
                                                || !(Math.abs(x - clampedX) > (magnifierSize shr 32).toInt() / 2)
                                            ) {
                                                val lineTop = paragraph.f(line)
                                                // centerY is the midpoint between paragraph.f(line)
                                                // and paragraph.b(line): for 40 and 60 it is (60 -
                                                // 40) / 2 + 40 = 50.
                                                val centerY = (paragraph.b(line) - lineTop) / 2 + lineTop
                                                // Masking centerY's bits with 0xffffffffL keeps a
                                                // negative Int from sign-extending over the x half.
                                                packedOffset = (clampedX.toRawBits().toLong() shl 32) or
                                                        (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This branch returns the packed value wrapped in v1.a_2 rather than Unit.
                v1.a_2(packedOffset)
            }
            12 -> {
                val serializer = first as wj.z_2
                val serialName = second as String
                // Uses serializer.c when it is set; otherwise builds a wj.y_2 named serialName
                // with one element per constant of serializer.b, added by name in array order, so
                // constants A and B give elements A then B. The built descriptor is returned
                // without being stored in serializer.c.
                var descriptor: wj.c1_2? = serializer.c as wj.y_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    descriptor = wj.y_2(serialName, values.size)
                    for (enumEntry in values) {
                        descriptor.j(enumEntry.name, false)
                    }
                }
                descriptor
            }
            13 -> og.b0_2.y(
                first as String,
                uj.i_2.e,
                arrayOf<uj.e_2>(),
                t6.u_2(second as wj.z_2, 8)
            )
            14 -> {
                val fragment = first as CommentFragment
                val comment = second as Comment
                val viewModel = fragment.viewModel
                val commentId = comment.id
                // Launches b8.i_2 with the view model and comment id on the IO dispatcher in
                // viewModel.scope; the work continues after this call returns and ends with that
                // scope.
                viewModel.scope.launch(Dispatchers.IO, block = b8.i_2(viewModel, commentId, null))
                Unit
            }
            // Returns the first match of the regex in the string, or null when nothing matches.
            15 -> (first as Regex).find(second as String)
            // Branches 16 to 19 each detach one listener from a location, GNSS, sensor or
            // orientation source; 17 and 19 also log the step.
            16 -> {
                (first as GnssMonitor).locationManager.unregisterGnssStatusCallback(second as GnssCallback)
                Unit
            }
            17 -> {
                val sensorMonitor = first as SensorMonitor
                val sensorEventListener = second as SensorCallback
                LoggerRegistry.log("[SENSOR] Unregister listener for all sensors...")
                sensorMonitor.sensorManager.unregisterListener(sensorEventListener)
                Unit
            }
            18 -> {
                ((first as LocationMonitor).locationClient as FusedLocationProviderClient)
                    .removeLocationUpdates(second as LocationUpdatesCallback)
                Unit
            }
            19 -> {
                val fusedOrientationProviderClient = first as FusedOrientationProviderClient
                val orientationUpdatesListener = second as OrientationListener

                fusedOrientationProviderClient.removeOrientationUpdates(orientationUpdatesListener)
                LoggerRegistry.log("FOP: Unregister listener")
                Unit
            }
            // tryEmit returns false when the value cannot be delivered without suspending; that
            // result is dropped, so the branch returns Unit either way.
            20 -> {
                (first as kotlinx.coroutines.flow.MutableSharedFlow<Any?>).tryEmit(second)
                Unit
            }
            21 -> {
                // Branch 21 first passes processor.c.p a wrapper built from op_2 with 22,
                // processor and sessionId, then calls q7.h_2.b with three of processor's fields,
                // in that order on the calling thread.
                val processor = first as q7.r_2
                val sessionId = second as UUID

                processor.c.p(
                    ru.evtatia.sdk.auth.phone.enter.presentation.c_2(
                        op_2(
                            22,
                            processor,
                            sessionId
                        ),
                        15
                    )
                )

                q7.h_2.b(processor.b, processor.c, processor.e)
                Unit
            }
            22 -> {
                val descriptor = first as uj.e_2
                val json = second as xj.c_2
                // Branch 22 maps each name from the xj.s annotations on the descriptor's elements
                // to that element's index; yj.k_2.n is called with descriptor and json before any
                // element is read.
                val namesMap = LinkedHashMap<String, Int>()
                yj.k_2.n(descriptor, json)
                val elementsCount = descriptor.e()
                for (index in 0 until elementsCount) {
                    val jsonNamesAnnotations = ArrayList<Any?>()
                    for (annotation in descriptor.g(index)) {
                        if (annotation is xj.s) {
                            jsonNamesAnnotations.add(annotation)
                        }
                    }
                    // Only the xj.s annotations of the element are passed to tf.n_2.o1; when the
                    // result is null, the element adds no names.
                    val suggestedNames = (tf.n_2.o1(jsonNamesAnnotations) as xj.s?)?.names
                    if (suggestedNames != null) {
                        for (name in suggestedNames) {
                            // Used only in the error message: "enum value" when descriptor.kind is
                            // uj.h_2.b, "property" otherwise.
                            val elementKind = if (descriptor.kind == uj.h_2.b) "enum value" else "property"

                            // A name that is already in the map throws yj.i_2 naming both
                            // elements, even when the earlier use is in the same element's list.
                            // Element 0 with names a and b followed by element 1 with b fails on
                            // element 1.
                            if (namesMap.containsKey(name)) {
                                throw yj.i_2(
                                    "The suggested name '$name' for $elementKind ${descriptor.f(index)} is already one of the names for $elementKind ${
                                        descriptor.f((tf.y_2.X(name, namesMap) as Number).toInt())
                                    } in $descriptor"
                                )
                            }
                            namesMap[name] = index
                        }
                    }
                }

                // When no element has names, tf.t_2.a is returned in place of the empty map.
                if (namesMap.isEmpty()) {
                    tf.t_2.a
                } else {
                    namesMap
                }
            }
            else -> {
                // Any caseIndex not listed above, including negative values, ends up here. The
                // branch launches sensors.n_2 for the scheme on the IO dispatcher, then chains b_2
                // built from the scheme's topic name onto FirebaseMessaging's h task; neither step
                // waits for the other.
                val fragment = first as ObroRoFragment
                val scheme = second as SchemeBase
                val viewModel = fragment.viewModel
                viewModel.scope.launch(Dispatchers.IO, block = sensors.n_2(scheme, viewModel, null, 13))
                val topicName = scheme.topicName()
                FirebaseMessaging.getInstance().h.onSuccessTask(b_2(topicName, 5))
                    .addOnCompleteListener(w1.h_2(28))
                Unit
            }
        }
    }
}
