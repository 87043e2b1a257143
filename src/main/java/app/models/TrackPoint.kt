package app.models

import java.util.Date
import ids.IdGenerator

/**
 * The primary constructor keeps a given id. The secondary one gets a new id from IdGenerator on
 * each call, so points built from equal values still differ in equality.
 */
data class TrackPoint(
    val id: String,
    val trackId: String, // Ссылка на track.id
    val latitude: Double, // Широта
    val longitude: Double, // Долгота
    val creationDate: Date, // Дата записи точки
    val speed: Float, // Скорость
    val distanceFromLast: Float // Пройденная дистанция с последней точки
) {
    // Вторичный конструктор с имеющимся внутри генератором id
    constructor(
        trackId: String,
        latitude: Double,
        longitude: Double,
        creationDate: Date,
        speed: Float,
        distanceFromLast: Float
    ) : this(
        id = IdGenerator.newId().toString(), // Внутри генерируется id
        trackId = trackId,
        latitude = latitude,
        longitude = longitude,
        creationDate = creationDate,
        speed = speed,
        distanceFromLast = distanceFromLast
    )
}
