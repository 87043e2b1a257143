/*
 * Binds the operation log layout. inflate creates layout/fragment_operation_log under a parent
 * chosen by the caller and passes the root to bind. bind resolves eight child views through the
 * private find helper and wraps them together with the LinearLayout root. Callers reach the
 * operation name, the progress row with its bar and hint, the toolbar, the log text, the status
 * text and the AppExceptionView through the fields.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView

/** View binding of layout/fragment_operation_log. */
class FragmentOperationLogBinding(
    private val rootView: LinearLayout,
    @JvmField val dialogOperationLogOperationName: TextView,
    @JvmField val dialogOperationLogOperationProgress: LinearLayout,
    @JvmField val dialogOperationLogOperationRemaingHint: TextView,
    @JvmField val dialogOperationLogProgressBar: ProgressBar,
    @JvmField val dialogOperationLogToolbar: MaterialToolbar,
    @JvmField val dialogOperationLogText: TextView,
    @JvmField val dialogOperationLogAppExceptionView: AppExceptionView,
    @JvmField val dialogOperationLogStatus: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Only this three-argument form exists. The parent lends layout params, and attachToParent
         * true requires a non-null parent because of the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOperationLogBinding {
            val root = inflater.inflate(R.layout.fragment_operation_log, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * The root cast is the first argument, so it runs before any lookup. A missing view then
         * throws in parameter order, starting with the operation name.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentOperationLogBinding = FragmentOperationLogBinding(
            rootView as LinearLayout,
            find(rootView, R.id.dialog_operation_log_operation_name),
            find(rootView, R.id.dialog_operation_log_operation_progress),
            find(rootView, R.id.dialog_operation_log_operation_remaing_hint),
            find(rootView, R.id.dialog_operation_log_progress_bar),
            find(rootView, R.id.dialog_operation_log_toolbar),
            find(rootView, R.id.dialog_operation_log_text),
            find(rootView, R.id.dialog_operation_log_app_exception_view),
            find(rootView, R.id.dialog_operation_log_status),
        )

        /**
         * Shared by all eight lookups; T comes from the constructor slot each result fills, and
         * the message names the id by its resource name.
         */
        private fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
