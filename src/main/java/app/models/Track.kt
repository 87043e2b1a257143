package app.models

import java.io.Serializable
import java.util.Date

/**
 * Uses java.io.Serializable, unlike the kotlinx models here; Date is java-serializable too, so
 * whole tracks are.
 */
data class Track(
    val id: String, // Уникальный идентификатор трека
    val creationDate: Date,
    val name: String,
    val color: String, // Цвет
    val isVisible: Boolean, // Видимость трека
    val isLive: Boolean, // Признак активного трека
    val distance: Float, // Дистанция
    val maxSpeed: Float, // Максимальная скорость
    val averageSpeed: Float, // Средняя скорость
    val duration: Long // Продолжительность
) : Serializable
