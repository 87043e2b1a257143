package app.mapper

import api.dto.CommentMyDto
import app.models.CommentMy
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * The user's own comment as the server sends it -> the domain model; createdAt is read as an
 * ISO instant (shown in the device's zone) or, without an offset, as a local date-time.
 */
fun CommentMyDto.toCommentMy(): CommentMy = CommentMy(
    id = id,
    createdAt = parseCreatedAt(createdAt),
    rating = rating,
    text = text,
    image = image,
    status = status,
    statusComment = statusComment,
    schemaName = schemaName,
    waterName = waterName,
)

private fun parseCreatedAt(value: String): LocalDateTime =
    runCatching { Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault()) }
        .getOrElse { LocalDateTime.parse(value) }
