package ru.evtatia.sdk.kassa.payments.tmx

/** The profiling session id that tokenization requests carry; cleared after each request. */
class TmxSession {
    @Volatile
    var sessionId: String? = null
}
