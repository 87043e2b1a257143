/*
 * Turns the state broadcasts into view-model updates. The type given at construction picks which
 * action is accepted. The state is read from the intent's EXTRA_STATE extra, or a default is used
 * when that extra is absent or of another class, and the result is pushed into the activity's view
 * model.
 */
package app.schemes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.tracking.PackState
import app.tracking.SerializableMarker as RecState
import app.tracking.RecStateDefault
import app.tracking.VoicePromptsDefault
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.MainActivity

/** Type 0 handles the recording state, any other type the voice prompts state. */
class AppStateReceiver(
    private val activity: MainActivity,
    private val type: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> if (intent != null && intent.action == "ACTION_REC_STATE") {
                val viewModel = activity.viewModel

                // API 33 and up use the typed getSerializableExtra. Older versions use the untyped
                // one with a safe cast, so a value of another class becomes null and then
                // RecStateDefault.
                val recState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("EXTRA_STATE", RecState::class.java)
                } else {
                    intent.getSerializableExtra("EXTRA_STATE") as? RecState
                } ?: RecStateDefault

                // emit suspends, so it is called from a coroutine in the view model's scope rather
                // than directly in onReceive.
                viewModel.viewModelScope.launch {
                    viewModel.schemesState.emit(recState)
                }
            }
            else -> if (intent != null && intent.action == "ACTION_VOICE_PROMPTS_STATE") {
                val viewModel = activity.viewModel

                val voicePromptsState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("EXTRA_STATE", PackState::class.java)
                } else {
                    intent.getSerializableExtra("EXTRA_STATE") as? PackState
                } ?: VoicePromptsDefault

                // The voice prompts state is written straight to the flow's value, with no
                // coroutine.
                viewModel.schemesSharedFlow.value = voicePromptsState
            }
        }
    }
}
