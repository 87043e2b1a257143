/*
 * Decodes a listing of resources, where the top level carries items plus paging and sort fields,
 * and an optional _embedded block repeats that shape with a total count. Items, limit, offset,
 * sort and type have no defaults, so JSON that lacks any of them fails to decode.
 */
package ru.obtavia.data.driveImpl

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class YandexResourceList(
    val items: List<Item>,
    val limit: Long,
    val offset: Long,
    val path: String? = null,
    val sort: String,
    val type: String
) {
    /**
     * One listed resource, in which sizes and custom_properties stay raw JsonElement trees and the
     * fields with null defaults may be absent from the JSON.
     */
    @Serializable
    data class Item(
        val antivirus_status: String,
        val created: String,
        val custom_properties: JsonElement?,
        val file: String? = null,
        val md5: String? = null,
        val media_type: String? = null,
        val mime_type: String? = null,
        val modified: String,
        val name: String,
        val path: String,
        val resource_id: String,
        val revision: Long,
        val size: Long? = null,
        val sizes: JsonElement,
        val type: String
    )

    @SerialName("_embedded")
    @Serializable
    data class Embedded(
        val items: List<Item>,
        val limit: Long,
        val offset: Long,
        val path: String,
        val sort: String,
        val total: Long
    )

    /**
     * This is declared in the body with a null initializer, so the JSON key _embedded is optional,
     * and the class-level SerialName renames only the descriptor, not this key.
     */
    val _embedded: Embedded? = null
}
