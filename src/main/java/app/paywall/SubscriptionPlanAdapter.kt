/*
 * Turns a list of subscription plans into selectable rows. Each row is inflated from the plan item
 * layout, and its four child views are looked up and wrapped in a binding. On bind, the row gets
 * the plan's name, the formatted price, an optional teaser and a radio state. The radio is checked
 * by comparing the plan's identifier with the holder's viewModel.selectedPlanId. A tap hands the
 * row's plan to onPlanClick, and row diffing is left to the DIFF_CALLBACK given to ListAdapter.
 */
package app.paywall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.ui.helpers.CallbackClickListener
import app.subscription.SubscriptionPlan
import app.tracks.TrackDiffCallback
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R
import ru.evtatia.sdk.kassa.payments.databinding.f_2

class SubscriptionPlanAdapter(
    val onPlanClick: (Any?) -> Any?,
) : ListAdapter<SubscriptionPlan, BindingViewHolder>(DIFF_CALLBACK) {

    var selectedPlanId: String? = null

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(group.context)
            .inflate(R.layout.item_subscription_plan, group, false)
        // missingId is moved forward just before each lookup, so the exception below names the
        // first absent view; for example, if the price view exists but the radio button does not,
        // the message names subscriptionRadioButton.
        var missingId = R.id.subscriptionPrice
        val priceView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subscriptionPrice)
        if (priceView != null) {
            missingId = R.id.subscriptionRadioButton
            val radioButton = ViewBindings.findChildViewById<RadioButton>(view, R.id.subscriptionRadioButton)
            if (radioButton != null) {
                missingId = R.id.subscriptionText
                val textView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subscriptionText)
                if (textView != null) {
                    missingId = R.id.subscriptionTitle
                    val titleView = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subscriptionTitle)
                    if (titleView != null) {
                        val layout = view as ConstraintLayout
                        val binding = f_2(layout, priceView, radioButton, textView, titleView, 2)
                        return BindingViewHolder(this, binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val binding = holder.binding
        val vm = holder.viewModel
        val plan = getItem(position)

        (binding.b as MaterialTextView).text = plan.name
        (binding.d as MaterialTextView).text =
            (binding.c as ConstraintLayout).resources.getString(R.string.paywall_price, plan.price)

        val teaser = plan.teaser
        // Null and empty teasers are treated alike; clearing the text and hiding the view matters
        // because a recycled row may still show the previous plan's teaser.
        if (teaser.isNullOrEmpty()) {
            (binding.f as MaterialTextView).text = ""
            (binding.f as MaterialTextView).visibility = View.GONE
        } else {
            (binding.f as MaterialTextView).text = teaser
            (binding.f as MaterialTextView).visibility = View.VISIBLE
        }

        (binding.e as RadioButton).isChecked = plan.identifier == vm.selectedPlanId

        // The listener is replaced on every bind so that a recycled row reports the plan now at
        // this position, not the one it was first bound to.
        holder.itemView.setOnClickListener(CallbackClickListener(onPlanClick, plan))
    }

    companion object {
        @Suppress("UNCHECKED_CAST") val DIFF_CALLBACK = TrackDiffCallback(3) as androidx.recyclerview.widget.DiffUtil.ItemCallback<SubscriptionPlan>
    }
}
