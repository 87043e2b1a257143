package api.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * For the DTOs' serializer constructors: [seen] has bit n set when element n was read. Every element
 * of these DTOs is required (their descriptors mark none optional, nullable ones included), so a clear
 * bit of [all] throws MissingFieldException naming the missing keys of the serializer's descriptor.
 * Returns the receiver, so that the check runs first in a constructor's delegation call.
 */
@OptIn(InternalSerializationApi::class)
internal fun <T> T.seenAll(seen: Int, all: Int, serializer: KSerializer<*>): T {
    if (seen and all != all) throwMissingFieldException(seen, all, serializer.descriptor)
    return this
}
