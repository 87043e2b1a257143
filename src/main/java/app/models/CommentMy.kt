package app.models

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.datetime.LocalDateTime

/**
 * Kotlinx-serializable; text, image and statusComment may be null.
 */
@Serializable(with = CommentMySerializer::class)
data class CommentMy(
    @JvmField
    val id: String,
    @JvmField
    val createdAt: LocalDateTime,
    @JvmField
    val rating: Int,
    @JvmField
    val text: String?,
    @JvmField
    val image: String?,
    @JvmField
    val status: CommentStatus,
    @JvmField
    val statusComment: String?,
    @JvmField
    val schemaName: String,
    @JvmField
    val waterName: String,
)
{
    // rating and status are fields for Java callers; these keep the getters Java code also calls.
    fun getRating(): Int = rating
    fun getStatus(): CommentStatus = status
    fun getId(): String = id
    fun getCreatedAt(): LocalDateTime = createdAt
    fun getText(): String? = text
    fun getImage(): String? = image
    fun getStatusComment(): String? = statusComment
    fun getSchemaName(): String = schemaName
    fun getWaterName(): String = waterName

    // The serializer's constructor: seen marks the elements that were read; all nine are required.
    constructor(
        seen: Int, id: String?, createdAt: LocalDateTime?, rating: Int, text: String?, image: String?,
        status: CommentStatus?, statusComment: String?, schemaName: String?, waterName: String?,
    ) : this(
        id ?: missing("id"), createdAt ?: missing("createdAt"), rating.also { if (seen and 4 == 0) missing("rating") },
        text, image, status ?: missing("status"), statusComment,
        schemaName ?: missing("schemaName"), waterName ?: missing("waterName"),
    )

    companion object {
        // Child serializers by element index, built on first use; only status (5) needs one.
        @JvmField
        val childSerializers: Array<Lazy<*>?> =
            arrayOf(null, null, null, null, null, CommentStatus.lazySerializer as Lazy<*>, null, null, null)

        private fun missing(name: String): Nothing =
            throw MissingFieldException(name, "ru.obtavia.domain.models.CommentMy")
    }
}
