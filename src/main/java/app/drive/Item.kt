/*
 * One entry of a Yandex Disk folder listing, read with YandexResourceItemSerializer; getRoutes
 * uses its path as a DriveFile id and its name as the file name.
 */
package app.drive

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * mimeType and size default to null, so an Item can be built when only name, path and type are
 * present.
 */
@Serializable(with = YandexResourceItemSerializer::class)
internal data class Item(
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val type: String,
    @JvmField val mimeType: String? = null,
    @JvmField val size: Long? = null
) {
    // The written-out serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, name: String?, path: String?, type: String?, mimeType: String?, size: Long?) : this(
        name ?: throw MissingFieldException("name", "ru.obtavia.data.driveImpl.YandexResourceList.Item"),
        path ?: throw MissingFieldException("path", "ru.obtavia.data.driveImpl.YandexResourceList.Item"),
        type ?: throw MissingFieldException("type", "ru.obtavia.data.driveImpl.YandexResourceList.Item"),
        mimeType,
        size
    )
}
