/*
 * Serializable description of a scheme received remotely, mapping snake_case JSON keys such as
 * user_comment_id and file_size onto Kotlin properties. Rating, bounding box and prices are
 * decoded through dedicated custom serializers.
 */
package api.dto

import app.models.BoundingBox
import app.models.Prices
import app.models.Rating
import app.models.BoundingBoxSerializer
import app.models.PricesSerializer
import app.models.RatingSerializer
import app.models.SchemeWater
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the descriptor name independent of this class's package; bounding
 * box, product id and prices fall back to null, null and Prices(0, 0) when their keys are absent.
 */
@Serializable
@SerialName("ru.obtavia.data.api.dto.RemoteScheme")
data class RemoteScheme(
    val id: String,
    val name: String,
    val preview: String,
    @Serializable(with = RatingSerializer::class) val rating: Rating,
    @SerialName("user_comment_id")
    val userCommentId: String?,
    @SerialName("bounding_box")
    val boundingBox: @Serializable(with = BoundingBoxSerializer::class) BoundingBox? = null,
    val free: Boolean,
    val purchased: Boolean,
    @SerialName("product_id")
    val productId: String? = null,
    /** The scheme file's size in whole megabytes (rounded up), as the store's rows show it. */
    @SerialName("file_size")
    val fileSize: Int,
    @SerialName("file_version")
    val fileVersion: String,
    @Serializable(with = PricesSerializer::class) val prices: Prices = Prices(0, 0),
    val water: SchemeWater
)
