package app.binding2

import android.view.View
import app.models.News
import domain.SpinnerOptions
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.app.ui.fragments.settings.SettingsFragment

/**
 * Shows one of the settings view model's values (SettingsFlowCollector): kind 0 the latest news under the
 * news button (hidden when there is none), 1 keep_screen_on on its switch, 2 the stored compass sensor in
 * its spinner.
 */
class SettingsCollector(private val fragment: SettingsFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val binding = fragment.binding
        when (kind) {
            0 -> {
                val news = value as News?
                binding.lastNewsTitle.text = news?.title
                binding.lastNewsTitle.visibility = if (news == null) View.GONE else View.VISIBLE
            }
            1 -> binding.premiumButton.isChecked = value as Boolean
            else -> {
                val position = SpinnerOptions.OPTIONS.indexOfFirst { it.azimuthType == value as Int }
                if (position >= 0) binding.autoBackupSpinner.setSelection(position)
            }
        }
    }
}
