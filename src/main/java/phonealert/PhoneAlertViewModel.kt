package phonealert

import androidx.core.content.edit
import app.network.PreferencesStore
import app.ui6.ToggleViewModel

/**
 * The phone alert screen's view model. [muteAlerts] stores phone_alert_muted, which
 * SchemesViewModel reads before it sends ShowPhoneAlert, so the alert is not shown again.
 */
class PhoneAlertViewModel(private val settings: PreferencesStore) : ToggleViewModel() {

    fun muteAlerts() {
        settings.prefs.getPrefs().edit { putBoolean("phone_alert_muted", true) }
    }
}
