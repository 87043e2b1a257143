package extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.ui.helpers.ViewUtils
import ru.obtavia.R

/** Shows [text] in a short toast over the fragment's context. */
fun Fragment.showToast(text: String) = ViewUtils.showToast(this, text)

/**
 * Navigates to [to] only while [from] is the current destination, so a second tap during the move
 * does not navigate twice.
 */
fun NavController.navigateFromTo(from: Int, to: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    if (currentDestination?.id == from) {
        navigate(to, args, navOptions)
    }
}

/** As [navigateFromTo], the new screen coming up from the bottom and leaving downwards. */
fun NavController.navigateFromToPushUpOut(from: Int, to: Int, args: Bundle? = null) {
    navigateFromTo(from, to, args, navOptions {
        anim {
            enter = R.anim.push_up_in
            popExit = R.anim.push_down_out
        }
    })
}
