/*
 * Link returned by the upload and download requests; addRoute PUTs the file to href, and
 * updateRoute fetches the data from it.
 */
package app.drive

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * templated is a Boolean with no null to test, so the secondary constructor checks bit 4 of seen
 * to know whether it was read.
 */
@Serializable
internal data class YandexLink(@JvmField val href: String, @JvmField val method: String, @JvmField val templated: Boolean) {
    // The written-out serializer's constructor: seen marks the elements that were read.
    constructor(href: String?, method: String?, seen: Int, templated: Boolean) : this(
        href ?: throw MissingFieldException("href", "ru.obtavia.data.driveImpl.YandexLink"),
        method ?: throw MissingFieldException("method", "ru.obtavia.data.driveImpl.YandexLink"),
        if ((seen and 4) != 0) templated else throw MissingFieldException("templated", "ru.obtavia.data.driveImpl.YandexLink")
    )
}
