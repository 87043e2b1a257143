package app.spay

import functions.TriFunction
import binding.ViewBindingHolder

abstract class BaseAdapter(q: TriFunction) {
    /**
     * Throws ClassCastException at construction if q is not that type.
     */
    val callback = q as kotlin.jvm.internal.j

    abstract fun accepts(t: Any?): Boolean
    abstract fun convertToInt(valueUntyped: Any?): Int?
    abstract fun writeTo(holder: ViewBindingHolder, value: Any?)
}
