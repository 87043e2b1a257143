package ru.evtatia.sdk.kassa.payments.paymentAuth

/** The wallet account's access token for tokenization requests; null while the user has not signed in to it. */
fun interface TokenProvider {
    fun accessToken(): String?
}
