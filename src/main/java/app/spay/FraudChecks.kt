package app.spay

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import review.BaseReviewMode
import ru.obtavia.R

/*
 * The pay sheet's fraud check, held by no file and written from its callers (FraudCheckViewModel,
 * ClickAction2, the payment reducer's names): a payment the server holds for review comes back with
 * its FraudMonCheckResult (BnplRouting.pay); the sheet shows the check's form, and its confirmation
 * pays again with the user's answer (FraudMonInfo in the payment token request).
 */

/** The fraud check's review mode as the sheet's content (the payment reducer's name): a deny shows DenyBlockFragment, a review FraudCheckFragment. */
data class ReviewModeEvent(val mode: BaseReviewMode) : CardsContent()

/** What a screen tells its view model (FraudCheckViewModel.onAction). */
interface ScreenAction

/** The fraud check screen's actions, as ResultStateMarker names them. */
enum class FraudCheckAction : ScreenAction, ResultStateMarker { CONFIRM, CANCEL, APPEARED, DISAPPEARED }

/** The fraud check's form: the check's texts. */
data class FormState(
    val screenTitle: String,
    val subTitle: String,
    val confirmButtonText: String,
    val declineButtonText: String,
)

/** The view models' shared dependencies (FraudCheckViewModel takes them); no caller reads a member yet. */
class ViewModelDependencies

/** The fraud check's metric events are the sheet's MetricEvents (its view 14). */
typealias AnalyticsEventType = MetricAction

fun AnalyticsEvent(action: AnalyticsEventType, view: Int, actionType: Int) = MetricEvent(action, view, actionType)

fun BaseViewModelScope.post(event: MetricEvent) = send(event)

/** The fraud check screen's views (layout spay_fraud_check). */
class FraudCheckBinding(
    private val root: LinearLayout,
    @JvmField val title: TextView,
    @JvmField val subtitle: TextView,
    @JvmField val confirmButton: Button,
    @JvmField val declineButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(inflater: LayoutInflater): FraudCheckBinding {
            val view = inflater.inflate(R.layout.spay_fraud_check, null, false) as LinearLayout
            return FraudCheckBinding(
                view,
                view.findViewById<TextView>(R.id.spay_fraud_title)!!,
                view.findViewById<TextView>(R.id.spay_fraud_subtitle)!!,
                view.findViewById<Button>(R.id.spay_fraud_confirm)!!,
                view.findViewById<Button>(R.id.spay_fraud_decline)!!,
            )
        }
    }
}

/**
 * The fraud check screen: the check's texts, a confirm button (ClickAction2 0) and a decline
 * button (ClickAction2 1); its view model is told when the screen shows and when it goes.
 */
class FraudCheckFragment : BaseSpayFragment<FraudCheckViewModel, FraudCheckBinding>() {
    override fun getViewModelClass() = FraudCheckViewModel::class.java

    override fun createBinding() = FraudCheckBinding.inflate(layoutInflater)

    override fun injectDependencies() {
        SpaySdkHooks.userIdManager?.let { userIdManager = it }
    }

    override fun setupViews() {
        val binding = binding ?: throw ViewBindingNotReadyException
        binding.confirmButton.setOnClickListener(ClickAction2(this, 0))
        binding.declineButton.setOnClickListener(ClickAction2(this, 1))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.formFlow.filterNotNull().collect { form ->
                binding.title.text = form.screenTitle
                binding.subtitle.text = form.subTitle
                binding.confirmButton.text = form.confirmButtonText
                binding.declineButton.text = form.declineButtonText
            }
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAction(ResultStateMarker.APPEARED)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onAction(ResultStateMarker.DISAPPEARED)
    }
}
