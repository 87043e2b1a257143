/*
 * Serializable AppException carrying the name and path of an item whose write failed.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class WriteItemError(val name: String, val path: String): AppException()
