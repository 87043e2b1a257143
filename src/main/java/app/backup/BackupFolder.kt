package app.backup

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = BackupFolderSerializer::class)
data class BackupFolder(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val color: String,
    @JvmField val icon: String,
    @JvmField val visible: Boolean,
    // Members of the class's other form (the joined BackupFolder.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val path: String = "",
    val createdDateMs: Long? = null,
    val modifiedDateMs: Long? = null,
    val pointCount: Int? = null,
    val regionCount: Int? = null,
    val trackCount: Int? = null
) {
    /** The serializer's constructor: [seen] has one bit per element read, and all five are required. */
    @OptIn(InternalSerializationApi::class)
    constructor(seen: Int, id: String?, name: String?, color: String?, icon: String?, visible: Boolean) : this(
        id.also { if (seen and 31 != 31) throwMissingFieldException(seen, 31, BackupFolderSerializer.INSTANCE.descriptor) }!!,
        name!!, color!!, icon!!, visible,
    )

    companion object
}
