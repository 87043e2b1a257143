/*
 * Inflates the account union layout into a FragmentAccountUnionBinding, but first confirms that
 * five child views exist. The lookups run as a nested chain that stores each id in i before
 * searching. The first missing view ends the chain, its resource name is logged, and null is
 * returned. The inflater property exposes inflate as a function value.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.skydoves.androidveil.VeilRecyclerFrameView
import logging.Logger
import ru.obtavia.R
import ru.obtavia.app.ui.view.AppExceptionView
import um.FragmentAccountUnionBinding
import views.ViewLookup

object AccountUnionBindingInflater {
    val inflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountUnionBinding? =
      AccountUnionBindingInflater::inflate

    fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountUnionBinding? {
        // The layout is inflated detached, so the returned view is the layout's own root; with
        // attachToParent true and a null parent, the assertion below throws.
        val view = layoutInflater.inflate(R.layout.fragment_account_union,parent,false)
        if(attachToParent){
            parent!!.addView(view)
        }

        // i always holds the id of the view checked last, for the error message
        var i = R.id.accountUnionAppExceptionView
        var appExceptionView = ViewLookup.findChildViewById(view, i) as AppExceptionView?
        if(appExceptionView != null) {
            i = R.id.accountUnionDescription
            // The description and the app bar only need to be present; neither is kept or passed
            // to the binding.
            if(ViewLookup.findChildViewById(view, i) as MaterialTextView? != null) {
                i = R.id.appBar
                if(ViewLookup.findChildViewById(view, i) as AppBarLayout? != null) {
                    i = R.id.loginMethodRecycler
                    val loginMethodRecycler = ViewLookup.findChildViewById(view, i) as VeilRecyclerFrameView?
                    if(loginMethodRecycler != null) {
                        i = R.id.toolbar
                        val toolbar = ViewLookup.findChildViewById(view, i) as MaterialToolbar?
                        if (toolbar != null) {
                            // The root must be a LinearLayout or the cast throws
                            // ClassCastException.
                            return FragmentAccountUnionBinding(view as LinearLayout, appExceptionView, loginMethodRecycler, toolbar)
                        }
                    }
                }
            }
        }

        // If only the toolbar is missing, i equals R.id.toolbar here, so that name is the one
        // logged.
        val missingId = view.resources.getResourceName(i)
        Logger.e("Missing required view with ID: ".plus(missingId))
        return null
    }
}
