package ru.obtavia.app.ui.fragments.purchase

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ui6.BindingBottomSheet
import app.databinding.FragmentPurchaseBinding
import extensions.goBack
import extensions.showToast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.purchase.PurchaseFragmentArgs
import app.actions2.PurchaseEffectsCollector
import app.ui.purchase.PurchaseActions
import app.ui.purchase.PurchaseResultListener
import app.ui.helpers.ViewUtils
import app.ui.purchase.PurchaseViewModel
import app.ui.purchase.checkAuth
import app.ui.purchase.observeLifecycle
import app.ui.purchase.observeTrackState
import kotlinx.coroutines.CoroutineScope
import payment.flow.*
import ru.obtavia.R
import ru.obtavia.app.models.PurchaseType

class PurchaseFragment : BindingBottomSheet<FragmentPurchaseBinding>(FragmentPurchaseBinding::inflate) {
    private val args: PurchaseFragmentArgs by navArgs()
    private val paymentViewModel: PurchaseViewModel by viewModel { parametersOf(args) }

    val browserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PurchaseResultListener(this, 0) as ActivityResultCallback<ActivityResult>)

    val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PurchaseResultListener(this, 1) as ActivityResultCallback<ActivityResult>)

    override fun onStart() {
        super.onStart().apply {
            // Устанавливаем, что диалог нельзя закрыть по нажатию вне
            dialog?.setCancelable(false)
            // The fragment-level flag is set as well as the dialog's, so a back press does not
            // cancel the sheet either.
            setCancelable(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openActivityPanel()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.purchaseResult.collect { success -> sendResult(success) }
        }
        // The payment form and the confirmation page are opened from the view model's payment steps.
        viewLifecycleOwner.lifecycleScope.launch { PurchaseEffectsCollector(this@PurchaseFragment)(this) }
        // The view model's messages (sign-in needed, no email, payment errors) show while the sheet is started.
        viewLifecycleOwner.lifecycleScope.launch { observeLifecycle() }
        // The purchase starts once, when the sheet is first made: the sign-in is checked, then the payment form opens.
        if (savedInstanceState == null) lifecycleScope.launch { viewModel.checkAuth() }
    }

    fun sendResult(success: Boolean) {
        // A result that arrives after the fragment is detached is dropped, because getString and
        // goBack need an attached fragment.
        if (!isAdded) return
        // This pairs with openActivityPanel in onViewCreated and runs for failures too.
        closeActivityPanel()
        // Only a successful SCHEME purchase shows a toast; every result, success or not, is still
        // posted below.
        if (success && args.purchaseType == PurchaseType.SCHEME) {
            showToast(getString(R.string.purchase_succeeded))
        }
        // Whoever listens reads a Boolean under "purchase_request_result" from
        // "purchase_request_key"; both strings must match on that side.
        setFragmentResult("purchase_request_key", bundleOf("purchase_request_result" to success))
        goBack()
    }

    val viewModel: PurchaseViewModel get() = paymentViewModel

    /** The view model whose messages PurchaseFragmentCollector renders. */
    fun tracksayServices(): PurchaseViewModel = paymentViewModel

    /** Runs each time the view reaches STARTED: the messages are collected until it drops below. */
    fun onRepeatOnLifecycle(scope: CoroutineScope) {
        scope.launch { observeTrackState() }
    }

    /**
     * Shows the view model's message. A signed-out user is sent to sign in (the purchase starts again after it,
     * [onSignInResult]); a refused payment shows the payment error in a dialog and the sheet closes unpaid, as does a
     * purchase that can't go on otherwise (no purchase data, no email for the receipt). A payment that failed unknown, or an order
     * the server keeps pending, asks what next: stop (PurchaseActions 0, 2: the sheet closes unpaid)
     * or check again (1: the purchase starts again; 3: the order is checked again).
     */
    fun bindMainTrackLine(state: PaymentUiState?) {
        if (state == null || !isAdded) return
        val message = when (state) {
            AuthNeeded -> return signIn()
            AuthRequired -> R.string.need_auth_error_title
            EmailMissing -> R.string.purchase_email_missing
            PaymentError -> return ViewUtils.showMessageDialog(requireContext(), getString(R.string.dialog_invoice_error_server)).also { setProcessing(false) }
            PaymentUnknownError -> return ViewUtils.showConfirmDialog(requireContext(), R.string.dialog_invoice_error_connection_message,
                R.string.dialog_purchase_handling_title, PurchaseActions(this, 0), PurchaseActions(this, 1))
            PendingPurchase -> return ViewUtils.showConfirmDialog(requireContext(), R.string.dialog_invoice_pending_message,
                R.string.dialog_invoice_pending_title, PurchaseActions(this, 2), PurchaseActions(this, 3))
        }
        showToast(getString(message))
        sendResult(false)
    }

    /**
     * The state is cleared and the user signs in; the sign-in's result comes to [onSignInResult]. A sign-in left with
     * no result (Back) reads as a failed one, as a missing result does, once the sheet is the current screen again.
     */
    private fun signIn() {
        viewModel.updateUiState(null)
        showToast(getString(R.string.need_auth_error_title))
        var answered = false
        setFragmentResultListener("user_authenticated_request_key") { _, bundle -> answered = true; onSignInResult(bundle.getBoolean("user_authenticated_id")) }
        ViewUtils.navigateIfCurrent(findNavController(), R.id.purchaseFragment, R.id.nav_sign_in)
        findNavController().getBackStackEntry(R.id.purchaseFragment).lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_RESUME) return
                source.lifecycle.removeObserver(this)
                if (!answered) onSignInResult(false)
            }
        })
    }

    /** After a sign-in the purchase starts again; a failed one closes the sheet unpaid, saying the purchase was cancelled. */
    fun onSignInResult(signedIn: Boolean) {
        viewModel.updateUiState(null)
        if (signedIn) {
            viewModel.viewModelScope.launch { viewModel.checkAuth() }
        } else {
            setProcessing(false)
            ViewUtils.showMessage(this, getString(R.string.purchase_cancel))
        }
    }

    /**
     * The purchase's processing: the progress panel shows while it runs; once it stops without a
     * purchase (a cancel, a failure, the user's stop) the empty sheet has nothing left to do and
     * closes unpaid.
     */
    fun setProcessing(processing: Boolean) = if (processing) openActivityPanel() else sendResult(false)
}
