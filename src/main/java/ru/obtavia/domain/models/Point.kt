/*
 * Map point with coordinates, styling and an optional folder id, which Java can serialize through
 * java.io.Serializable. The secondary constructor assigns a fresh random UUID as the id, and
 * toLatLng converts the point to a MapLatLng.
 */
package ru.obtavia.domain.models

import app.models.MapLatLng
import app.models.RotationStateMarker
import app.models.TrackContent
import java.util.Date
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

data class Point(
    @JvmField
    val id: String,
    val longitude: Double,
    val latitude: Double,
    @JvmField
    val name: String,
    val description: String,
    @JvmField
    val color: String,
    @JvmField
    val icon: String,
    @JvmField
    val creationDate: Date,
    val folderId: String?,
    @JvmField
    val visible: Boolean,
    val imagePath: String?,
) : java.io.Serializable, RotationStateMarker, TrackContent {
    // The fields are public for Java callers; these keep the getters Java code also calls.
    fun getId(): String = id
    fun getName(): String = name
    fun getColor(): String = color
    fun getIcon(): String = icon
    fun getVisible(): Boolean = visible
    fun getCreationDate(): Date = creationDate

    /**
     * Each call draws a new Uuid.random(), so two points built from the same values still differ
     * under data-class equals, and creationDate defaults to the moment of construction.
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
     * MapLatLng takes latitude first, the reverse of this class's longitude-first order.
     */
    fun toLatLng() = MapLatLng(latitude, longitude)
}
