package app.input.text

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import androidx.core.view.ViewCompat

// The action-mode wrapper reaches into appcompat's AppCompatDelegateImpl, a package-private class
// whose fields (mSubDecor, mActionModePopup, mFadeAnim, ...) have no public counterpart: they are
// read and written by java reflection here.

private fun AppCompatDelegate.field(name: String): java.lang.reflect.Field {
    var c: Class<*>? = javaClass
    while (c != null) {
        try {
            return c.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            c = c.superclass
        }
    }
    throw NoSuchFieldException(name)
}

internal val AppCompatDelegate.subDecor: ViewGroup get() = field("mSubDecor").get(this) as ViewGroup
internal val AppCompatDelegate.actionModePopup: PopupWindow? get() = field("mActionModePopup").get(this) as PopupWindow?
internal val AppCompatDelegate.window: Window get() = field("mWindow").get(this) as Window
internal val AppCompatDelegate.showActionModePopup: Runnable? get() = field("mShowActionModePopup").get(this) as Runnable?
internal val AppCompatDelegate.actionModeView: ActionBarContextView? get() = field("mActionModeView").get(this) as ActionBarContextView?
internal var AppCompatDelegate.fadeAnim: ViewPropertyAnimatorCompat?
    get() = field("mFadeAnim").get(this) as ViewPropertyAnimatorCompat?
    set(value) = field("mFadeAnim").set(this, value)
internal val AppCompatDelegate.host: AppCompatCallback? get() = field("mAppCompatCallback").get(this) as AppCompatCallback?
internal var AppCompatDelegate.actionMode: ActionMode?
    get() = field("mActionMode").get(this) as ActionMode?
    set(value) = field("mActionMode").set(this, value)

/** Re-registers or drops the back callback now that the action mode changed (updateBackInvokedCallbackState). */
internal fun AppCompatDelegate.refreshBackHandling() {
    var c: Class<*>? = javaClass
    while (c != null) {
        try {
            c.getDeclaredMethod("updateBackInvokedCallbackState").apply { isAccessible = true }.invoke(this)
            return
        } catch (e: NoSuchMethodException) {
            c = c.superclass
        }
    }
}

/**
 * Ends the fade-out of the action mode view: hides it, dismisses its popup (or asks the parent for
 * new insets), kills the mode and clears the finished animation. [kind] 2 is the destroy fade.
 */
class FadeListener(private val helper: MixedHelper, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        val d = helper.secondary as AppCompatDelegate
        val modeView = d.actionModeView ?: return
        modeView.visibility = View.GONE
        val popup = d.actionModePopup
        if (popup != null) {
            popup.dismiss()
        } else if (modeView.parent is View) {
            ViewCompat.requestApplyInsets(modeView.parent as View)
        }
        modeView.killMode()
        d.fadeAnim?.setListener(null)
        d.fadeAnim = null
        ViewCompat.requestApplyInsets(d.subDecor)
    }
}
