/*
 * Holds a folder listing's items; a missing items key gives an empty list.
 */
package app.drive

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.obtavia.data.driveImpl.YandexResourceList.Embedded")
internal data class Embedded(val items: List<Item> = emptyList())
