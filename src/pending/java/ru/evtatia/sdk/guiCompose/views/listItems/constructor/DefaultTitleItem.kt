package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import content.TitleContent

/**
 * Represents a default title item for display in a list.
 *
 * @property title The title text of the item.
 * @property titleType The type of title.
 * @property htmlTextEnabled Whether the title is treated as HTML text.
 */
data class Default(
    val title: String,
    val titleType: TitleType,
    val htmlTextEnabled: Boolean = false
) : TitleContent()
