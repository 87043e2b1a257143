package app.drive

import kotlinx.serialization.Serializable

/**
 * mimeType and size may be absent from a response and decode to null.
 */
@Serializable
internal data class Item(
    val name: String,
    val path: String,
    val type: String,
    val mimeType: String? = null,
    val size: Long? = null
)
