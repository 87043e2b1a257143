/*
 * Holds one remote scheme's listing: identity, rating, prices, purchase flags and file details.
 */
package app.entities

import app.models.MapLatLng

/**
 * Only userCommentId, boundingBox, centerOfScheme and productId may be null; equality compares
 * every field.
 */
data class RemoteSchemeEntity(
    val id: String,
    val name: String,
    val preview: String,
    val rating: RatingEntity,
    val userCommentId: String?,
    val boundingBox: BoundingBox?,
    val centerOfScheme: MapLatLng?,
    val free: Boolean,
    val purchased: Boolean,
    val billingPurchased: Boolean,
    val productId: String?,
    val fileSize: Int,
    val fileVersion: String,
    val prices: PricesEntity,
    val waterName: String,
)
