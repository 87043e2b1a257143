/*
 * Inflates the operation log dialog layout and wraps it in a DialogOperationLogBinding. It fails
 * when any required child view is absent. All six children are looked up first and then checked in
 * a fixed order.
 */
package app.transfer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogOperationLogBinding
import ru.obtavia.app.ui.view.AppExceptionView

object DialogOperationLogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogOperationLogBinding {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): DialogOperationLogBinding {
        // Inflation always passes false, and the view is added to the parent by hand below.
        // Calling with attachToParent true and a null parent throws at the !! operator.
        val view = inflater.inflate(R.layout.dialog_operation_log, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }

        val appBarLayout = ViewBindings.findChildViewById(view, R.id.appbar) as AppBarLayout?
        val fixedLogString = ViewBindings.findChildViewById(view, R.id.fixedLogString) as MaterialTextView?
        val log = ViewBindings.findChildViewById(view, R.id.log) as MaterialTextView?
        val logAppExceptionView = ViewBindings.findChildViewById(view, R.id.logAppExceptionView) as AppExceptionView?
        val logNestedScrollView = ViewBindings.findChildViewById(view, R.id.logNestedScrollView) as NestedScrollView?
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?

        // The first required view that is missing decides the reported ID
        val id: Int
        // The checks run in a fixed order. If both log and toolbar are missing, log is checked
        // first, so its name is the one reported.
        when {
            appBarLayout == null -> id = R.id.appbar
            fixedLogString == null -> id = R.id.fixedLogString
            log == null -> id = R.id.log
            logAppExceptionView == null -> id = R.id.logAppExceptionView
            logNestedScrollView == null -> id = R.id.logNestedScrollView
            toolbar == null -> id = R.id.toolbar
            else -> return DialogOperationLogBinding(
                view as ConstraintLayout,
                fixedLogString,
                log,
                logAppExceptionView,
                logNestedScrollView,
                toolbar,
            )
        }
        // The message reports the resource name of the ID, not its raw number.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
    }
}
