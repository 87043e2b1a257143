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
    val duration: Long = 0L
)
