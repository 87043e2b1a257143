package app.ui.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.google.android.material.textfield.TextInputLayout
import ru.obtavia.R

/**
 * Navigates with the directions only when the current destination knows their action, so a repeated
 * tap or a screen already left does not throw.
 */
fun ViewUtils.navigateIfDestinationExists(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions, navOptions)
    }
}

/** Tints an input's outline with the error colour while showError holds, else with the normal one. */
fun ViewUtils.setErrorStrokeColor(view: View, showError: Boolean, context: Context) {
    val color = ContextCompat.getColor(context, if (showError) R.color.sign_in_error_stroke else R.color.sign_in_stroke)
    if (view is TextInputLayout) {
        view.boxStrokeColor = color
    } else {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }
}
