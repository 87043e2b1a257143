/*
 * Fragment bound to LoadingViewModel. Once its views are bound, it starts two coroutines in its
 * lifecycle scope. One follows the expiry flow wrapped in LaunchedFlow, and the other follows the
 * timer flow.
 */
package app.spay

import androidx.lifecycle.lifecycleScope
import app.check.TrackExportJob
import app.timer.TimerLambda
import app.ui3.LaunchedFlow
import kotlinx.coroutines.launch

class LoadingFragment : BaseSpayFragment<LoadingViewModel, LoadingBinding>() {

    override fun getViewModelClass(): Class<LoadingViewModel> {
        return LoadingViewModel::class.java
    }

    override fun createBinding(): LoadingBinding {
        return LoadingBinding.inflate(layoutInflater)
    }

    override fun injectDependencies() {
        val logger = SpayHelper.getPaymentLogger()
        if (logger != null) {
            // userIdManager is set only when a payment logger exists. The cast to PaymentComponent
            // throws ClassCastException for any other component type.
            userIdManager = (logger.getComponent() as PaymentComponent).userIdManager()
        }
    }

    override
    fun bindViews() {
        val context = requireContext()
        
        // viewModel!! throws if the view model is still null when bindViews runs.
        val expiryFlow = viewModel!!.getExpiryFlow()
        val launched = LaunchedFlow(expiryFlow, 3)
        
        // The two launches run side by side and are cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch(
            block = TrackExportJob(this, launched, null, this, context, 19)
        )
        
        val timerFlow = viewModel!!.getTimerFlow()
        
        lifecycleScope.launch(
            block = TimerLambda(this, timerFlow, null, this, 14)
        )
    }
}
