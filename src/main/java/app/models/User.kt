package app.models

import kotlinx.serialization.Serializable

/**
 * The image is nullable, so a user may have no image at all.
 */
@Serializable
data class User(val login: String, val image: String?)
