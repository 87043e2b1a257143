/*
 * Packs many small callbacks into one Function1 class, where tag picks the branch. Each branch
 * casts input and arg to the types it expects, so a wrong pairing fails with ClassCastException
 * only when invoked. Branches run only for side effects return Unit, so every result fits Any?.
 * Tag 6 is the branch TokenLoadContinuation uses to merge a loaded token into ServiceConfig.
 */
package ru.fp.sdk.corext

import android.app.Application
import android.content.Intent
import android.os.CancellationSignal
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import javax.net.ssl.HttpsURLConnection
import ru.fp.sdk.corext.global.SchemeEntry

class ConfigLambda(
    val arg: Any,
    val tag: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(input: Any?): Any? =
        when (tag) {
            // Tags 0 and 1 never mutate the LocalScheme; they return a copy with one field
            // replaced.
            0 -> (input as LocalScheme).let { it.copy(cardData = gb.b_2.M(it.cardData, arg as SchemeEntry)) }
            1 -> (input as LocalScheme).let { it.copy(selectedCard = arg as CardDelegate) }
            2 -> {
                (input as Application).unregisterActivityLifecycleCallbacks(
                    (arg as a3.l_2).c as ActivityTracker,
                )
                Unit
            }
            3 -> (arg as HttpsClient).connectionHandler.setup(input as HttpsURLConnection)
            4 ->
                (input as LocalScheme).let {
                    it.copy(cards = tf.n_2.s1(500, tf.n_2.e1(it.cards, arg as CardRecord)))
                }
            5 -> {
                ChannelHolder.handleIntent(input as Intent, arg as p1.n_2, System.currentTimeMillis())
                Unit
            }
            // Builds a new ServiceConfig with the TokenResult's key and value and the input's name
            // and enabled, passed positionally in that order.
            6 -> (input as ServiceConfig).let { ServiceConfig((arg as TokenResult).key, it.name, arg.value, it.enabled) }
            7 -> {
                val node = input as s1.e_2
                // A node whose a_4.n is false yields SkipSubtreeAndContinueTraversal. Otherwise
                // its child p is visited by a fresh tag-7 visitor, and o2.f_2.z runs only when
                // that visit returns ContinueTraversal.
                if (!node.a_4.n) {
                    o2.b2_2.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.p
                    val action = o2.b2_2.ContinueTraversal
                    if (child != null) {
                        val visitor = ConfigLambda(arg as m.n_2, 7)
                        if (visitor.invoke(child) == action) {
                            o2.f_2.z(child, visitor)
                        }
                    }
                    // p and o are cleared after the child is handled, and this node itself always
                    // reports ContinueTraversal.
                    node.p = null
                    node.o = null
                    action
                }
            }
            8 -> {
                (input as w1.i0_2).let {
                    it.h(it.m.b() * (arg as ShadowGraphicsLayerElement).a)
                    it.i(arg.b)
                    it.d(arg.c)
                    it.c(arg.d)
                    it.j(arg.e)
                }
                Unit
            }
            // Tags 9 to 11 compare by identity and render arg itself as (this), so a value
            // containing arg does not recurse into its own toString.
            9 -> if (input !== (arg as v.c0_2)) input.toString() else "(this)"
            10 -> if (input !== (arg as v.d0_2)) input.toString() else "(this)"
            11 -> if (input !== (arg as v.h0_2)) input.toString() else "(this)"
            12 -> {
                // A null Throwable leaves the signal alone, and any non-null one cancels it.
                if (input as Throwable? != null) (arg as CancellationSignal).cancel()
                Unit
            }
            13 -> {
                val scope = input as w1.i0_2
                val layer = arg as w1.m0_2
                scope.e(layer.o)
                scope.g(layer.p)
                scope.a(layer.q)
                scope.h(layer.r)
                val translation = layer.s
                // h and o are written directly, so the flag bit is ORed into scope.a by hand, and
                // only when the value actually changes.
                if (scope.h != translation) {
                    scope.a = scope.a or 0x800
                    scope.h = translation
                }
                scope.k(layer.t)
                scope.i(layer.u)
                scope.d(layer.v)
                scope.c(layer.w)
                scope.j(layer.x)
                val strategy = layer.y
                if (scope.o != strategy) {
                    scope.a = scope.a or 0x80000
                    scope.o = strategy
                }
                Unit
            }
            14 -> {
                w2.v_2.c(input as w2.x_2, (arg as w2.h_2).a)
                Unit
            }
            15 -> {
                (input as MutableList<Any?>).add((arg as i0.d0_2).invoke() as Float)
                true
            }
            16 -> input == arg
            17 ->
                (input as y.n_2).let {
                    // Clamps before building: b and a to 0..1, c and d to -0.5..0.5, so b = 1.3
                    // becomes 1.0 and c = -0.7 becomes -0.5.
                    w1.s(
                        w1.s.a(
                            w1.h0_2.b(
                                it.b.coerceIn(0.0f, 1.0f),
                                it.c.coerceIn(-0.5f, 0.5f),
                                it.d.coerceIn(-0.5f, 0.5f),
                                it.a.coerceIn(0.0f, 1.0f),
                                x1.d_2.x,
                            ),
                            arg as x1.c_2,
                        ),
                    )
                }
            18 ->
                x0.p0_2.a(arg as x0.p0_2).g0(
                    x0.o0_2.a,
                )
            19 ->
                (input as w1.i0_2).let {
                    val progress = ((arg as y.b_2).d() as Number).toFloat()
                    val total = z0.a0_2.d(it, progress)
                    val itemSize = z0.a0_2.e(it, progress)
                    it.g(
                        if (itemSize != 0f) {
                            total / itemSize
                        } else {
                            1f
                        },
                    )
                    it.k(z0.a0_2.c)
                    Unit
                }
            else -> {
                val scope = input as y1.d_2
                val layer = arg as z1.b_2
                val path = layer.l
                // The path branch runs only when n, w and a non-null path all hold; otherwise
                // layer.c is called on scope with nothing around it.
                if (layer.n && layer.w && path != null) {
                    val marker = scope.h0()
                    val savedSize = marker.C()
                    marker.B().h()
                    try {
                        ((marker.a as nk.g_2).a as nd.f_2).B().f(path)
                        layer.c(scope)
                    } finally {
                        marker.B().p()
                        marker.M(savedSize)
                    }
                } else {
                    layer.c(scope)
                }
                Unit
            }
        }
}
