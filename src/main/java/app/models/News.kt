package app.models

import kotlinx.serialization.Serializable

/**
 * Serializable, so these property names must match the keys in the encoded data.
 */
@Serializable
data class News(
    val id: String,
    val publicationDate: String,
    val title: String,
    val urlImage: String?,
)
