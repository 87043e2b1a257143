/*
 * Image state for a failed load, holding an optional painter and the error result and compared by
 * value over both.
 */
package app.ui3

import graphics.Painter
import loading.ErrorResult

public class ErrorState(override val painter: Painter?, public val result: ErrorResult) : ImageState() {
    override fun equals(other: kotlin.Any?): Boolean {
        if (this !== other) {
            if (other is ErrorState) {
                if (painter == other.painter && result == other.result) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null painter contributes 0, so the hash is 31 times the painter hash plus the result
        // hash.
        val hash = (painter?.hashCode() ?: 0) * 31
        return result.hashCode() + hash
    }

    override fun toString(): String {
        return "Error(painter=$painter, result=$result)"
    }
}
