package ru.fp.sdk.corext

/** What the fingerprint SDK tells apart by an id of its own, as [RequestToken] gives it. */
interface Identifiable {
    fun getUuid(): String
}
