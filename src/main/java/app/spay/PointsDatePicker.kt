package app.spay

import androidx.lifecycle.viewModelScope
import app.points.PeriodBound
import app.points.syncEndDate
import app.points.syncStartDate
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * The points tab's date picking (DispatchSuspendLambda kind 18, pending, under the name PointsClickListener
 * 1 and 2 use): Material's date picker for the range's [bound], where the start may not pass the range's end
 * and the end may not precede its start. The day picked becomes the filter's start (its first moment) or its
 * end (its last moment, so the points of that day are in the range) through syncStartDate / syncEndDate, as
 * the picker's answer (ActionDispatcher 12) does.
 */
class PointsDatePicker(
    private val fragment: PointsFragment,
    private val bound: PeriodBound,
) : suspend (CoroutineScope) -> Unit {

    /** The form the Java callers use: [completion] is the continuation slot of the lambda's form (null), [kind] 18. */
    constructor(
        fragment: PointsFragment,
        bound: PeriodBound,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
        @Suppress("UNUSED_PARAMETER") kind: Int,
    ) : this(fragment, bound)

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        // The range is loaded before the picker is built, so the validator uses the current bounds.
        val range = viewModel.startDateFlow()
        val validator = if (bound == PeriodBound.START) {
            DateValidatorPointBackward.before(pickerDay(range.endDate))
        } else {
            DateValidatorPointForward.from(pickerDay(range.startDate))
        }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(validator).build())
            .build()
        picker.addOnPositiveButtonClickListener { day ->
            viewModel.viewModelScope.launch {
                if (bound == PeriodBound.START) {
                    viewModel.syncStartDate(localDay(day, false))
                } else {
                    viewModel.syncEndDate(localDay(day, true))
                }
            }
        }
        // The "datePicker" tag names this dialog in the activity's fragment manager.
        picker.show(fragment.requireActivity().supportFragmentManager, "datePicker")
    }

    private companion object {
        /** The picker's day (midnight UTC) of the day [date] falls on here. */
        fun pickerDay(date: Date): Long {
            val here = Calendar.getInstance().apply { time = date }
            return Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
                clear()
                set(here.get(Calendar.YEAR), here.get(Calendar.MONTH), here.get(Calendar.DAY_OF_MONTH))
            }.timeInMillis
        }

        /** The first moment here of the picker's [day] (midnight UTC), or with [last] its last moment. */
        fun localDay(day: Long, last: Boolean): Date {
            val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = day }
            val here = Calendar.getInstance().apply {
                clear()
                set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                if (last) {
                    add(Calendar.DAY_OF_MONTH, 1)
                    add(Calendar.MILLISECOND, -1)
                }
            }
            return here.time
        }
    }
}
