package app.backup

import app.models.AppException
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * The last backup or restore operation: its type, when it ended and the error it failed with.
 * date defaults to construction time in epoch milliseconds, exception to null. Stored as JSON by
 * BackupOperationStatusSerializer (the written-out serializer, elements operationType, date,
 * exception).
 */
@Serializable(with = BackupOperationStatusSerializer::class)
data class BackupOperationStatus(
    @JvmField val operationType: BackupOperationType,
    @JvmField val date: Long = Date().time,
    @JvmField val exception: AppException? = null,
    // Members of the class's other form (the joined BackupOperationStatus.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val operationId: String = "",
    val progress: Double = 0.0,
    val status: String = "",
    val estimatedTimeRemainingMs: Long? = null,
    val bytesProcessed: Long? = null,
    val totalBytes: Long? = null
) {
    /**
     * The serializer's constructor: [seen] has bit 1 for operationType (required), 2 for date and
     * 4 for exception; a date that was not read is the time of reading.
     */
    constructor(seen: Int, operationType: BackupOperationType?, date: Long, exception: AppException?) : this(
        operationType ?: throw MissingFieldException("operationType", "ru.obtavia.domain.models.backup.BackupOperationStatus"),
        if (seen and 2 != 0) date else Date().time,
        exception,
    )

    companion object {
        /** The element serializers by position, as the serializer reads them. */
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { BackupOperationType.serializer() },
            lazy { Long.serializer() },
            lazy { AppException.Companion.serializer() },
        )
    }
}
