/*
 * Serializable detail view of one news item, with its text, date and images.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsDetails(
    val id: String,
    val text: String,
    val date: String,
    val images: List<String>,
)
