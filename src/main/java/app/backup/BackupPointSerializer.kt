/*
 * Converts BackupPoint to and from any kotlinx.serialization format through a hand-written
 * KSerializer whose descriptor lists eleven elements by index. serialize writes the elements in
 * index order, but skips folderId, description and image when they hold their defaults and the
 * format does not ask for defaults. deserialize takes elements in whatever order the decoder
 * reports their indices, records each one in a bit mask and rejects input that lacks a required
 * element. The descriptor, childSerializers and both methods share one index numbering, so a
 * change to one of them must be made in all four. BackupPoint members outside these eleven are
 * never written, and on read they keep their constructor defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.backup

import kotlinx.datetime.serializers.InstantIso8601Serializer as TrackQueryBuilder
import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object BackupPointSerializer : GeneratedSerializer<BackupPoint> {
    /**
     * The count 11 must equal the number of addElement calls. The second argument marks an element
     * optional, which is true only for folderId, description and image: the three elements that
     * deserialize can fill from a default.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.obtavia.domain.models.backup.BackupPoint", this, 11
    ).apply {
        addElement("id", false)
        addElement("folderId", true)
        addElement("longitude", false)
        addElement("latitude", false)
        addElement("date", false)
        addElement("name", false)
        addElement("description", true)
        addElement("color", false)
        addElement("icon", false)
        addElement("visible", false)
        addElement("image", true)
    }

    /**
     * Entry i is the serializer for element i, so this array must follow the addElement order. The
     * date at index 4 uses TrackQueryBuilder, imported from kotlinx-datetime's
     * InstantIso8601Serializer, and the two nullable entries line up with folderId and image.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer.nullable,
            Double.serializer(),
            Double.serializer(),
            TrackQueryBuilder,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            Boolean.serializer(),
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): BackupPoint {
        val descriptor = descriptor
        val struct = decoder.beginStructure(descriptor)
        // These nullable locals and zero primitives are placeholders until the mask check below
        // proves that each required element was actually read.
        var id: String? = null
        var folderId: String? = null
        var longitude: Double = 0.0
        var latitude: Double = 0.0
        var date: DateTime? = null
        var name: String? = null
        var description: String? = null
        var color: String? = null
        var icon: String? = null
        var visible: Boolean = false
        var image: String? = null
        // Bit i of _idx is set once element i has been read. A repeated element overwrites its
        // earlier value and leaves the mask unchanged.
        var _idx = 0
        loop@ while (true) {
            // The decoder reports indices in input order, so elements can arrive in any order; an
            // index outside 0 to 10 ends decoding with UnknownFieldException.
            when (val i = struct.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    id = struct.decodeStringElement(descriptor, 0)
                    _idx = _idx or 0x1
                }
                1 -> {
                    folderId = struct.decodeNullableSerializableElement(
                        descriptor, 1, String.serializer(), folderId
                    )
                    _idx = _idx or 0x2
                }
                2 -> {
                    longitude = struct.decodeDoubleElement(descriptor, 2)
                    _idx = _idx or 0x4
                }
                3 -> {
                    latitude = struct.decodeDoubleElement(descriptor, 3)
                    _idx = _idx or 0x8
                }
                4 -> {
                    date = struct.decodeSerializableElement(descriptor, 4, TrackQueryBuilder, date)
                    _idx = _idx or 0x10
                }
                5 -> {
                    name = struct.decodeStringElement(descriptor, 5)
                    _idx = _idx or 0x20
                }
                6 -> {
                    description = struct.decodeStringElement(descriptor, 6)
                    _idx = _idx or 0x40
                }
                7 -> {
                    color = struct.decodeStringElement(descriptor, 7)
                    _idx = _idx or 0x80
                }
                8 -> {
                    icon = struct.decodeStringElement(descriptor, 8)
                    _idx = _idx or 0x100
                }
                9 -> {
                    visible = struct.decodeBooleanElement(descriptor, 9)
                    _idx = _idx or 0x200
                }
                10 -> {
                    image = struct.decodeNullableSerializableElement(
                        descriptor, 10, String.serializer(), image
                    )
                    _idx = _idx or 0x400
                }
                else -> throw UnknownFieldException(i)
            }
        }
        // endStructure runs before the mask check, so the whole structure is consumed even when
        // the result is then rejected.
        struct.endStructure(descriptor)
        // All elements without a default must have been read
        if ((_idx and 0x3bd) != 0x3bd) {
            // Mask 0x3bd holds bits 0, 2, 3, 4, 5, 7, 8 and 9 (id, longitude, latitude, date,
            // name, color, icon, visible) and leaves out 0x2, 0x40 and 0x400. Example: input
            // lacking color and image gives _idx 0x37f; masked with 0x3bd that is 0x33d, which
            // differs, so decoding fails.
            throwMissingFieldException(_idx, 0x3bd, descriptor)
        }
        // The !! operators are reached only after the mask check passes. An absent description
        // becomes the empty string, matching the constructor default, while an absent folderId or
        // image stays null.
        return BackupPoint(
            id = id!!,
            folderId = folderId,
            longitude = longitude,
            latitude = latitude,
            date = date!!,
            name = name!!,
            description = description ?: "",
            color = color!!,
            icon = icon!!,
            visible = visible,
            image = image
        )
    }

    /**
     * Required elements are always written. Optional ones are written only when
     * shouldEncodeElementDefault says the format wants defaults, or when the value differs from
     * its default.
     */
    override fun serialize(encoder: Encoder, value: BackupPoint) {
        val descriptor = descriptor
        val struct = encoder.beginStructure(descriptor)
        struct.encodeStringElement(descriptor, 0, value.id)
        if (struct.shouldEncodeElementDefault(descriptor, 1) || value.folderId != null) {
            struct.encodeNullableSerializableElement(
                descriptor, 1, String.serializer(), value.folderId
            )
        }
        struct.encodeDoubleElement(descriptor, 2, value.longitude)
        struct.encodeDoubleElement(descriptor, 3, value.latitude)
        struct.encodeSerializableElement(descriptor, 4, TrackQueryBuilder, value.date)
        struct.encodeStringElement(descriptor, 5, value.name)
        // A point with an empty description therefore omits element 6 unless the format encodes
        // defaults, and reading it back gives the empty string again.
        if (struct.shouldEncodeElementDefault(descriptor, 6) || value.description != "") {
            struct.encodeStringElement(descriptor, 6, value.description)
        }
        struct.encodeStringElement(descriptor, 7, value.color)
        struct.encodeStringElement(descriptor, 8, value.icon)
        struct.encodeBooleanElement(descriptor, 9, value.visible)
        if (struct.shouldEncodeElementDefault(descriptor, 10) || value.image != null) {
            struct.encodeNullableSerializableElement(
                descriptor, 10, String.serializer(), value.image
            )
        }
        struct.endStructure(descriptor)
    }
}
