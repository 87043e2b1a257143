package paywall

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog

/**
 * A link inside the paywall's disclaimer: a tap runs [action]. [style] 0 keeps the text's colour and underlines
 * it.
 */
class PaywallLinkSpan(
    private val action: () -> Unit,
    private val dialog: PaywallDialog,
    private val style: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (dialog.isAdded) action()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        if (style == 0) ds.isUnderlineText = true
    }
}
