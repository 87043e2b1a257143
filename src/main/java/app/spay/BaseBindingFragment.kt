package app.spay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

/**
 * The base of the pay sheet's screens (card selection, order, helpers, agreement ...): the screen
 * injects its dependencies when attached, takes its view model of [viewModelClass] from its own
 * [viewModelFactory] or else from the SDK's activity, makes its binding ([createBinding] or
 * [inflateBinding]) and, once the view exists, runs [setupViews], [bindViews] and [observeData]
 * in that order (adapters first, then the flows that fill them, then the clicks).
 */
abstract class BaseBindingFragment<VM : ViewModel, B : ViewBinding> : Fragment() {

    /** Set by a screen's injectDependencies; when unset the SDK's activity's factory serves. */
    var viewModelFactory: ViewModelProvider.Factory? = null

    lateinit var userIdManager: SpayKeyProvider

    private var currentBinding: B? = null

    private var currentViewModel: VM? = null

    abstract val viewModelClass: Class<VM>

    abstract fun injectDependencies()

    open fun createBinding(): ViewBinding? = inflateBinding()

    open fun inflateBinding(): B? = null

    open fun setupViews() {}

    open fun bindViews() {}

    open fun observeData() {}

    /** The screen's views, between onCreateView and onDestroyView. */
    @get:JvmName("binding")
    val binding: B
        get() = currentBinding ?: throw ViewBindingNotReadyException

    fun getBinding(): B = binding

    /** The screen's view model, from onCreate on. */
    @get:JvmName("viewModel")
    val viewModel: VM
        get() = currentViewModel ?: throw IllegalStateException("The screen's view model is not created yet")

    fun getViewModel(): VM = viewModel

    fun obtainViewModel(): VM = viewModel

    override fun onAttach(context: Context) {
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory ?: (activity as? RedirectActivity)?.viewModelFactory
        if (factory == null) {
            // As on BaseSpayFragment: without the SDK's view models the merchant gets an error.
            SpaySdkHooks.paymentResultCallback?.invoke(
                PaymentResult.Error(
                    SpaySdkHooks.userIdManager?.getOrCreateUuid() ?: "",
                    "000000000000",
                    MerchantError.UnexpectedError("Ошибка внутренних компонентов SPaySdk"),
                )
            )
            requireActivity().finish()
            return
        }
        currentViewModel = ViewModelProvider(this, factory)[viewModelClass]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val created = createBinding() as B? ?: throw MissingBindingException
        currentBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (currentViewModel == null) return
        setupViews()
        bindViews()
        observeData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        currentBinding = null
    }

    /** Collects [sharedFlow] while the screen's view is at least [minActiveState]. */
    fun <T> launchAndCollectIn(
        sharedFlow: SharedFlow<T>,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        action: suspend (T) -> Unit,
    ): Job = collectWhile(sharedFlow, minActiveState, action)

    /** Collects the screen's state flow [state] while the view is at least [minActiveState]. */
    fun <T> launchAndCollectIn(
        state: Flow<T>,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        action: suspend (T) -> Unit,
    ): Job = collectWhile(state, minActiveState, action)

    private fun <T> collectWhile(flow: Flow<T>, minActiveState: Lifecycle.State, action: suspend (T) -> Unit): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            flow.flowWithLifecycle(viewLifecycleOwner.lifecycle, minActiveState).collect { action(it) }
        }
}
