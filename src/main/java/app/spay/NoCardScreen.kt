/*
 * Builds and drives the no-card screen: createBinding inflates the layout into a
 * ViewBindingHolder, bindViews launches two collections tied to the view lifecycle, and
 * observeData attaches the cancel click handler. bindViews and observeData both throw
 * ViewBindingNotReadyException while binding is null, so they work only once the holder from
 * createBinding is in place.
 */
package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.collect.FragmentCollectTask
import app.ui3.LaunchedFlow
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import ru.obtavia.R

class NoCardScreen : BaseSpayFragment<ViewModelType, ViewBindingHolder>() {
    override fun getViewModelClass(): Class<ViewModelType> = ViewModelType::class.java

    /**
     * The layout is inflated with no parent and cast to ConstraintLayout, so a layout whose root
     * is another type fails with ClassCastException before any child lookup.
     */
    override fun createBinding(): ViewBindingHolder {
        val rootView: View = layoutInflater.inflate(R.layout.spay_layout_no_card, null, false)
        val constraintLayout: ConstraintLayout =
            rootView as ConstraintLayout
        // missingId is moved to each view's ID just before that view is looked up, so the
        // exception names the first absent view in the order image, content, header, cancel. For
        // example, with the header absent it reports spay_lnc_actv_header even if the cancel
        // button is also gone. The image and content views are only checked, not kept in the
        // holder.
        var missingId: Int = R.id.spay_lnc_aciv_image
        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.spay_lnc_aciv_image) != null) {
            missingId = R.id.spay_lnc_actv_content
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.spay_lnc_actv_content) != null) {
                missingId = R.id.spay_lnc_actv_header
                val actvHeader: AppCompatTextView? =
                    ViewBindings.findChildViewById(rootView, R.id.spay_lnc_actv_header)
                if (actvHeader != null) {
                    missingId = R.id.spay_lnc_mb_cancel
                    val mbCancel: MaterialButton? =
                        ViewBindings.findChildViewById(rootView, R.id.spay_lnc_mb_cancel)
                    if (mbCancel != null) {
                        return ViewBindingHolder(
                            constraintLayout,
                            actvHeader,
                            mbCancel,
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(missingId)))
    }

    override fun bindViews() {
        // Each launch collects in its own coroutine in the view's lifecycleScope. So effects
        // and UI state are collected independently until the fragment's view is destroyed.
        val holder: ViewBindingHolder = binding ?: throw ViewBindingNotReadyException
        viewLifecycleOwner.lifecycleScope.launch(
            block = FragmentCollectTask(
                this,
                viewModel.effects,
                null,
                this,
                27,
            ),
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = FragmentCollectTask(
                this,
                LaunchedFlow(viewModel.uiState, 3),
                null,
                holder,
                19,
            ),
        )
    }

    override fun observeData() {
        val holder: ViewBindingHolder = binding ?: throw ViewBindingNotReadyException
        // setOnClickListener replaces any earlier listener, so calling this again leaves one
        // dispatcher on the button, not two.
        holder.cancelButton.setOnClickListener(ClickDispatcher(this, 14))
    }

    override fun injectDependencies() {
        // The SDK's graph (ComposeViewOwner's initializer) is pending; the session's id keeper serves.
        SpaySdkHooks.userIdManager?.let { userIdManager = it }
        // When it is not set, userIdManager keeps its previous value.
    }
}
