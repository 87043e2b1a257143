/*
 * Keeps one location header string in memory, starting empty; each update replaces it and each
 * read returns the latest value.
 */
package ru.evtatia.sdk.auth.location

class LocationHeaderManagerImpl : LocationHeaderManager {

    private var locationHeader: String = EMPTY_VALUE

    override fun getLocationHeader(): String {
       return locationHeader
    }

    override fun updateLocationHeader(header: String) {
        locationHeader = header
    }

    companion object {
        private const val EMPTY_VALUE = ""
    }
}
