package app.scroll

import kotlinx.coroutines.CoroutineScope
import ru.fp.sdk.corext.ConfigLambda

/**
 * Node that publishes scroll semantics: the index mapping, the scroll axis range for its
 * orientation, the optional scroll action, the scroll-to-index action and the collection info
 * taken from [state].
 */
class ScrollNode(
    var provider: () -> Any?,
    var state: h0.f_2,
    var orientation: c0.c1_2,
    var scrollEnabled: Boolean
) : p1.r_2(), o2.x1_2 {
    lateinit var scrollRange: w2.i_2
    var scrollAction: ScrollNodeCallback? = null
    val indexMapping: ScrollNodeCallback = ScrollNodeCallback(this, 0)

    init {
        // Must run before X, which reads the lateinit scrollRange and would otherwise throw.
        updateSemantics()
    }

    fun updateSemantics() {
        // Call this again after changing scrollEnabled, since the scroll action is set only here.
        scrollRange = w2.i_2(ScrollHandler(this, 0), ScrollHandler(this, 1))
        // The scroll action is only exposed while scrolling is enabled.
        scrollAction = if (scrollEnabled) ScrollNodeCallback(this, 1) else null
    }

    override fun X(receiver: w2.x_2) {
        w2.v_2.d(receiver)
        val config = receiver as w2.k_2
        config.d(w2.t_2.L, indexMapping)
        val range = scrollRange
        // Any orientation other than Vertical publishes the range on the other axis.
        if (orientation == c0.c1_2.Vertical) {
            w2.t_2.u.a(receiver, range)
        } else {
            w2.t_2.t.a(receiver, range)
        }
        val action = scrollAction
        // With scrolling disabled, the scroll action is left out entirely.
        if (action != null) {
            config.d(w2.j.f, w2.a_2(null, action))
        }
        // The scroll-to-index action is published whether or not scrolling is enabled.
        val scrollToIndex = ScrollHandler(this, 2)
        config.d(w2.j.B, w2.a_2(null, ConfigLambda(scrollToIndex, 15)))
        w2.t_2.f.a(receiver, w2.b_2(state.a.g().n, 1))
    }

    override fun w0(): Boolean {
        return false
    }
}

/** Block that scrolls the state of [node] to [index] with default priority. */
internal fun scrollToIndexBlock(node: ScrollNode, index: Int): suspend CoroutineScope.() -> Unit = {
    val pagerState = node.state.a
    pagerState.a(a0.h1_2.Default, a0.d0_2(pagerState, index, null))
}
