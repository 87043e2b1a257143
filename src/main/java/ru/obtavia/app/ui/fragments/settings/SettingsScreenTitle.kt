package ru.obtavia.app.ui.fragments.settings

import androidx.fragment.app.Fragment
import ru.obtavia.R

/**
 * The screen name of a settings screen (the lazy `screenName` of About, Settings and
 * Subscription management), read from its string resource; [kind] picks the screen as the
 * merged DispatchFunction's kinds 20, 21 and 22 did.
 */
class SettingsScreenTitle(val fragment: Fragment, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        20 -> fragment.getString(R.string.about)
        21 -> fragment.getString(R.string.profile)
        22 -> fragment.getString(R.string.subscription_management_title)
        else -> throw IllegalArgumentException("No settings screen title of kind $kind")
    }
}
