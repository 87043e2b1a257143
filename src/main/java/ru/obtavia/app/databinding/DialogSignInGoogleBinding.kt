package ru.obtavia.app.databinding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout/dialog_sign_in_google (a progress circle only). */
class DialogSignInGoogleBinding(private val rootView: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
