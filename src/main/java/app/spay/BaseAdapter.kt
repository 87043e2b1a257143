package app.spay

import androidx.viewbinding.ViewBinding

abstract class BaseAdapter(q: Function3<*, *, *, *>) {
    /**
     * Throws ClassCastException at construction if q is not that type.
     */
    val callback = q as kotlin.jvm.internal.Lambda<*>

    abstract fun accepts(t: Any?): Boolean
    abstract fun convertToInt(valueUntyped: Any?): Int?
    abstract fun writeTo(holder: ViewBinding, value: Any?)
}
