package app.ui.helpers

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.models.MapLatLng
import app.models.TrackPoint
import com.google.android.material.textfield.TextInputLayout
import kotlinx.datetime.LocalDateTime
import ru.obtavia.R
import ru.obtavia.domain.models.Point
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * View helpers shared by the screens.
 */
object ViewUtils {

    /**
     * Metres below a kilometre as whole metres (12.9 gives 12 m), longer ones in kilometres.
     */
    @JvmStatic
    fun formatDistance(distance: Float, context: Context): String =
        if (distance < 1000f) context.getString(R.string.distance_m, distance.toInt())
        else context.getString(R.string.distance_km, distance / 1000f)

    /**
     * Pads the view by the window insets of the given WindowInsetsCompat.Type mask (10: navigation
     * bars and keyboard) on top of its own padding, again on each change of the insets.
     */
    @JvmStatic
    fun applyPaddingInsets(view: View, insetTypes: Int) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(insetTypes)
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
    }

    /**
     * Density-independent pixels to pixels by the display's density (16 gives 42 at a density of
     * 2.625), as CallbackDispatcher's side margins read it.
     */
    @JvmStatic
    fun dipToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /**
     * The outline colour that stands out from text filled by night mode's choice (the background
     * colour at night, else the main text colour): the main text colour at night, else the
     * background colour.
     */
    @JvmStatic
    fun getThemeTextColor(context: Context, isNightMode: Boolean): Int =
        context.resources.getColor(if (isNightMode) R.color.textColorPrimary else R.color.colorBackground, context.theme)

    /** Density-independent pixels to whole pixels by the context's display density. */
    @JvmStatic
    fun dipToPxInt(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** Makes the view visible. */
    @JvmStatic
    fun showView(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Makes the view visible. */
    @JvmStatic
    fun makeVisible(view: View) {
        view.visibility = View.VISIBLE
    }

    /** Pads the top of the view by the status bar's height, on top of its own padding. */
    @JvmStatic
    fun applyStatusBarInsets(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    /** Focuses the field and shows the keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Hides the keyboard of the field's window and takes the focus from it. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /** Sets the text only when it differs, so a field being typed in keeps its cursor. */
    @JvmStatic
    fun setTextIfChanged(view: TextView, text: CharSequence?) {
        val value = text ?: ""
        if (view.text.toString() != value.toString()) view.text = value
    }

    /** Tints an input's outline with the error colour while showError holds, else with the normal one. */
    @JvmStatic
    fun setErrorStrokeColor(view: View, showError: Boolean, context: Context) {
        val color = ContextCompat.getColor(context, if (showError) R.color.sign_in_error_stroke else R.color.sign_in_stroke)
        if (view is TextInputLayout) {
            view.boxStrokeColor = color
        } else {
            view.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    /** An empty drawable [dp] density-independent pixels wide and high, as a divider's gap. */
    @JvmStatic
    fun createSpacerDrawable(context: Context, dp: Int): Drawable = app.ui.helpers.createSpacerDrawable(context, dp)

    /**
     * Leaves the screen: pops the back stack of the navigation host that holds [fragment]. A destination of the host
     * that is no longer on its back stack (a sign-in sheet whose result's listener has already gone back and on)
     * leaves nothing more, so the screen shown after it stays.
     */
    @JvmStatic
    fun goBack(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        if (fragment.parentFragment is NavHostFragment && navController.currentBackStack.value.none { it.id == fragment.tag }) return
        navController.popBackStack()
    }

    /** Closes the screen or dialog, as [goBack]. */
    @JvmStatic
    fun close(fragment: Fragment) = goBack(fragment)

    /** Shows [text] in a short toast over the fragment's screen. */
    @JvmStatic
    fun showToast(fragment: Fragment, text: String) = showToast(fragment.requireContext(), text)

    /** Shows [text] in a short toast. */
    @JvmStatic
    fun showToast(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** Shows [text] in a short toast, only while [fragment] is added (a late result after leaving shows nothing). */
    @JvmStatic
    fun showToastIfAttached(fragment: Fragment, text: String) {
        if (fragment.isAdded) showToast(fragment.requireContext(), text)
    }

    /** Shows a message in a long toast. */
    @JvmStatic
    fun showMessage(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    /** Shows a message in a long toast, only while [fragment] is added. */
    @JvmStatic
    fun showMessage(fragment: Fragment, text: String) {
        if (fragment.isAdded) showMessage(fragment.requireContext(), text)
    }

    /** Shows a message in a dialog with one OK button. */
    @JvmStatic
    fun showMessageDialog(context: Context, text: String) {
        AlertDialog.Builder(context).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }

    /** Asks whether to delete all tracks; [onConfirm] runs only on the positive answer. */
    @JvmStatic
    fun showConfirmDialog(fragment: Fragment, onConfirm: () -> Unit) =
        confirm(fragment, R.string.dialog_delete_all_tracks, onConfirm)

    /** Asks whether to delete all points; [onConfirm] runs only on the positive answer. */
    @JvmStatic
    fun showDeleteConfirmDialog(fragment: Fragment, onConfirm: () -> Unit) =
        confirm(fragment, R.string.points_delete_all_confirm, onConfirm)

    /**
     * Asks [message] under [title]: "check again" runs [onConfirm]; cancel, or leaving the dialog, runs [onCancel].
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, message: Int, title: Int, onCancel: () -> Any?, onConfirm: () -> Any?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.dialog_check_again) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
            .setOnCancelListener { onCancel() }
            .show()
    }

    private fun confirm(fragment: Fragment, message: Int, onConfirm: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Sets [content] as the dialog's view and stretches the dialog over the screen's width. */
    @JvmStatic
    fun showFullWidthDialog(dialog: Dialog, content: View) {
        if (content.parent == null) dialog.setContentView(content)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** As [showFullWidthDialog] for the dialog of a dialog fragment. */
    @JvmStatic
    fun showFullWidthDialog(fragment: DialogFragment, content: View) {
        fragment.dialog?.let { showFullWidthDialog(it, content) }
    }

    /**
     * Navigates with the directions only when the current destination knows their action, so a repeated
     * tap or a screen already left does not throw.
     */
    @JvmStatic
    fun navigateIfDestinationExists(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions, navOptions)
        }
    }

    /**
     * Navigates by [targetActionId] only while [currentDestinationId] is the current destination, so a
     * second tap during the move does not navigate twice.
     */
    @JvmStatic
    @JvmOverloads
    fun navigateIfCurrent(
        navigationView: NavController,
        currentDestinationId: Int,
        targetActionId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
    ) {
        if (navigationView.currentDestination?.id == currentDestinationId) {
            navigationView.navigate(targetActionId, args, navOptions)
        }
    }

    /** [navigateIfDestinationExists] for callers that name it navigateIfCurrent with directions. */
    @JvmStatic
    fun navigateIfCurrent(navController: NavController, directions: NavDirections, navOptions: NavOptions?) =
        navigateIfDestinationExists(navController, directions, navOptions)

    /**
     * [navigateIfCurrent] as callers with a mask of defaulted arguments call it: the mask (8: no
     * options, 12: no arguments nor options) only says which of [args] and [navOptions] were left out,
     * and those are null.
     */
    @JvmStatic
    fun navigateIfCurrentDefaults(
        navController: NavController,
        currentDestinationId: Int,
        targetActionId: Int,
        args: Bundle?,
        navOptions: NavOptions?,
        @Suppress("UNUSED_PARAMETER") defaultsMask: Int,
    ) = navigateIfCurrent(navController, currentDestinationId, targetActionId, args, navOptions)

    /** [navigateIfCurrent] under the names map actions use. */
    @JvmStatic
    @JvmOverloads
    fun navigate(
        navController: NavController,
        sourceResId: Int,
        destinationResId: Int,
        args: Bundle? = null,
        navOptions: NavOptions? = null,
    ) = navigateIfCurrent(navController, sourceResId, destinationResId, args, navOptions)

    /** [navigateIfCurrentDefaults] under the name the schemes store uses. */
    @JvmStatic
    fun navigateDefault(
        navController: NavController,
        sourceResId: Int,
        destinationResId: Int,
        args: Bundle?,
        navOptions: NavOptions?,
        defaultsMask: Int,
    ) = navigateIfCurrentDefaults(navController, sourceResId, destinationResId, args, navOptions, defaultsMask)

    /** Opens [url] in an app that views it; nothing happens when no app can. */
    @JvmStatic
    fun openUrl(fragment: Fragment, url: String) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            // no browser
        }
    }

    /** Puts [text] on the clipboard under [label]. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String, label: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }

    /** Shares the point's name and coordinates as plain text through the system's chooser. */
    @JvmStatic
    fun shareLocation(fragment: Fragment, point: Point) {
        val text = (if (point.name.isBlank()) "" else point.name + "\n") +
            formatLatLng(MapLatLng(point.latitude, point.longitude), 1)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(send, null))
    }

    /** True when Chrome is installed in a version that has custom tabs (45 and later). */
    @JvmStatic
    fun isChromeVersionSupported(context: Context): Boolean = try {
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo("com.android.chrome", 0).versionName ?: ""
        (version.substringBefore('.').toIntOrNull() ?: 0) >= 45
    } catch (e: Exception) {
        false
    }

    /** The location's coordinates. */
    @JvmStatic
    fun toLatLng(location: Location): MapLatLng = MapLatLng(location.latitude, location.longitude)

    /** A track point of [trackId] at the location, with its distance from [last] (0 for the first point). */
    @JvmStatic
    fun createLocationRecord(location: Location, trackId: String, last: MapLatLng?): TrackPoint {
        val distance = if (last == null) 0f else FloatArray(1).also {
            Location.distanceBetween(last.latitude, last.longitude, location.latitude, location.longitude, it)
        }[0]
        return TrackPoint(trackId, location.latitude, location.longitude, Date(location.time), location.speed, distance)
    }

    /**
     * Coordinates as text, "latitude, longitude": in decimal degrees for [format] 1, in degrees and
     * minutes for 2, in degrees, minutes and seconds for 3.
     */
    @JvmStatic
    fun formatLatLng(latLng: MapLatLng, format: Int): String =
        formatCoordinate(latLng.latitude, format) + ", " + formatCoordinate(latLng.longitude, format)

    private fun formatCoordinate(value: Double, format: Int): String {
        val abs = Math.abs(value)
        val sign = if (value < 0) "-" else ""
        // Rounded to the last digit shown first, so that a carry goes up (33.05 is 33°3'0.00", not 33°2'60.00").
        val tenThousandthMinutes = Math.round(abs * 600_000)
        val hundredthSeconds = Math.round(abs * 360_000)
        return when (format) {
            2 -> String.format(Locale.US, "%s%d°%.4f'", sign, tenThousandthMinutes / 600_000, tenThousandthMinutes % 600_000 / 10_000.0)
            3 -> String.format(Locale.US, "%s%d°%d'%.2f\"", sign, hundredthSeconds / 360_000, hundredthSeconds % 360_000 / 6_000, hundredthSeconds % 6_000 / 100.0)
            else -> String.format(Locale.US, "%.6f", value)
        }
    }

    /** A date with the month's name, for example 5 March 2024. */
    @JvmStatic
    fun formatLongDate(date: Date): String = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(date)

    /** A review's date as day.month.year, for example 05.03.2024. */
    @JvmStatic
    fun formatDate(date: LocalDateTime): String =
        "%02d.%02d.%04d".format(date.dayOfMonth, date.monthNumber, date.year)

    /** A comment's date and time, for example 05.03.2024 14:07. */
    @JvmStatic
    fun formatDateTime(date: LocalDateTime): String =
        formatDate(date) + " %02d:%02d".format(date.hour, date.minute)

    /** A duration in milliseconds as hours:minutes:seconds, for example 1:05:09. */
    @JvmStatic
    fun formatDuration(durationMs: Long): String {
        val seconds = durationMs / 1000
        return "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
