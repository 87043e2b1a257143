/*
 * Shows an agreement page in a WebView, bound to PayWithPartsViewModel. createBinding inflates the
 * layout and checks each required child, returning an AgreementBinding or throwing with the name
 * of the first missing view. setupViews sizes the root, attaches click listeners through
 * observeData and configures the WebView with JavaScript and file access turned off. bindViews
 * starts one collector per view-model flow on the view's lifecycle scope, and onStart and onStop
 * each send a different action to the view model.
 */
package app.spay

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import android.webkit.WebViewClient
import app.ui3.LaunchedFlow as FlowOperator
import kotlinx.coroutines.launch
import ru.obtavia.R

class AgreementFragment : BaseBindingFragment<PayWithPartsViewModel, AgreementBinding>() {
    override val viewModelClass = PayWithPartsViewModel::class.java

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_bnpl_agreement, null, false)
        // id always holds the view being looked up, and each passed check moves it to the next
        // one, so the error message can name the view that was missing.
        var id = R.id.spay_slba_apiv_share_icon
        val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.spay_slba_apiv_share_icon)
        if (shareIcon != null) {
            id = R.id.spay_slba_fl_header_container
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.spay_slba_fl_header_container) != null) {
                // The root is passed twice to AgreementBinding, as its first and third arguments.
                val layout = view as ConstraintLayout
                id = R.id.spay_slba_tv_btn_return_label
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.spay_slba_tv_btn_return_label) != null) {
                    id = R.id.spay_slba_tv_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.spay_slba_tv_title)
                    if (title != null) {
                        id = R.id.spay_slba_сv_btn_return
                        val returnButton = ViewBindings.findChildViewById<CardView>(view, R.id.spay_slba_сv_btn_return)
                        if (returnButton != null) {
                            id = R.id.spay_slba_wv_content
                            val webView = ViewBindings.findChildViewById<WebView>(view, R.id.spay_slba_wv_content)
                            if (webView != null) {
                                return AgreementBinding(layout, shareIcon, layout, title, returnButton, webView)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if the title is missing, id is
        // still spay_slba_tv_title and the message names that resource.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun observeData() {
        // createBinding must have run first, or the missing binding throws
        // ViewBindingNotReadyException.
        val views = (binding ?: throw ViewBindingNotReadyException) as AgreementBinding
        // Both views share one listener type, and the second argument tells the share icon (0)
        // apart from the return button (1).
        views.shareIcon.setOnClickListener(AgreementClickListener(this, 0))
        views.returnButton.setOnClickListener(AgreementClickListener(this, 1))
    }

    override fun bindViews() {
        val contentState = (obtainViewModel() as PayWithPartsViewModel).shareLinkFlow
        // Three collectors run on the view's lifecycleScope, one per state flow. The last argument
        // tells them apart.
        viewLifecycleOwner.lifecycleScope.launch(block = AgreementStateCollector(this, FlowOperator(contentState, 3), null, this, 1))

        val titleState = (obtainViewModel() as PayWithPartsViewModel).webViewState
        viewLifecycleOwner.lifecycleScope.launch(block = AgreementStateCollector(this, FlowOperator(titleState, 3), null, this, 0))

        val eventState = (obtainViewModel() as PayWithPartsViewModel).shareLinkState
        viewLifecycleOwner.lifecycleScope.launch(block = AgreementStateCollector(this, FlowOperator(eventState, 3), null, this, 2))
    }

    override fun setupViews() {
        (obtainViewModel() as? PayWithPartsViewModel)?.also {
            val views = (binding ?: throw ViewBindingNotReadyException) as AgreementBinding
            // The root's height is the screen height minus the return button's bottom margin. For
            // example, 2000 px minus 100 px gives 1900 px.
            views.layout.layoutParams.height = requireContext().resources.displayMetrics.heightPixels -
                resources.getDimensionPixelSize(R.dimen.spay_bnpl_return_btn_bottom_margin)
            // Listeners are attached only after the view model is checked and the height is set.
            observeData()

            ((binding ?: throw ViewBindingNotReadyException) as AgreementBinding).webView.apply {
                with(settings) {
                    // Scripts on the agreement page do not run.
                    javaScriptEnabled = false

                    allowFileAccess = false
                }

                webChromeClient = WebChromeClient()

                // With a WebViewClient set, links opened in the page load inside this WebView and
                // are not handed to another app.
                webViewClient = WebViewClient()
            }
        } ?: error("AgreementFragmentViewModel must implement UrlProcessInterface!")
    }

    /**
     * If the hook returns null, the fragment keeps whatever userIdManager it already has.
     */
    override fun injectDependencies() {
        val logger = SpaySdkHooks.userIdManager
        // userIdManager is set only when the SDK's key provider is there.
        if (logger != null) {
            userIdManager = logger
        }
    }

    /**
     * While the fragment is started, the view model gets the alert action. The matching warning
     * action is sent in onStop.
     */
    override fun onStart() {
        super.onStart()

        (obtainViewModel() as PayWithPartsViewModel).handleAction(MessageKind.alert)
    }

    override fun onStop() {
        super.onStop()

        (obtainViewModel() as PayWithPartsViewModel).handleAction(MessageKind.warning)
    }
}
