package utils

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.navigation.NavController
import app.ui.helpers.ViewUtils

/** Pads the view by the window insets of the WindowInsetsCompat.Type mask [insetTypes]. */
fun View.applyInsetAsPadding(insetTypes: Int) = ViewUtils.applyPaddingInsets(this, insetTypes)

/** Gives a bare icon button the borderless ripple of the theme. */
fun View.applyButtonStyle() {
    val value = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)) {
        setBackgroundResource(value.resourceId)
    }
    isClickable = true
    isFocusable = true
}

/** Navigates by [targetId] with [args] and default options, only while [currentId] is the current destination. */
fun NavController.navigateIfCurrentDefaults(currentId: Int, targetId: Int, args: Bundle? = null) =
    ViewUtils.navigateIfCurrent(this, currentId, targetId, args)
