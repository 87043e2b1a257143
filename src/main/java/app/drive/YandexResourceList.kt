package app.drive

import kotlinx.serialization.Serializable

/**
 * Корневой объект списка ресурсов.
 */
@Serializable(with = YandexResourceListSerializer::class)
internal data class YandexResourceList(
    @JvmField val embedded: Embedded? = null
) {
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, embedded: Embedded?) : this(embedded)
}
