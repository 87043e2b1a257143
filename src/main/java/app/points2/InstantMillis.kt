package app.points2

import kotlinx.datetime.Instant

/** The instant as epoch milliseconds, the form the points database stores dates in. */
internal fun Instant.toEpochMillis(): Long = toEpochMilliseconds()
