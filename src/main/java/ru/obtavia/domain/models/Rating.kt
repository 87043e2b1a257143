/*
 * Pairs an average rating with a list of user id strings.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Rating(
    val averageRating: Double,
    val userIds: List<String>,
)
