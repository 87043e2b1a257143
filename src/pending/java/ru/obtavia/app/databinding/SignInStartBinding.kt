package ru.obtavia.app.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** View binding of layout/fragment_sign_in_start (the sign-in providers sheet). */
class SignInStartBinding(
    private val rootView: LinearLayout,
    @JvmField val appleButton: MaterialButton,
    @JvmField val expandButton: MaterialButton,
    @JvmField val googleButton: MaterialButton,
    @JvmField val phoneButton: MaterialButton,
    @JvmField val providersContainer: FrameLayout,
    @JvmField val reasonText: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
