package app.points

import android.view.ActionMode

/** Finishes the action mode it was made for; a null mode does nothing. */
class ActionModeFinisher(private val mode: ActionMode?) : () -> Unit {
    override fun invoke() {
        mode?.finish()
    }
}
