/*
 * Serializable news item in which linksJson keeps links as an unparsed JSON string, while
 * linksClickMode and priority are plain ints.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class News(
    val id: String,
    val title: String,
    val text: String,
    val date: String,
    val linksJson: String?,
    val linksClickMode: Int,
    val priority: Int,
    val views: Long,
    val images: List<String>,
)
