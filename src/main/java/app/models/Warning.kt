/*
 * An AppException carrying one required message, serialized by the plugin-generated serializer
 * rather than a custom one.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class Warning(
        val message: String,
) : AppException()
