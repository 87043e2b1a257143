/*
 * Hand-written kotlinx.serialization serializer for Account that declares three optional elements
 * in index order: 0 id, 1 name, 2 email. The descriptor, childSerializers and the when branches in
 * deserialize all depend on that same index order, so a change to one must be made in all three.
 * Deserialize accepts elements in whatever order the decoder yields them and gives absent ones the
 * class defaults. Serialize skips an element equal to its default unless the format asks for
 * defaults.
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object AccountSerializer : GeneratedSerializer<Account> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("ru.obtavia.domain.models.Account") {
            element("id", String.serializer().descriptor, isOptional = true)
            element("name", String.serializer().nullable.descriptor, isOptional = true)
            element("email", String.serializer().nullable.descriptor, isOptional = true)
        }

    /**
     * The order must match the descriptor's elements, with nullable wrappers for name and email
     * only.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): Account {
        val dec = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var email: String? = null
        loop@ while (true) {
            // -1 is CompositeDecoder.DECODE_DONE. Any index outside 0..2 throws
            // SerializationException.
            when (val idx = dec.decodeElementIndex(descriptor)) {
                -1 -> break@loop
                0 -> {
                    // If the input repeats id, the later value overwrites the earlier one.
                    id = dec.decodeStringElement(descriptor, 0)
                }
                1 -> {
                    // An explicit null in the input gives null, the same result as a missing name.
                    name = dec.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        name
                    )
                }
                2 -> {
                    email = dec.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        email
                    )
                }
                else -> throw SerializationException("An unknown field for index $idx")
            }
        }
        // endStructure must come after the loop so the decoder can close the object; returning
        // without it leaves the input positioned mid-object.
        dec.endStructure(descriptor)
        // Missing fields fall back to the class defaults
        return Account(
            id = id ?: "",
            name = name,
            email = email,
        )
    }

    override fun serialize(encoder: Encoder, value: Account) {
        val enc = encoder.beginStructure(descriptor)
        // Example: with a format that does not encode defaults, Account() writes an empty object,
        // and Account(id = "a") writes only id.
        if (enc.shouldEncodeElementDefault(descriptor, 0) || value.id != "")
            enc.encodeStringElement(descriptor, 0, value.id)
        if (enc.shouldEncodeElementDefault(descriptor, 1) || value.name != null)
            enc.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
        if (enc.shouldEncodeElementDefault(descriptor, 2) || value.email != null)
            enc.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.email)
        enc.endStructure(descriptor)
    }
}
