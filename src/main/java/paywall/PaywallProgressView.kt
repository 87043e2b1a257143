package paywall

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The paywall's loading view: a spinner; a tap on it runs [onAction] (the dialog sets it to ask for the plans
 * again).
 */
class PaywallProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    var onAction: (() -> Unit)? = null

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { onAction?.invoke() }
    }
}
