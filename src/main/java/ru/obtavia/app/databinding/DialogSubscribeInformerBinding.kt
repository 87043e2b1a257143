/*
 * Holds a dialog's root LinearLayout and its two buttons exactly as the caller passes them in,
 * because nothing here inflates or looks up views.
 */
package ru.obtavia.app.databinding

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of layout/dialog_subscribe_informer. */
class DialogSubscribeInformerBinding(
    private val rootView: LinearLayout,
    @JvmField val backupOnButton: MaterialButton,
    @JvmField val skipButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
