package app.drive

import kotlinx.serialization.Serializable

/**
 * Корневой объект списка ресурсов.
 */
@Serializable
data class YandexResourceList(
    val embedded: ResourceListEmbedded? = null
)
