package settings

import android.view.View
import extensions.goBack
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment

/** Clicks of the subscription management screen by [kind]: 0 the toolbar's back, 1 the manage button. */
class SubscriptionClickListener(
    private val fragment: SubscriptionManagementFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.goBack()
            else -> (fragment.viewModel as SubscriptionViewModel).cancelSubscription()
        }
    }
}
