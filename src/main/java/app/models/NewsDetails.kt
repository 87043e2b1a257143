/*
 * Full news item with body text, an optional image and optional water and scheme references, using
 * the generated serializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsDetails(
    val publicationDate: String,
    val title: String,
    val text: String,
    val urlImage: String?,
    val waterId: String?,
    val waterName: String?,
    val schemaId: String?,
)
