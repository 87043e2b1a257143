package app.models

import kotlinx.serialization.Serializable

@Serializable
data class ForbiddenException(val message: String) : AppException() {
    /**
     * The empty companion lets extensions be declared on ForbiddenException.Companion.
     */
    companion object
}
