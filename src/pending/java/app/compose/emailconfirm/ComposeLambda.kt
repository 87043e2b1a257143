/*
 * Runs one of three drawing bodies chosen by kind, each invoked with a composer and a numeric
 * change-flag value. The three captured values are cast to different types per kind, so the
 * constructor must pair them with the matching kind or the cast throws ClassCastException. Kind 0
 * hands two strings and an argument array to fl.c_2.U. Kind 1 combines a modifier with a per-slot
 * callback, emits a node and then runs captured content. Any other kind draws
 * EmailConfirmScreenKt.TopBar.
 */
package app.compose.emailconfirm

import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmScreenKt
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.ui.EmailConfirmUiState

/**
 * Composable lambda bodies taking the composer and its change flags; [kind] selects which one runs.
 */
class ComposeLambda(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composerImpl = composer as c1.o_2 as c1.u_2
                val changedFlags = (changed as Number).toInt()
                // The flags are read bitwise: changed = 2 gives N(0, false), changed = 3 gives
                // N(1, true) and changed = 6 gives N(0, true).
                if (composerImpl.N(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val str1 = capturedFirst as String
                    val str2 = capturedSecond as String
                    val args = capturedThird as Array<Any?>
                    // copyOf passes a fresh array of the same length, so the callee never receives
                    // the captured array itself.
                    fl.c_2.U(str1, str2, composerImpl, *java.util.Arrays.copyOf(args, args.size))
                } else {
                    composerImpl.Q()
                }
                return Unit
            }
            1 -> {
                val composerImpl = composer as c1.o_2 as c1.u_2
                val changedFlags = (changed as Number).toInt()
                if (composerImpl.N(changedFlags and 1, (changedFlags and 3) != 2)) {
                    val modifier = capturedFirst as p1.s
                    val store = capturedSecond as c1.g1_2
                    // Remembered callback, created once per composition slot
                    var callback = composerImpl.K()
                    // The store-backed c0.v1_2 is built and handed to h0 only when K() returns
                    // c1.n_2.a; any other value from K() is reused as the callback.
                    if (callback === c1.n_2.a) {
                        callback = c0.v1_2(store, 5)
                        composerImpl.h0(callback)
                    }
                    val combined = androidx.compose.ui.layout.a_2.c(modifier, callback as (Any?) -> Unit)
                    val content = capturedThird as k1.c_2
                    val measurePolicy = f0.m_2.d(p1.d_2.a, true)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = p1.a_2.c(composerImpl, combined)
                    val nodeFactory = o2.i_2.b
                    composerImpl.a0()
                    // When S is set, k receives the node factory; otherwise k0 runs instead.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    c1.b_2.v(composerImpl, o2.i_2.f, measurePolicy)
                    c1.b_2.v(composerImpl, o2.i_2.e, localMap)
                    val setKeyHash = o2.i_2.i
                    // The key-hash call runs only when S is set or K() differs from the current
                    // hash, so an unchanged hash skips it.
                    if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                        ru.evtatia.sdk.auth.api.account.model.c_2.u(
                            compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash
                        )
                    }
                    c1.b_2.v(composerImpl, o2.i_2.c, materialized)
                    // Content runs after the three v calls and before p(true), with 0 as its
                    // flags.
                    content.invoke(composerImpl, 0)
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                return Unit
            }
            else -> {
                val composerBase = composer as c1.o_2
                // Q is called only when the low two bits are exactly 2 and z() is true; changed =
                // 2 with z() false still draws the bar.
                if (((changed as Number).toInt() and 3) == 2 && (composerBase as c1.u_2).z()) {
                    (composerBase as c1.u_2).Q()
                } else {
                    val state = capturedFirst as EmailConfirmUiState
                    val onCloseClick = capturedSecond as () -> Unit
                    val onResendClick = capturedThird as () -> Unit
                    EmailConfirmScreenKt.TopBar(state, onCloseClick, onResendClick, composerBase, 0)
                }
                return Unit
            }
        }
    }
}
