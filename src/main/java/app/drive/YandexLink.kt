package app.drive

import kotlinx.serialization.Serializable

/**
 * href, method and templated have no defaults, so a response missing any of them fails decoding.
 */
@Serializable
internal data class YandexLink(val href: String, val method: String, val templated: Boolean)
