/*
 * Holds the phone alert screen's two buttons, one to ignore future alerts and one to acknowledge,
 * under a private LinearLayout root. Both inflate overloads inflate the layout without attaching
 * and finish in bind, which fails on the first missing id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import ru.obtavia.R

/** View binding of layout/fragment_phone_alert, PhoneAlertFragment's screen. */
class FragmentPhoneAlertBinding(
    private val rootView: LinearLayout,
    @JvmField val phoneAlertButtonIgnoreFutureAlerts: MaterialButton,
    @JvmField val phoneAlertButtonUnderstand: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * With a null parent, nothing is attached and the root's layout_* attributes are not
         * resolved against a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPhoneAlertBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPhoneAlertBinding {
            val root = inflater.inflate(R.layout.fragment_phone_alert, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Both buttons are MaterialButton, so the two find calls must stay in constructor order,
         * because the compiler cannot catch a swap.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentPhoneAlertBinding = FragmentPhoneAlertBinding(
            rootView as LinearLayout,
            find(rootView, R.id.phone_alert_button_ignore_future_alerts),
            find(rootView, R.id.phone_alert_button_understand),
        )

        /**
         * The message includes the id's resource name, so a renamed or removed button in the
         * layout is reported by that name.
         */
        private fun <V : View> find(rootView: View, id: Int): V = ViewBindings.findChildViewById<V>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
