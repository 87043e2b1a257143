/*
 * Inflates the pay-in-parts retry layout and finds its pay and leave buttons once, so the screen
 * holds typed references to them.
 */
package app.spay

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import ru.obtavia.R

/** The view binding of the pay-in-parts retry screen (layout spay_retry_without_bnpl). */
class RetryWithoutBnplBinding(
    private val root: LinearLayout,
    @JvmField val payButton: Button,
    @JvmField val leaveButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): RetryWithoutBnplBinding {
            // Inflated with no parent and not attached; the cast throws unless the layout's root
            // is a LinearLayout.
            val view = inflater.inflate(R.layout.spay_retry_without_bnpl, null, false) as LinearLayout
            // Each !! throws if the layout lacks that button id.
            return RetryWithoutBnplBinding(
                view,
                view.findViewById<Button>(R.id.spay_rwb_pay_button)!!,
                view.findViewById<Button>(R.id.spay_rwb_leave_button)!!,
            )
        }
    }
}
