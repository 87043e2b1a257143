/*
 * Holds three feature flags for folders, regions and track drawing.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Prices(
    val createFolders: Boolean,
    val createRegions: Boolean,
    val drawTracks: Boolean,
)
