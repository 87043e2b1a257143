package ru.evtatia.sdk.kassa.payments.paymentAuth

/**
 * A lambda of the payment SDK that takes its job from [code]; the tree calls it with 15 alone, the
 * first cookie [regex] finds in [input] (a sequence's seed, SessionCookieInterceptor).
 */
class l1(private val code: Int, private val regex: Regex, private val input: String) : () -> MatchResult? {
    override fun invoke(): MatchResult? =
        when (code) {
            15 -> regex.find(input, 0)
            else -> throw IllegalArgumentException("l1: no job $code")
        }
}
