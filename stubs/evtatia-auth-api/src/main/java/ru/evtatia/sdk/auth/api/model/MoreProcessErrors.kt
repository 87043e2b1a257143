// Stand-in for the sign-in SDK's missing server-API layer (ru.evtatia.sdk.auth.api.model), which the tree does not hold.
// Process errors the auth screens tell apart: ErrorTooFrequentlyResend (handleFailure opens the wait sheet with its
// nextResendFrom), ErrorAccountNotFound (login: with auto enrollment on, go to registration), and
// RegistrationProcessError.ProcessExpired (phone and password screens: open the expired dialog).
package ru.evtatia.sdk.auth.api.model

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A code was asked for again too soon; a new one may be sent from nextResendFrom. */
@Serializable
data class ErrorTooFrequentlyResend(
    @Serializable(with = DateAsMillisSerializer::class) val nextResendFrom: Date,
) : ProcessError

/** No account has the identifier the user entered. */
@Serializable
data object ErrorAccountNotFound : ProcessError

/** Errors of a registration process. */
@Serializable
sealed interface RegistrationProcessError : ProcessError {
    /** The registration process has expired; it must be started again. */
    @Serializable
    data object ProcessExpired : RegistrationProcessError
}

/** A Date as its milliseconds since the epoch. */
internal object DateAsMillisSerializer : KSerializer<Date> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.LONG)
    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeLong(value.time)
    override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())
}

/** The server asks the user to write to technical support. */
@Serializable
data object ErrorContactTechnicalSupport : ProcessError

/** The new password breaks the server's rules; [title] says which. */
@Serializable
data class ErrorPasswordRequirementsViolated(val title: String) : ProcessError
