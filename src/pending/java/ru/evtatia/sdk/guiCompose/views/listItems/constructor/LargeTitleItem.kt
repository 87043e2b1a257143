package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import content.TitleContent

/**
 * Represents a large title item with a title and a subtitle.
 *
 * @property title The main title of the item.
 * @property subtitle Additional text of the item.
 * @property titleType The type of title.
 * @property htmlTextEnabled Whether the title is treated as HTML text.
 */
data class Large(
    val title: String,
    val subtitle: String,
    val titleType: TitleType,
    val htmlTextEnabled: Boolean = false
) : TitleContent()
