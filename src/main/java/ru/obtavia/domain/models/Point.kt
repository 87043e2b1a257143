package ru.obtavia.domain.models

import app.models.MapLatLng
import app.models.RotationStateMarker
import app.models.TrackContent
import java.util.Date
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Implements java.io.Serializable, not kotlinx; where kotlinx serialization carries it, it goes
 * through Contextual.
 */
data class Point(
    val id: String,
    val longitude: Double,
    val latitude: Double,
    val name: String,
    val description: String,
    val color: String,
    val icon: String,
    val creationDate: Date,
    val folderId: String?,
    val visible: Boolean,
    val imagePath: String?,
) : java.io.Serializable, RotationStateMarker, TrackContent {

    /**
     * Assigns a fresh random UUID, so two calls with identical fields give unequal points.
     */
    @OptIn(ExperimentalUuidApi::class)
    constructor(
        longitude: Double,
        latitude: Double,
        name: String = "",
        description: String = "",
        color: String = "",
        icon: String = "",
        creationDate: Date = Date(),
        folderId: String? = null,
        visible: Boolean = true,
        imagePath: String? = null,
    ) : this(
        Uuid.random().toString(),
        longitude,
        latitude,
        name,
        description,
        color,
        icon,
        creationDate,
        folderId,
        visible,
        imagePath,
    )

    /**
     * Passes latitude before longitude, the reverse of this class's constructor order.
     */
    fun toLatLng() = MapLatLng(latitude, longitude)
}
