/*
 * Reads and writes BackupRegionPoint as a structure of five required elements: id, regionId,
 * latitude, longitude and date. serialize emits all five in index order and skips none for
 * defaults. deserialize accepts them in any order, sets one bit per index read and fails unless
 * all five bits are set. The order member is not an element, so it is never written and reads back
 * as 0.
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
object BackupRegionPointSerializer : GeneratedSerializer<BackupRegionPoint> {
    /**
     * Index 2 is latitude and index 3 is longitude here, the reverse of BackupTrackPoint. The
     * names, the childSerializers entries and the decode and encode branches must all keep this
     * same pairing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ru.obtavia.domain.models.backup.BackupRegionPoint", this, 5
    ).apply {
        addElement("id", false)
        addElement("regionId", false)
        addElement("latitude", false)
        addElement("longitude", false)
        addElement("date", false)
    }

    /**
     * The two Double entries sit at indices 2 and 3, and TrackQueryBuilder sits at index 4 for the
     * date, matching the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer, stringSerializer, Double.serializer(), Double.serializer(), TrackQueryBuilder
        )
    }

    override fun deserialize(decoder: Decoder): BackupRegionPoint {
        val descriptor = descriptor
        val struct = decoder.beginStructure(descriptor)
        var id: String? = null
        var regionId: String? = null
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var date: DateTime? = null
        var _idx = 0
        loop@ while (true) {
            // Any index other than 0 to 4 or DECODE_DONE throws UnknownFieldException. A repeated
            // index replaces the earlier value and keeps its bit.
            when (val i = struct.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    id = struct.decodeStringElement(descriptor, 0)
                    _idx = _idx or 0x1
                }
                1 -> {
                    regionId = struct.decodeStringElement(descriptor, 1)
                    _idx = _idx or 0x2
                }
                2 -> {
                    latitude = struct.decodeDoubleElement(descriptor, 2)
                    _idx = _idx or 0x4
                }
                3 -> {
                    longitude = struct.decodeDoubleElement(descriptor, 3)
                    _idx = _idx or 0x8
                }
                4 -> {
                    date = struct.decodeSerializableElement(descriptor, 4, TrackQueryBuilder, date)
                    _idx = _idx or 0x10
                }
                else -> throw UnknownFieldException(i)
            }
        }
        struct.endStructure(descriptor)
        // All elements are required
        if ((_idx and 0x1f) != 0x1f) {
            // 0x1f covers bits 0 to 4. Input without regionId leaves _idx at 0x1d, which differs,
            // so throwMissingFieldException reports the missing name.
            throwMissingFieldException(_idx, 0x1f, descriptor)
        }
        // The !! conversions run only after all five bits are confirmed, and the 0.0 placeholders
        // for the coordinates have been overwritten by then.
        return BackupRegionPoint(
            id = id!!, regionId = regionId!!, latitude = latitude,
            longitude = longitude, date = date!!
        )
    }

    override fun serialize(encoder: Encoder, value: BackupRegionPoint) {
        val descriptor = descriptor
        val struct = encoder.beginStructure(descriptor)
        struct.encodeStringElement(descriptor, 0, value.id)
        struct.encodeStringElement(descriptor, 1, value.regionId)
        struct.encodeDoubleElement(descriptor, 2, value.latitude)
        struct.encodeDoubleElement(descriptor, 3, value.longitude)
        struct.encodeSerializableElement(descriptor, 4, TrackQueryBuilder, value.date)
        struct.endStructure(descriptor)
    }
}
