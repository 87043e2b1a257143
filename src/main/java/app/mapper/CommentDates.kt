package app.mapper

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A comment's createdAt as the server sends it -> a local date-time: an ISO instant is shown in the device's
 * zone, a value without an offset is read as a local date-time (CommentMappers' toCommentMy reads it so too).
 */
fun toDateTime(value: String): LocalDateTime =
    runCatching { Instant.parse(value).toLocalDateTime(TimeZone.currentSystemDefault()) }
        .getOrElse { LocalDateTime.parse(value) }
