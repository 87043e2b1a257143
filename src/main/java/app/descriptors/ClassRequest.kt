/*
 * Pairs a class id with its type parameter list so both travel as one key.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassRelativeId

data class ClassRequest (
    @JvmField val classId: ClassRelativeId,
    @JvmField val typeParametersCount: List<*>
)
