/*
 * Serializable remote scheme state. Only the availability flag and properties must be present, and
 * every other field falls back to its default.
 */
package ru.obtavia.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RemoteScheme(
    @SerialName("available") val isAvailable: Boolean,
    val count: Long = 0L,
    val restore: Boolean = false,
    val properties: String,
    val installed: Long? = null,
    val syncDate: Long? = null,
    val uploaded: Long = 0L,
    val downloaded: Long = 0L,
    val banned: Boolean = false,
)
