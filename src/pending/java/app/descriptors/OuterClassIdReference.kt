/*
 * Hand-built property reference whose get reads outerClassId from a ClassRelativeId receiver, with
 * name, owner and JVM signature returned as constants.
 */
package app.descriptors

import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KDeclarationContainer
import metadata.names.ClassRelativeId

object OuterClassIdReference : PropertyReference1() {

    /**
     * A receiver of any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as ClassRelativeId).outerClassId
    }

    override fun getName(): String {
        return "outerClassId"
    }

    override fun getOwner(): KDeclarationContainer {
        return ClassRelativeId::class
    }

    override fun getSignature(): String {
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }
}
