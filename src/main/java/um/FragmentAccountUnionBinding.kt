/*
 * Binds layout/fragment_account_union: inflate creates the view tree, optionally attaches it, and
 * hands it to bind. bind looks up each required child by id and keeps three of them plus the
 * LinearLayout root. Both inflate overloads end in bind, so every binding has had its children
 * checked. A missing child throws a NullPointerException that names its resource, built by
 * missing.
 */
package um

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar
import com.skydoves.androidveil.VeilRecyclerFrameView
import ru.obtavia.app.ui.view.AppExceptionView
import android.view.View

/** View binding of layout/fragment_account_union. */
class FragmentAccountUnionBinding(
    private val rootView: LinearLayout,
    @JvmField val accountUnionAppExceptionView: AppExceptionView,
    @JvmField val loginMethodRecycler: VeilRecyclerFrameView,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The one-argument form inflates with no parent and no attachment.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAccountUnionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountUnionBinding {
            val root = inflater.inflate(R.layout.fragment_account_union, parent, false)
            // The view is inflated unattached and added here only when asked; true with a null
            // parent throws.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentAccountUnionBinding {
            val accountUnionAppExceptionView = ViewBindings.findChildViewById<AppExceptionView>(rootView, R.id.accountUnionAppExceptionView) ?: throw missing(rootView, R.id.accountUnionAppExceptionView)
            val loginMethodRecycler = ViewBindings.findChildViewById<VeilRecyclerFrameView>(rootView, R.id.loginMethodRecycler) ?: throw missing(rootView, R.id.loginMethodRecycler)
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar) ?: throw missing(rootView, R.id.toolbar)
            // accountUnionDescription and appBar are only checked to exist and are not kept as
            // fields.
            ViewBindings.findChildViewById<View>(rootView, R.id.accountUnionDescription) ?: throw missing(rootView, R.id.accountUnionDescription)
            ViewBindings.findChildViewById<View>(rootView, R.id.appBar) ?: throw missing(rootView, R.id.appBar)
            // The cast throws if the layout root is not a LinearLayout.
            return FragmentAccountUnionBinding(rootView as LinearLayout, accountUnionAppExceptionView, loginMethodRecycler, toolbar)
        }

        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
