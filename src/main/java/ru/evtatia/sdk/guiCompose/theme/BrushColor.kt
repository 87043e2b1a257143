package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.graphics.Color

/**
 * Compose's Color members for the theme's Java color sets, which hold each color as its packed
 * long: Java source can't name the value class's own members (equals, toString, hashCode), so the
 * sets reach them here.
 */
object BrushColor {
    /** The stability flag the Compose compiler gives a stable class. */
    @JvmField
    val stability: Int = 0

    @JvmStatic
    fun describe(value: Long): String = Color(value.toULong()).toString()

    @JvmStatic
    fun sameColor(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun hash(value: Long): Int = Color(value.toULong()).hashCode()
}

/** One step of a generated hashCode: the hash so far plus the color's hash, times the factor. */
object AttributeKeys {
    @JvmStatic
    fun mix(hashSoFar: Int, factor: Int, color: Long): Int = (hashSoFar + BrushColor.hash(color)) * factor
}
