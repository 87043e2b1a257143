package app.mapper

import api.dto.CommentMyDto
import app.models.CommentMy

/**
 * The user's own comment as the server sends it -> the domain model; createdAt is read as an
 * ISO instant (shown in the device's zone) or, without an offset, as a local date-time; the status
 * is the app's CommentStatus already (the DTO's serializer reads it by its server names).
 */
fun CommentMyDto.toCommentMy(): CommentMy = CommentMy(
    id = id,
    createdAt = toDateTime(createdAt),
    rating = rating,
    text = text,
    image = image,
    status = status,
    statusComment = statusComment,
    schemaName = schemaName,
    waterName = waterName,
)
