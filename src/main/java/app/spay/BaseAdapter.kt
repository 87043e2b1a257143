package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter(q: Function3<*, *, *, *>) {
    /**
     * Throws ClassCastException at construction if q is not that type.
     */
    val callback = q as kotlin.jvm.internal.Lambda<*>

    abstract fun accepts(t: Any?): Boolean
    abstract fun convertToInt(valueUntyped: Any?): Int?
    abstract fun writeTo(holder: ViewBinding, value: Any?)

    /** Makes an item's views: the inflater the adapter was built with (inflater, parent, attach). */
    @Suppress("UNCHECKED_CAST")
    val holderFactory: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding
        get() = callback as (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    /** An item's views are recycled, shown on or taken off the screen; by default nothing follows. */
    open fun unbind(holder: ViewBinding) {}

    open fun onAttached(holder: ViewBinding) {}

    open fun onDetached(holder: ViewBinding) {}
}
