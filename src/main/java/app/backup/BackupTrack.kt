package app.backup

import kotlinx.datetime.Instant as DateTime
import kotlinx.serialization.Serializable

/**
 * Encoded by BackupTrackSerializer, which expects all nine fields in input.
 */
@Serializable(with = BackupTrackSerializer::class)
data class BackupTrack(
    val id: String,
    val name: String,
    val date: DateTime,
    val color: String,
    val visible: Boolean,
    //Длина
    val distance: Float = 0f,
    //Максимальная скорость
    val maxSpeed: Float = 0f,
    //Средняя скорость
    val averageSpeed: Float = 0f,
    //Продолжительность
    val duration: Long = 0L,
    // Members of the class's other form (the joined BackupTrack.2 piece): no written serializer element
    // carries them, so a read backup holds their defaults.
    val description: String? = null,
    val folderId: String? = null,
    val startDateMs: Long = date.toEpochMilliseconds(),
    val endDateMs: Long? = null,
    val isActive: Boolean = false,
    val width: Float = 4f,
    val points: List<BackupTrackPoint> = emptyList()
)
