package app.lifecycle

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.core.parameter.ParametersHolder

import kotlin.reflect.KClass

/**
 * A null source, or one returning null, starts the list empty; otherwise its values are copied
 * into a new ArrayList.
 */
class LifecycleBoundList(
    source: (() -> ParametersHolder?)?,
    val owner: CreationExtras,
) : ParametersHolder(
    source?.invoke()?.values?.let(::ArrayList) ?: arrayListOf()
) {

    // A requested SavedStateHandle is built from the creation extras instead of the stored values.
    override fun <T> elementAt(i: Int, requestType: KClass<*>): T {
        return if (requestType == SavedStateHandle::class) {
            owner.createSavedStateHandle() as T
        } else super.elementAt(i, requestType)
    }

    /**
     * Same SavedStateHandle rule as elementAt, applied to lookups by type alone.
     */
    override fun <T> getOrNull(requestType: KClass<*>): T? {
        return if (requestType == SavedStateHandle::class) {
            owner.createSavedStateHandle() as T
        } else super.getOrNull(requestType)
    }
}
