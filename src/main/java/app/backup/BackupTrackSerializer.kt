/*
 * Serializes BackupTrack as nine elements: id, name, date, color, visible and the four statistics
 * distance, maxSpeed, averageSpeed and duration. deserialize reads elements in the order the
 * decoder reports them, tracks each in a nine-bit mask and refuses input that lacks any of them.
 * serialize writes all nine in index order. description, folderId, the millisecond fields,
 * isActive, width and points are outside the descriptor, so they are not written; on read they
 * take constructor defaults, with startDateMs taken from the decoded date.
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
object BackupTrackSerializer : GeneratedSerializer<BackupTrack> {
    /**
     * Every element is added as required, including the four statistics that have constructor
     * defaults. A backup without distance, maxSpeed, averageSpeed or duration therefore fails to
     * decode instead of taking 0.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.obtavia.domain.models.backup.BackupTrack", this, 9
    ).apply {
        addElement("id", false)
        addElement("name", false)
        addElement("date", false)
        addElement("color", false)
        addElement("visible", false)
        addElement("distance", false)
        addElement("maxSpeed", false)
        addElement("averageSpeed", false)
        addElement("duration", false)
    }

    /**
     * The entries follow the element indices. Float at indices 5 to 7 and Long at index 8 must
     * agree with the decodeFloatElement and decodeLongElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer,
            TrackQueryBuilder,
            stringSerializer,
            Boolean.serializer(),
            Float.serializer(),
            Float.serializer(),
            Float.serializer(),
            Long.serializer()
        )
    }

    /**
     * The locals start empty or zero. Each branch fills one local and sets its bit, so the later
     * check can tell a value that was read from one that was never set.
     */
    override fun deserialize(decoder: Decoder): BackupTrack {
        val descriptor = descriptor
        val struct = decoder.beginStructure(descriptor)
        var id: String? = null
        var name: String? = null
        var date: DateTime? = null
        var color: String? = null
        var visible: Boolean = false
        var distance: Float = 0f
        var maxSpeed: Float = 0f
        var averageSpeed: Float = 0f
        var duration: Long = 0L
        var _idx = 0
        loop@ while (true) {
            // Out-of-range indices throw UnknownFieldException. A repeated element keeps the last
            // value read.
            when (val i = struct.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    id = struct.decodeStringElement(descriptor, 0)
                    _idx = _idx or 0x1
                }
                1 -> {
                    name = struct.decodeStringElement(descriptor, 1)
                    _idx = _idx or 0x2
                }
                2 -> {
                    date = struct.decodeSerializableElement(descriptor, 2, TrackQueryBuilder, date)
                    _idx = _idx or 0x4
                }
                3 -> {
                    color = struct.decodeStringElement(descriptor, 3)
                    _idx = _idx or 0x8
                }
                4 -> {
                    visible = struct.decodeBooleanElement(descriptor, 4)
                    _idx = _idx or 0x10
                }
                5 -> {
                    distance = struct.decodeFloatElement(descriptor, 5)
                    _idx = _idx or 0x20
                }
                6 -> {
                    maxSpeed = struct.decodeFloatElement(descriptor, 6)
                    _idx = _idx or 0x40
                }
                7 -> {
                    averageSpeed = struct.decodeFloatElement(descriptor, 7)
                    _idx = _idx or 0x80
                }
                8 -> {
                    duration = struct.decodeLongElement(descriptor, 8)
                    _idx = _idx or 0x100
                }
                else -> throw UnknownFieldException(i)
            }
        }
        struct.endStructure(descriptor)
        // All elements are required
        if ((_idx and 0x1ff) != 0x1ff) {
            // 0x1ff covers bits 0 to 8. Input missing only duration leaves _idx at 0xff, which
            // fails the check even though the constructor has a default for duration.
            throwMissingFieldException(_idx, 0x1ff, descriptor)
        }
        // The statistics come from the locals, and their zero starting values never survive,
        // because the mask requires each one to have been read.
        return BackupTrack(
            id = id!!,
            name = name!!,
            date = date!!,
            color = color!!,
            visible = visible,
            distance = distance,
            maxSpeed = maxSpeed,
            averageSpeed = averageSpeed,
            duration = duration
        )
    }

    /**
     * All nine elements are written unconditionally, since none is optional and no
     * shouldEncodeElementDefault check applies; the extra BackupTrack members are not written.
     */
    override fun serialize(encoder: Encoder, value: BackupTrack) {
        val descriptor = descriptor
        val struct = encoder.beginStructure(descriptor)
        struct.encodeStringElement(descriptor, 0, value.id)
        struct.encodeStringElement(descriptor, 1, value.name)
        struct.encodeSerializableElement(descriptor, 2, TrackQueryBuilder, value.date)
        struct.encodeStringElement(descriptor, 3, value.color)
        struct.encodeBooleanElement(descriptor, 4, value.visible)
        struct.encodeFloatElement(descriptor, 5, value.distance)
        struct.encodeFloatElement(descriptor, 6, value.maxSpeed)
        struct.encodeFloatElement(descriptor, 7, value.averageSpeed)
        struct.encodeLongElement(descriptor, 8, value.duration)
        struct.endStructure(descriptor)
    }
}
