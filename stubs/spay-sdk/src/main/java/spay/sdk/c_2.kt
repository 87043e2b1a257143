package spay.sdk

import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest

/**
 * Stand-in of the pay SDK's entry point, under the shortened name the tree calls it by: [a] takes
 * a payment; [g] holds the payment under way, [f] what the session cached (both cleared when the
 * session resets).
 */
class c_2 {
    fun a(method: SPayMethod, request: SPaymentRequest) {
        g = Pair(method, request)
    }

    /** What a session caches; a() clears it. */
    class Cache {
        val entries: MutableMap<String, Any?> = HashMap()

        fun a() = entries.clear()
    }

    companion object {
        @JvmField val f: Cache = Cache()

        @JvmField var g: Any? = null
    }
}
