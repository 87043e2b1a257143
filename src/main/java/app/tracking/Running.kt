package app.tracking

import java.util.Date

/** Состояние идущей записи трека [trackId], начатой в [createdAt]. */
data class Running(val trackId: String, val createdAt: Date) : SerializableMarker
