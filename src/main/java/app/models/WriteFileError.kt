/*
 * Serializable AppException carrying the name and path of a file whose write failed.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class WriteFileError(val name: String, val path: String): AppException()
