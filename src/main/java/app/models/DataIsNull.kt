package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The error of a call that gave no data: one object, which Java callers reach as INSTANCE. */
@Serializable
@SerialName("ru.obtavia.domain.models.AppException.DataIsNull")
object DataIsNull : AppException() {
    override fun equals(other: Any?): Boolean {
        // Every instance, including ones other than INSTANCE, is equal, so hashCode is a constant.
        return if (this === other) true else other is DataIsNull
    }

    override fun hashCode(): Int {
        return 340176671
    }

    override fun toString(): String {
        return "DataIsNull"
    }
}
