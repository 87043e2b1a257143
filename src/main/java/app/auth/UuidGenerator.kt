/*
 * Returns a fresh random UUID string on each call; every kind gives the same kind of value.
 */
package app.auth

import java.util.UUID
import kotlin.jvm.internal.Lambda

class UuidGenerator(arity: Int, val kind: Int) : Lambda<String>(arity), () -> String {

    override fun invoke(): String {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            else -> UUID.randomUUID().toString()
        }
    }

    /**
     * Two shared instances that differ only in kind.
     */
    companion object {
        @JvmField
        val PRIMARY = UuidGenerator(0, 0)

        @JvmField
        val SECONDARY = UuidGenerator(0, 1)
    }
}
