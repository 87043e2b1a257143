// Stand-in for the sign-in SDK's missing server-API layer, which the tree does not hold.
// A point in time with its offset, as the server gives expiry and resend times; serialized as ISO text so that
// routes can carry it.
package ru.evtatia.sdk.auth.api.deserializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.threeten.bp.OffsetDateTime

@Serializable(with = WrappedOffsetDateTime.Serializer::class)
data class WrappedOffsetDateTime(val value: OffsetDateTime) {

    /** As ISO-8601 text, for example 2026-12-14T21:00:00+03:00. */
    object Serializer : KSerializer<WrappedOffsetDateTime> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: WrappedOffsetDateTime) = encoder.encodeString(value.value.toString())

        override fun deserialize(decoder: Decoder): WrappedOffsetDateTime =
            WrappedOffsetDateTime(OffsetDateTime.parse(decoder.decodeString()))
    }
}
