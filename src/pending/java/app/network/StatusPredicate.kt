/*
 * Matches a purchased scheme to the given scheme by comparing the purchased scheme's id4 with the
 * scheme's id, and both case indices run this same test.
 */
package app.network

import app.models.PurchasedScheme
import app.models.Scheme

class StatusPredicate(val s: Scheme, val caseIndex: Int) : Function1<PurchasedScheme, Boolean> {
    override fun invoke(param: PurchasedScheme): Boolean {
        when (caseIndex) {
            0 -> return param.id4 == s.id
            else -> return param.id4 == s.id
        }
    }
}
