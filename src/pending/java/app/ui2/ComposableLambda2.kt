/*
 * Implements a two-argument function whose behaviour is picked by code, with target holding
 * whatever object that branch casts it to. Codes 0, 1, 2 and any code outside 0 to 3 treat p1 as a
 * composer and p2 as an Int bitmask, then emit content or return a value. Code 3 treats p1 and p2
 * as a type and an item array and returns one chosen item. The no-argument constructor pairs a new
 * li.u_2 target with code 3, and every branch casts its inputs without checks.
 */
package app.ui2

import app.ui2.n_2
import app.ui2.o_2
import app.ui2.u_2
import kotlin.jvm.internal.Intrinsics
import app.spay.sf_2
import ru.evtatia.sdk.kassa.payments.threeDS.WebViewFragment
import ru.evtatia.sdk.kassa.payments.ui.compose.MoneyPaymentComposeContent

public class ComposableLambda2 public constructor(
    @JvmField
    public val target: Any?,
    @JvmField
    public val code: Int
) : hg.p_2 {
    public constructor() : this(
        li.u_2(),
        3
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.code) {
            0 -> {
                val composer = p1 as o_2
                val changed = (p2 as Number).toInt()
                // With changed = 2 the low bits equal 2, so shouldExecute is false and flag is 0;
                // with changed = 3 shouldExecute is true and flag is 1; a true result from N makes
                // this branch throw.
                val shouldExecute = (changed and 3) != 2
                val flag = changed and 1
                val composerImpl = composer as u_2
                if (composerImpl.N(flag, shouldExecute)) {
                    throw NullPointerException()
                }
                composerImpl.Q()
                return sf.b0_2.a
            }
            1 -> {
                val composer = p1 as o_2
                (p2 as Number).toInt()
                val composerImpl = composer as u_2
                composerImpl.W(666084174)
                // The read of b is bracketed by W with a fixed key and p(false), and b is returned
                // as the result.
                val text = (target as o0.d_2).b
                composerImpl.p(false)
                return text
            }
            2 -> {
                val composer = p1 as o_2
                val changed = (p2 as Number).toInt()
                val fragment = target as ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.b_2
                // When the low two bits equal 2 and z() returns true, only Q runs; for example
                // changed = 6 gives 6 and 3 = 2, while changed = 7 gives 3 and builds the content.
                if ((changed and 3) == 2 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as u_2
                    composerImpl.W(-890506979)
                    val fragmentChanged = composerImpl.h(fragment)
                    // A new reference is built and passed to h0 only when h returns true for
                    // fragment or K yields the n_2.a sentinel; otherwise the object from K is
                    // reused.
                    var remembered = composerImpl.K()
                    val empty = n_2.a
                    // Remembered reference to the fragment's navigateToBankList method
                    if (fragmentChanged || remembered === empty) {
                        val reference = a0.k0_2(
                            2, fragment,
                            ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.b_2::class.java, "navigateToBankList",
                            "navigateToBankList(Ljava/lang/String;Ljava/lang/String;)V", 0, 2
                        )
                        composerImpl.h0(reference)
                        remembered = reference
                    }
                    val bankListReference = remembered as og.g_2
                    composerImpl.p(false)
                    val value = fragment.d.getValue() as String?
                    val viewModelFactory = fragment.a
                    // Intrinsics.throwUninitializedPropertyAccessException throws, so a null
                    // viewModelFactory or errorFormatter ends the branch before gb.b_2.d is
                    // reached.
                    if (viewModelFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory")
                    }
                    val errorFormatter = fragment.b
                    if (errorFormatter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("errorFormatter")
                    }
                    val navigateToBankList = bankListReference as hg.p_2
                    composerImpl.W(-890503040)
                    // Same reuse rule as above, here for the a_2 action built from fragment with
                    // argument 0, under a separate W key.
                    val fragmentChangedAgain = composerImpl.h(fragment)
                    var rememberedAction = composerImpl.K()
                    if (fragmentChangedAgain || rememberedAction === empty) {
                        rememberedAction = ru.evtatia.sdk.kassa.payments.confirmation.sbp.ui.a_2(fragment, 0)
                        composerImpl.h0(rememberedAction)
                    }
                    val action = rememberedAction as hg.a_2
                    composerImpl.p(false)
                    gb.b_2.d(navigateToBankList, action, value, errorFormatter, viewModelFactory, composerImpl, 0)
                }
                return sf.b0_2.a
            }
            3 -> {
                val type = p1 as ru.evtatia.sdk.kassa.payments.model.y_2
                val items = p2 as Array<ru.evtatia.sdk.kassa.payments.model.l0_2>
                // Only when P returns true for the target's array b and type is items scanned for
                // the first element whose a() is the same instance as type.
                val contained = tf.m_2.P(
                    (target as li.u_2).b as Array<ru.evtatia.sdk.kassa.payments.model.y_2>,
                    type
                )
                var found: ru.evtatia.sdk.kassa.payments.model.l0_2? = null
                val candidates: Array<ru.evtatia.sdk.kassa.payments.model.l0_2>?
                if (contained) {
                    candidates = items
                } else {
                    candidates = null
                }
                if (candidates != null) {
                    for (candidate in candidates) {
                        if (candidate.a() === type) {
                            found = candidate
                            break
                        }
                    }
                    if (found != null) {
                        return found
                    }
                }
                // Otherwise filter and sort all items and take the first one
                val sequence = tf.m_2.O(items)
                val predicate = ru.evtatia.sdk.auth.oauth.notFound.impl.a_2(this, 19)
                val filtered = wi.f_2(sequence, true, predicate)
                val selector = c0.o1_2(this, 22)
                val comparator = ga.d_2(selector, 1)
                // The list returned by j0 is passed to x0 with comparator, and its first element
                // becomes the result.
                val list = wi.l_2.j0(filtered)
                tf.q_2.x0(list, comparator)
                val iterator = list.iterator()
                if (iterator.hasNext()) {
                    found = iterator.next() as ru.evtatia.sdk.kassa.payments.model.l0_2?
                } else {
                    // An empty list leads to sf_2.f with a message, and null is returned if that
                    // call returns.
                    sf_2.f("Sequence is empty.")
                    found = null
                }
                return found
            }
            else -> {
                // Reached for any code other than 0 to 3, so target must then be a
                // WebViewFragment.
                val fragment = target as WebViewFragment
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && (composer as u_2).z()) {
                    composer.Q()
                } else {
                    // fragment.progress is read through dc.b_2.G, and its possibly null Boolean
                    // goes with fragment into the lambda built by k1.d_2.d.
                    val progress = dc.b_2.G(fragment.progress, false, composer, 48).getValue() as Boolean?
                    MoneyPaymentComposeContent(
                        false,
                        k1.d_2.d(-1381971020, e6.m_2(11, fragment, progress), composer), composer, 48, 1
                    )
                }
                return sf.b0_2.a
            }
        }
    }
}
