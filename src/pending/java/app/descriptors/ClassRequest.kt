package app.descriptors

import metadata.names.ClassRelativeId

/**
 * Key for the memoized class lookup; data class equality compares both fields.
 */
data class ClassRequest (
    @JvmField val classId: ClassRelativeId,
    @JvmField val typeParametersCount: List<*>
)
