/*
 * A news list item with id, publication date, title and an optional image URL, read through
 * NewsSerializer.
 */
package app.models

import kotlinx.serialization.Serializable
import api.dto.seenAll

/**
 * The serializer's constructor passes id and the mask 0xF to seenAll; id, publicationDate and
 * title are asserted non-null, while urlImage may stay null.
 */
@Serializable(with = NewsSerializer::class)
data class News(
    @JvmField
    val id: String,
    @JvmField
    val publicationDate: String,
    @JvmField
    val title: String,
    @JvmField
    val urlImage: String?,
)
{
    // The serializer's constructor: seen marks the elements that were read.
    constructor(seen: Int, id: String?, publicationDate: String?, title: String?, urlImage: String?) :
        this(id.seenAll(seen, 0xF, NewsSerializer.INSTANCE)!!, publicationDate!!, title!!, urlImage)
}
