/*
 * Serializable enum of the moderation states a comment can be in.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
enum class CommentStatus {
    ON_MODERATION,
    NOT_CHECK,
    DENIED,
    PUBLIC
}
