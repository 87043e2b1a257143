package app.spay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType
import spay.sdk.RedirectActivity

/**
 * The base of the pay SDK's sheet (SpayBottomSheetDialog): a bottom-sheet dialog that [inject]s
 * its dependencies when attached, takes its view model (the class of its first type argument)
 * from [viewModelFactory] or else the SDK's activity, shows [createBinding]'s view, then puts its
 * first content in place ([initContent]) and starts following its view model ([observe]).
 */
abstract class BaseSheetDialogFragment<VM : ViewModel, B : ViewBinding> : BottomSheetDialogFragment() {

    var viewModelFactory: ViewModelProvider.Factory? = null

    var binding: ViewBinding? = null

    private var currentViewModel: VM? = null

    abstract fun createBinding(): ViewBinding?

    abstract fun inject()

    open fun observe() {}

    open fun initContent() {}

    fun viewModel(): VM = currentViewModel ?: run {
        val factory = viewModelFactory ?: (activity as? RedirectActivity)?.viewModelFactory
            ?: throw IllegalStateException("The pay sheet has no view model factory")
        @Suppress("UNCHECKED_CAST")
        val type = (sheetType().actualTypeArguments[0]) as Class<VM>
        ViewModelProvider(this, factory)[type].also { currentViewModel = it }
    }

    private fun sheetType(): ParameterizedType {
        var type: Class<*> = javaClass
        while (type.superclass != BaseSheetDialogFragment::class.java) type = type.superclass
        return type.genericSuperclass as ParameterizedType
    }

    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding() ?: throw MissingBindingException
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContent()
        observe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
