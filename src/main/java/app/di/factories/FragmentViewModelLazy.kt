package app.di.factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.viewmodel.resolveViewModel
import kotlin.reflect.KClass

/**
 * Resolves a fragment's view model of [viewModelClass] from Koin (DependencyProvider's view-model
 * kinds): the store is that of the owner [ownerProducer] gives (the screen's argument supplier
 * gives the fragment itself), the creation extras and the scope are [fragment]'s, and [parameters]
 * gives the view model's parameters. A second call against the same store returns the same instance.
 */
@OptIn(KoinInternalApi::class)
class FragmentViewModelLazy<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val fragment: Fragment,
    private val ownerProducer: () -> Any?,
    private val parameters: (() -> Any?)?
) : () -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = resolveViewModel(
        viewModelClass, (ownerProducer() as ViewModelStoreOwner).viewModelStore,
        null, fragment.defaultViewModelCreationExtras, null, fragment.getKoinScope(),
        parameters as (() -> ParametersHolder)?
    )
}
