/*
 * Pairs the color set for light mode with the one for dark mode.
 */
package ru.evtatia.sdk.guiCompose.theme

data class Palette(@JvmField val light: YooColors, @JvmField val dark: YooColors)
