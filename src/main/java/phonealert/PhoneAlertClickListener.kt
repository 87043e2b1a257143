package phonealert

import android.view.View
import app.ui.helpers.ViewUtils
import ru.obtavia.app.ui.fragments.phonealert.PhoneAlertFragment

/**
 * The phone alert's buttons: kind 0 (understood) closes the screen; kind 1 (ignore future alerts)
 * mutes the alert first, then closes the screen.
 */
class PhoneAlertClickListener(private val fragment: PhoneAlertFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 1) {
            fragment.viewModel.muteAlerts()
        }
        ViewUtils.goBack(fragment)
    }
}
