/*
 * Shows a recording timer bar: it inflates its layout into itself and gives the indicator an
 * animated background. updateTimerText renders a millisecond count as HH:mm:ss. stopTimer cancels
 * whatever job timerJob holds, hides the bar, resets the text to 00:00:00 and stops the
 * indicator's animation.
 */
package ru.obtavia.app.map.views

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ru.obtavia.databinding.SnackbarTimerBinding
import kotlinx.coroutines.Job
import ru.obtavia.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SnackbarTimer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var timerJob: Job? = null
    var binding: SnackbarTimerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_snackbar_timer, this, false)
        addView(view)

        binding = SnackbarTimerBinding.bind(view)

        // stopTimer casts this background to AnimationDrawable, so the resource must stay an
        // animation drawable, or stopTimer will throw.
        binding.indicator.setBackgroundResource(R.drawable.recording_circle_change)
    }

    fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        // This hides the inflated child, not the SnackbarTimer view itself.
        binding.root.visibility = View.GONE
        updateTimerText(0)
        (binding.indicator.background as AnimationDrawable).stop()
    }

    fun updateTimerText(milliseconds: Long) {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            // UTC keeps the local time zone from shifting the hours, so 3,723,000 ms formats as
            // 01:02:03. The hour wraps after a day, so 90,000,000 ms shows 01:00:00.
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val formattedTime = dateFormat.format(Date(milliseconds))
        binding.timerText.text = formattedTime
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
