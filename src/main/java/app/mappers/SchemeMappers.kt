package app.mappers

import api.dto.RemoteScheme
import app.entities.PricesEntity
import app.entities.RatingEntity
import app.entities.RemoteSchemeEntity
import app.models.MapLatLng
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

/** The scheme of a server's scheme: the centre is the middle of its bounds; billingPurchased stays false. */
fun RemoteScheme.toMapModel() = Scheme(
    id = id, name = name, preview = preview, rating = rating, userCommentId = userCommentId, boundingBox = boundingBox,
    centerOfScheme = boundingBox?.let { MapLatLng((it.north + it.south) / 2, (it.west + it.east) / 2) },
    free = free, purchased = purchased, productId = productId, fileSize = fileSize, fileVersion = fileVersion,
    prices = prices, waterName = water.name,
)
