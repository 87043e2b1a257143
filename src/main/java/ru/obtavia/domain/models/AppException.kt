/*
 * Sealed hierarchy of app errors, so a when over AppException can be exhaustive, and most cases
 * wrap the underlying Throwable as absorbedError. Throwable fields are @Contextual, so serializing
 * them needs a Throwable serializer registered in the SerializersModule in use.
 */
package ru.obtavia.domain.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
sealed class AppException : Exception() {
    @Serializable
    data class WriteFileError(@Contextual val absorbedError: Throwable) : AppException()

    @Serializable
    data class DownloadSchemeException(@Contextual val absorbedError: Throwable) : AppException()

    @Serializable
    data class LoadUserSchemeException(@Contextual val absorbedError: Throwable) : AppException()

    @Serializable
    data class WriteItemError(@Contextual val absorbedError: Throwable, val itemPresentation: String) : AppException()

    /*400*/
    @Serializable
    data class BadRequestException(@Contextual val absorbedError: Throwable) : AppException()

    @Serializable
    data class ForbiddenException(@Contextual val absorbedError: Throwable, val fullDescription: String) : AppException()

    /*409*/
    @Serializable
    data class ConflictException(@Contextual val absorbedError: Throwable) : AppException()

    /*404*/
    @Serializable
    data class NotFoundException(@Contextual val absorbedError: Throwable) : AppException()

    @Serializable
    data class UnknownException(@Contextual val absorbedError: Throwable, val description: String) : AppException()

    /**
     * Duplicate and Warning override message, so getMessage returns their text, while the other
     * cases call Exception() with no message and leave it null.
     */
    @Serializable
    data class Duplicate(val title: String, override val message: String) : AppException()

    @Serializable
    data class Warning(
        val title: String,
        override val message: String,
        @Contextual val absorbedError: Throwable? = null,
    ) : AppException()

    /**
     * These two cases have no properties and are not data classes, so separate instances are never
     * equal, and they should be tested with is rather than ==.
     */
    @Serializable
    class NeedAuthException : AppException()

    @Serializable
    class IncorrectFormatFile : AppException()
}
