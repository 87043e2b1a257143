package app.lifecycle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import jl.BaseItemList

import kotlin.reflect.KClass

/**
 * A null source, or one returning null, starts the list empty; otherwise its values are copied
 * into a new ArrayList.
 */
class LifecycleBoundList(
    source: (() -> BaseItemList?)?,
    val owner: CreationExtras,
) : BaseItemList(
    initialItems = source?.invoke()?.values?.let(::ArrayList) ?: arrayListOf()
) {

    // A requested SavedStateHandle is built from the creation extras instead of the stored values.
    override fun valueAt(i: Int, requestType: KClass<*>): Any? {
        return if (requestType == SavedStateHandle::class) {
            owner.createSavedStateHandle()
        } else super.valueAt(i, requestType)
    }

    /**
     * Same SavedStateHandle rule as valueAt, applied to lookups by type alone.
     */
    override fun valueOfType(requestType: KClass<*>): Any? {
        return if (requestType == SavedStateHandle::class) {
            owner.createSavedStateHandle()
        } else super.valueOfType(requestType)
    }
}
