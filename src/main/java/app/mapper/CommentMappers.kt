package app.mapper

import api.dto.CommentMyDto
import app.models.CommentMy
import app.models.CommentStatus
import ru.obtavia.domain.models.CommentStatus as CommentStatusDto

/**
 * The user's own comment as the server sends it -> the domain model; createdAt is read as an
 * ISO instant (shown in the device's zone) or, without an offset, as a local date-time; the server's
 * status becomes the app's CommentStatus.
 */
fun CommentMyDto.toCommentMy(): CommentMy = CommentMy(
    id = id,
    createdAt = toDateTime(createdAt),
    rating = rating,
    text = text,
    image = image,
    status = status.toCommentStatus(),
    statusComment = statusComment,
    schemaName = schemaName,
    waterName = waterName,
)

/** The server's moderation status -> the app's: public is approved, denied is rejected, the rest wait. */
private fun CommentStatusDto.toCommentStatus(): CommentStatus = when (this) {
    CommentStatusDto.PUBLIC -> CommentStatus.APPROVED
    CommentStatusDto.DENIED -> CommentStatus.REJECTED
    CommentStatusDto.ON_MODERATION, CommentStatusDto.NOT_CHECK -> CommentStatus.PENDING
}
