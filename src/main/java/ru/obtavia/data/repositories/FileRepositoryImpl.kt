/*
 * Nests a serializable holder for a single KML text string.
 */
package ru.obtavia.data.repositories

import kotlinx.serialization.Serializable

class FileRepositoryImpl {
    @Serializable
    data class KmlFile(
        val kml: String,
    )
}
