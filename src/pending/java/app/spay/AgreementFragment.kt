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
import app.auth.RedirectWebViewClient
import flows.FlowOperator
import kotlinx.coroutines.launch
import ru.obtavia.R

class AgreementFragment : BaseBindingFragment<PayWithPartsViewModel, AgreementBinding>() {
    lateinit var viewModel: PayWithPartsViewModel

    override fun getViewModelClass(): Class<*> {
        return PayWithPartsViewModel::class.java
    }

    override fun createBinding(): ViewBinding {
        // Inflated without a parent. Each lookup below runs only after the previous view was
        // found.
        val view = layoutInflater.inflate(R.layout.spay_layout_bnpl_agreement, null, false)
        // Holds the ID being checked, so the exception names the first missing view.
        var id = R.id.spay_slba_apiv_share_icon
        val shareIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.spay_slba_apiv_share_icon)
        if (shareIcon != null) {
            id = R.id.spay_slba_fl_header_container
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.spay_slba_fl_header_container) != null) {
                // The root is passed to the binding twice, once as the root and once as the
                // layout.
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
        // Reached only when a lookup returned null. The message gives the resource name of that
        // view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun observeData() {
        // Throws ViewBindingNotReadyException if called before the binding is created.
        val views = (binding ?: throw ViewBindingNotReadyException) as AgreementBinding
        views.shareIcon.setOnClickListener(AgreementClickListener(this, 0))
        views.returnButton.setOnClickListener(AgreementClickListener(this, 1))
    }

    override fun bindViews() {
        val contentState = (obtainViewModel() as PayWithPartsViewModel).contentState
        // Three collectors run on lifecycleScope, one per state flow. The last argument tells them
        // apart.
        lifecycleScope.launch(block = AgreementStateCollector(this, FlowOperator(contentState, 3), null, this, 1))

        val titleState = (obtainViewModel() as PayWithPartsViewModel).titleState
        lifecycleScope.launch(block = AgreementStateCollector(this, FlowOperator(titleState, 3), null, this, 0))

        val eventState = (obtainViewModel() as PayWithPartsViewModel).eventState
        lifecycleScope.launch(block = AgreementStateCollector(this, FlowOperator(eventState, 3), null, this, 2))
    }

    override fun setupViews() {
        (obtainViewModel() as? PayWithPartsViewModel)?.also {
            viewModel = it
            val views = (binding ?: throw ViewBindingNotReadyException) as AgreementBinding
            // Screen height minus the return button's bottom margin. For example, 2400 px minus a
            // 48 px margin gives 2352 px.
            views.layout.layoutParams.height = requireContext().resources.displayMetrics.heightPixels -
                resources.getDimensionPixelSize(R.dimen.spay_bnpl_return_btn_bottom_margin)
            // Listeners are attached only after viewModel is assigned and the height is set.
            observeData()

            ((binding ?: throw ViewBindingNotReadyException) as AgreementBinding).webView.apply {
                with(settings) {
                    // JavaScript and file access are turned off for the agreement content.
                    javaScriptEnabled = false

                    allowFileAccess = false
                }

                webChromeClient = WebChromeClient()

                webViewClient = RedirectWebViewClient(this@AgreementFragment, 1)
            }
        } ?: error("AgreementFragmentViewModel must implement UrlProcessInterface!")
    }

    override fun injectDependencies() {
        val logger = SpayHelper.paymentLogger
        // userIdManager is set only when paymentLogger is non-null.
        if (logger != null) {
            userIdManager = (logger.h5ComponentFactory as H5ComponentFactory).createUserIdManager()
        }
    }

    /**
     * onStart sends alert and onStop sends warning, one pair for each visible period.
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
