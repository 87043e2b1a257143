/*
 * Base for screens hosted in a RedirectActivity. Dependencies are injected on attach, and onCreate
 * builds a view model from the activity's factory. onCreateView creates the binding, and each
 * lifecycle callback is passed to the view model as a PaymentStatusSingletons event. Subclasses
 * supply injectDependencies, getViewModelClass and a binding, then fill the bindViews, setupViews,
 * initListeners and observeData hooks. If the activity has no factory, the screen reports an error
 * result and closes the activity, and the forwarding callbacks then skip the view model.
 */
package app.spay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import spay.sdk.RedirectActivity
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult

abstract class BaseSpayFragment<VM : BaseStateViewModel, B : ViewBinding> : Fragment() {

    lateinit var viewModel: VM

    @JvmField
    var binding: B? = null

    /**
     * Must be set by injectDependencies, because onCreate reads it to build the error result when
     * no factory exists.
     */
    lateinit var userIdManager: SpayKeyProvider

    abstract fun injectDependencies()

    final override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected fields are ready before onCreate or
        // any later callback reads them.
        injectDependencies()
        super.onAttach(context)
    }

    open fun bindViews() {}

    open fun setupViews() {}

    open fun observeData() {}

    /** The screens' click listeners (OtpErrorFragment), once the views are set up. */
    open fun initListeners() {}

    open fun createBinding(): B? {
        @Suppress("UNCHECKED_CAST")
        return inflateBinding() as B?
    }

    /** The screens that build their binding by hand (BnplPartsOrderFragment) do it here. */
    open fun inflateBinding(): ViewBinding? = null

    /** The binding as those screens read it. */
    val viewBinding: B?
        get() = binding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host is not a RedirectActivity.
        val activity = requireActivity() as RedirectActivity
        if (activity.viewModelFactory == null) {
            // The callback is optional: when it is null no result is delivered, but the activity
            // still finishes.
            SpaySdkHooks.paymentResultCallback?.invoke(
                PaymentResult.Error(
                    userIdManager.getOrCreateUuid(),
                    "000000000000",
                    MerchantError.UnexpectedError("Ошибка внутренних компонентов SPaySdk"),
                )
            )
            (requireActivity() as RedirectActivity).finish()
            // Returning here leaves viewModel uninitialized, which the isInitialized checks in
            // later callbacks rely on.
            return
        }
        // The view model is scoped to this fragment's ViewModelStore and built by the activity's
        // factory.
        viewModel = ViewModelProvider(this, (requireActivity() as RedirectActivity).viewModelFactory!!).get(
            getViewModelClass(),
        )
        viewModel.onLifecycleEvent(PaymentStatusSingletons.ON_CREATE)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        val createdBinding = createBinding()
        binding = createdBinding
        // A screen that overrides neither createBinding nor inflateBinding gets null here, so view
        // creation fails with MissingBindingException.
        if (createdBinding == null) {
            throw MissingBindingException
        }
        val fragmentRoot = createdBinding.getRoot()
        // bindViews runs before the root is returned, while setupViews, initListeners and
        // observeData wait for onViewCreated.
        bindViews()
        return fragmentRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three hooks run in this fixed order each time a view is created.
        setupViews()
        initListeners()
        observeData()
    }

    override fun onStart() {
        super.onStart()
        // Without a factory onCreate finished the activity and left viewModel unset.
        if (!this::viewModel.isInitialized) return
        viewModel.onLifecycleEvent(PaymentStatusSingletons.ON_START)
    }

    final override fun onResume() {
        super.onResume()
        // Without a factory onCreate finished the activity and left viewModel unset.
        if (!this::viewModel.isInitialized) return
        viewModel.onLifecycleEvent(PaymentStatusSingletons.ON_RESUME)
    }

    final override fun onPause() {
        super.onPause()
        // Without a factory onCreate finished the activity and left viewModel unset.
        if (!this::viewModel.isInitialized) return
        viewModel.onLifecycleEvent(PaymentStatusSingletons.ON_PAUSE)
    }

    override fun onStop() {
        super.onStop()
        // Without a factory onCreate finished the activity and left viewModel unset.
        if (!this::viewModel.isInitialized) return
        viewModel.onLifecycleEvent(PaymentStatusSingletons.ON_STOP)
    }

    final override fun onDestroy() {
        super.onDestroy()
        if (!this::viewModel.isInitialized) {
            // When setup never completed, the activity is finished again here and no event is
            // sent.
            requireActivity().finish()
            return
        }
        viewModel.onLifecycleEvent(PaymentStatusSingletons.ON_DESTROY)
    }

    abstract fun getViewModelClass(): Class<VM>
}
