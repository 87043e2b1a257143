package app.mapper

import api.dto.CommentMyDto
import app.models.CommentMy
import app.models.CommentStatus
import ru.obtavia.domain.models.CommentStatus as CommentStatusDto
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The user's own comment as the server sends it -> the domain model; createdAt is read as an
 * ISO instant (shown in the device's zone) or, without an offset, as a local date-time; the server's
 * status becomes the app's CommentStatus.
 */
fun CommentMyDto.toCommentMy(): CommentMy = CommentMy(
    id = id,
    createdAt = parseCreatedAt(createdAt),
    rating = rating,
    text = text,
    image = image,
    status = status.toCommentStatus(),
    statusComment = statusComment,
    schemaName = schemaName,
    waterName = waterName,
)

private fun parseCreatedAt(value: String): LocalDateTime =
    runCatching { Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault()) }
        .getOrElse { LocalDateTime.parse(value) }

/** The server's moderation status -> the app's: public is approved, denied is rejected, the rest wait. */
private fun CommentStatusDto.toCommentStatus(): CommentStatus = when (this) {
    CommentStatusDto.PUBLIC -> CommentStatus.APPROVED
    CommentStatusDto.DENIED -> CommentStatus.REJECTED
    CommentStatusDto.ON_MODERATION, CommentStatusDto.NOT_CHECK -> CommentStatus.PENDING
}
