/*
 * Holds one link entry: its href, a templated flag and a method name.
 */
package ru.obtavia.data.driveImpl

import kotlinx.serialization.Serializable

@Serializable
data class YandexLink(
    val href: String,
    val templated: Boolean,
    val method: String,
)
