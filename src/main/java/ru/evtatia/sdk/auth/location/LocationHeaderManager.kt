package ru.evtatia.sdk.auth.location

/** Keeps the location header that the sign-in's server calls send: the last one set, empty before. */
interface LocationHeaderManager {

    fun getLocationHeader(): String

    fun updateLocationHeader(header: String)
}
