package delegate

import app.spay.OrderFragment
import app.spay.StatusListener

/**
 * Told by the order screen's snap helper which amount the list settled on; moves the payment-plan
 * graph to it. The fragment's binding must be present.
 */
class AmountSnapListener(private val fragment: OrderFragment) : StatusListener {
    override fun onStatus(status: Int) {
        val graphView = fragment.getBinding().graphView
        graphView.a(graphView.c.size, status)
    }
}
