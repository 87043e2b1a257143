/*
 * Serializes BackupRegion as only four required elements: id, date, name and color. It reads them
 * in any order, tracking each with a bit mask, and writes them in index order. Every other
 * BackupRegion member, including the points list, is outside the descriptor, so writing drops it
 * and reading leaves its constructor default. createdDateMs then comes from the decoded date.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.backup

import kotlinx.datetime.serializers.InstantIso8601Serializer as TrackQueryBuilder
import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BackupRegionSerializer : GeneratedSerializer<BackupRegion> {
    /**
     * The count 4 must equal the number of addElement calls, and each index must match the same
     * position in childSerializers and in both methods.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.obtavia.domain.models.backup.BackupRegion", this, 4
    ).apply {
        addElement("id", false)
        addElement("date", false)
        addElement("name", false)
        addElement("color", false)
    }

    /**
     * Index 1 is the date and is handled by TrackQueryBuilder; the other three entries are
     * strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, TrackQueryBuilder, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): BackupRegion {
        val descriptor = descriptor
        val struct = decoder.beginStructure(descriptor)
        var id: String? = null
        var date: DateTime? = null
        var name: String? = null
        var color: String? = null
        var _idx = 0
        loop@ while (true) {
            // Indices arrive in input order. Anything other than 0 to 3 or DECODE_DONE throws
            // UnknownFieldException, and a repeated index overwrites the earlier value.
            when (val i = struct.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    id = struct.decodeStringElement(descriptor, 0)
                    _idx = _idx or 0x1
                }
                1 -> {
                    date = struct.decodeSerializableElement(descriptor, 1, TrackQueryBuilder, date)
                    _idx = _idx or 0x2
                }
                2 -> {
                    name = struct.decodeStringElement(descriptor, 2)
                    _idx = _idx or 0x4
                }
                3 -> {
                    color = struct.decodeStringElement(descriptor, 3)
                    _idx = _idx or 0x8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        struct.endStructure(descriptor)
        // All elements are required
        if ((_idx and 0xf) != 0xf) {
            // With mask 0xf, input holding id, date and name but no color gives _idx 0x7. The
            // check fails, and the missing element is reported before color!! could run.
            throwMissingFieldException(_idx, 0xf, descriptor)
        }
        return BackupRegion(
            id = id!!, date = date!!, name = name!!, color = color!!
        )
    }

    /**
     * No shouldEncodeElementDefault checks appear here, because no element is optional and all
     * four are always written.
     */
    override fun serialize(encoder: Encoder, value: BackupRegion) {
        val descriptor = descriptor
        val struct = encoder.beginStructure(descriptor)
        struct.encodeStringElement(descriptor, 0, value.id)
        struct.encodeSerializableElement(descriptor, 1, TrackQueryBuilder, value.date)
        struct.encodeStringElement(descriptor, 2, value.name)
        struct.encodeStringElement(descriptor, 3, value.color)
        struct.endStructure(descriptor)
    }
}
