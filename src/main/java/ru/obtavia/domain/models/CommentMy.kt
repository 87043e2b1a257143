/*
 * Serializable comment entry whose customPoint is @Contextual because Point is not @Serializable,
 * so a Point serializer must be registered for encoding.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CommentMy(
    val id: String,
    val pictureUrl: String?,
    val userShortName: String,
    val date: String,
    val text: String,
    @Contextual val customPoint: Point?,
    val customImage: String?,
    val imageWidth: Long?,
    val imageHeight: Long?,
    val fileSize: Long?,
)
