package app.models

import kotlinx.serialization.Serializable

/**
 * Serializable error carrying only a message, the same shape as ConflictException.
 */
@Serializable
data class DownloadSchemeException(val message: String): AppException()
