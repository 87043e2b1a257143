/*
 * Carries a file name as an AppException that kotlinx.serialization can encode.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class IncorrectFormatFile(val name: String) : AppException() {
    companion object
}
