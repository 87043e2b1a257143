package app.mappers

import app.entities.PricesEntity
import app.entities.RatingEntity
import app.entities.RemoteSchemeEntity
import app.models.Prices
import app.models.Rating
import app.models.Scheme
import app.entities.BoundingBox as BoundingBoxEntity
import app.models.BoundingBox as BoundingBoxModel

/** The remoteSchemes row of a scheme from the server. */
fun Scheme.toSchemeModel() = RemoteSchemeEntity(
    id, name, preview, RatingEntity(rating.count, rating.average), userCommentId,
    boundingBox?.let { BoundingBoxEntity(it.north, it.south, it.west, it.east) }, centerOfScheme,
    free, purchased, billingPurchased, productId, fileSize, fileVersion, PricesEntity(prices.google, prices.apple), waterName,
)

/** The scheme of a remoteSchemes row. */
fun RemoteSchemeEntity.toModel() = Scheme(
    id, name, preview, Rating(rating.count, rating.average), userCommentId,
    boundingBox?.let { BoundingBoxModel(it.north, it.south, it.west, it.east) }, centerOfScheme,
    free, purchased, billingPurchased, productId, fileSize, fileVersion, Prices(prices.google, prices.apple), waterName,
)
