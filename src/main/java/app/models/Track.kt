package app.models

import java.io.Serializable
import java.util.Date

/**
 * Uses java.io.Serializable, unlike the kotlinx models here; Date is java-serializable too, so
 * whole tracks are.
 */
data class Track(
    @JvmField
    val id: String, // Уникальный идентификатор трека
    @JvmField
    val creationDate: Date,
    @JvmField
    val name: String,
    @JvmField
    val color: String, // Цвет
    @JvmField
    val isVisible: Boolean, // Видимость трека
    val isLive: Boolean, // Признак активного трека
    val distance: Float, // Дистанция
    val maxSpeed: Float, // Максимальная скорость
    val averageSpeed: Float, // Средняя скорость
    val duration: Long // Продолжительность
) : Serializable
{
    // The fields are public for Java callers; these keep the getters Java code also calls.
    fun getId(): String = id
    fun getCreationDate(): Date = creationDate
    fun getName(): String = name
    fun getColor(): String = color
    fun isVisible(): Boolean = isVisible
}
