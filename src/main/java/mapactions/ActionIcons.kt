package mapactions

import app.models.ActionType
import ru.obtavia.R

/** The icon and tint of the map's quick action button for each action. */
object ActionIcons {
    /** The icon of [action]; recording shows the stop icon while the timer runs. */
    fun iconFor(action: ActionType, timerRunning: Boolean): Int? = when (action) {
        ActionType.GOTO_STORE -> R.drawable.ic_bag_plus_fill
        ActionType.START_REC_TRACK -> if (timerRunning) R.drawable.ic_stop_record else R.drawable.ic_start_record
    }

    /** The colour resource the icon of [action] is tinted with. */
    fun tintFor(action: ActionType): Int = when (action) {
        ActionType.GOTO_STORE -> R.color.colorPrimary
        ActionType.START_REC_TRACK -> R.color.mapsUiControlIconTint
    }
}
