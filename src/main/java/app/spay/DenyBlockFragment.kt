/*
 * Shows a deny screen built from a hand-inflated layout: createBinding checks each required child
 * and wraps them in a DenyBlockBinding, setupViews wires the return button to a ClickDispatcher,
 * and bindViews copies title, message and button text from the view model's form flow. setupViews
 * runs from onViewCreated, so the binding must exist by then or ViewBindingNotReadyException is
 * thrown. onStart and onStop send DENY_BLOCK_SHOWN and DENY_BLOCK_HIDDEN to the view model, so
 * each visible period is bracketed by those two actions.
 */
package app.spay

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import app.log.Logger
import ru.obtavia.R
import androidx.viewbinding.ViewBindings

class DenyBlockFragment :
    BaseSpayFragment<DenyBlockViewModel, DenyBlockBinding>() {

    override fun getViewModelClass(): Class<DenyBlockViewModel> = DenyBlockViewModel::class.java

    override fun injectDependencies() {
        // The SDK's graph (ResultStateMarker's payment logger) is pending; the activity's factory serves.
        SpaySdkHooks.userIdManager?.let { userIdManager = it }
    }

    /**
     * If any required child is absent, it logs that view's resource name and returns null, so no
     * binding is built.
     */
    override fun createBinding(): DenyBlockBinding? {
        val root = layoutInflater.inflate(
            R.layout.spay_layout_fraud_deny_block,
            null,
            false
        )

        val message = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.spay_fdb_actv_message)
            ?: return null.also {
                Logger.e("Missing required view with ID: ${root.resources.getResourceName(R.id.spay_fdb_actv_message)}")
            }
        val title = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.spay_fdb_actv_title)
            ?: return null.also {
                Logger.e("Missing required view with ID: ${root.resources.getResourceName(R.id.spay_fdb_actv_title)}")
            }
        // The container is only checked for presence; the binding uses the inflated root itself as
        // its container, cast on the next step.
        ViewBindings.findChildViewById<LinearLayoutCompat>(root, R.id.spay_fdb_llc_container)
            ?: return null.also {
                Logger.e("Missing required view with ID: ${root.resources.getResourceName(R.id.spay_fdb_llc_container)}")
            }
        // Throws ClassCastException if the layout's root is not a LinearLayoutCompat.
        val container = root as LinearLayoutCompat
        val button = ViewBindings.findChildViewById<MaterialButton>(root, R.id.spay_fdb_mb_return_to_shop)
            ?: return null.also {
                Logger.e("Missing required view with ID: ${root.resources.getResourceName(R.id.spay_fdb_mb_return_to_shop)}")
            }
        return DenyBlockBinding(container, message, title, button)
    }

    override fun setupViews() {
        val binding = binding ?: throw ViewBindingNotReadyException
        binding.button.setOnClickListener(ClickDispatcher(this, 15))
    }

    override fun bindViews() {
        val binding = binding ?: throw ViewBindingNotReadyException
        // Null states are skipped, so the views keep their layout text until the view model emits
        // a form state.
        val formFlow = viewModel.formFlow.filterNotNull()
        // The view lifecycle scope is cancelled when the view is destroyed, so the captured
        // binding is not written after its views are gone.
        viewLifecycleOwner.lifecycleScope.launch {
            formFlow.collect { denyBlockFormState ->
                binding.title.text = denyBlockFormState.screenTitle
                binding.message.text = denyBlockFormState.screenDescription
                binding.button.text = denyBlockFormState.buttonText
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAction(ResultStateMarker.DENY_BLOCK_SHOWN)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onAction(ResultStateMarker.DENY_BLOCK_HIDDEN)
    }
}
