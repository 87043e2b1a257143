/*
 * Inflates the fragment_about layout and builds a FragmentAboutBinding from its children. The
 * shared INFLATER exposes this as a three-argument function reference. The root is attached to the
 * container only when asked, and that happens before any child is checked. Each child id is then
 * resolved in a fixed order through c_2.H. The first null result logs that id's resource name and
 * makes the whole call return null, so a caller gets either a complete binding or nothing.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.functions.TriFunction
import app.logging.Logger
import fl.c_2
import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentAboutBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extending FunctionReferenceImpl lets INFLATER stand as a reference to
 * FragmentAboutBinding.inflate, and TriFunction supplies the three-argument call.
 */
class AboutBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    TriFunction<LayoutInflater, ViewGroup?, Boolean, FragmentAboutBinding?> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentAboutBinding? {
        val viewId = R.layout.fragment_about
        // Inflating with attach false leaves attachment to the explicit addView below. The
        // container then only informs inflation.
        val root = inflater.inflate(viewId, container, false)
        // If attachToParent is true with a null container, the !! throws NullPointerException.
        if (attachToParent) container!!.addView(root)

        // Every required child must be present; the first missing one is reported and yields null
        val btnPrivacyPolicy = c_2.H(root, R.id.btn_privacy_policy) as MaterialButton?
            ?: return missingView(root, R.id.btn_privacy_policy)

        // Entries ending in View are not cast, so any view type passes as long as the result is
        // non-null.
        val btnPrivacyPolicyView = c_2.H(root, R.id.btn_privacy_policy_view)
            ?: return missingView(root, R.id.btn_privacy_policy_view)

        val btnRatings = c_2.H(root, R.id.btn_ratings) as MaterialButton?
            ?: return missingView(root, R.id.btn_ratings)

        val btnRatingsView = c_2.H(root, R.id.btn_ratings_view)
            ?: return missingView(root, R.id.btn_ratings_view)

        val btnTgChannel = c_2.H(root, R.id.btn_tg_channel) as MaterialButton?
            ?: return missingView(root, R.id.btn_tg_channel)

        val btnTgChannelView = c_2.H(root, R.id.btn_tg_channel_view)
            ?: return missingView(root, R.id.btn_tg_channel_view)

        val btnUserAgreement = c_2.H(root, R.id.btn_user_agreement) as MaterialButton?
            ?: return missingView(root, R.id.btn_user_agreement)

        val btnVkGroup = c_2.H(root, R.id.btn_vk_group) as MaterialButton?
            ?: return missingView(root, R.id.btn_vk_group)

        val btnVkGroupView = c_2.H(root, R.id.btn_vk_group_view)
            ?: return missingView(root, R.id.btn_vk_group_view)

        val btnWebsite = c_2.H(root, R.id.btn_website) as MaterialButton?
            ?: return missingView(root, R.id.btn_website)

        val btnWebsiteView = c_2.H(root, R.id.btn_website_view)
            ?: return missingView(root, R.id.btn_website_view)

        val ivAppIcon = c_2.H(root, R.id.iv_app_icon) as ShapeableImageView?
            ?: return missingView(root, R.id.iv_app_icon)

        val ivDapDrift = c_2.H(root, R.id.iv_dap_drift) as ImageView?
            ?: return missingView(root, R.id.iv_dap_drift)

        val toolbar = c_2.H(root, R.id.toolbar) as MaterialToolbar?
            ?: return missingView(root, R.id.toolbar)

        val toolbarLayout = c_2.H(root, R.id.toolbar_layout) as AppBarLayout?
            ?: return missingView(root, R.id.toolbar_layout)

        val tvAppDescription = c_2.H(root, R.id.tv_app_description) as MaterialTextView?
            ?: return missingView(root, R.id.tv_app_description)

        val tvAppVersion = c_2.H(root, R.id.tv_app_version) as MaterialTextView?
            ?: return missingView(root, R.id.tv_app_version)

        // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
        // and only after every child check has passed.
        val constraintLayout = root as ConstraintLayout
        // Argument order must match the FragmentAboutBinding constructor's parameters, since
        // several share the MaterialButton type and would not fail to compile if swapped.
        val binding = FragmentAboutBinding(
            constraintLayout,
            btnPrivacyPolicy,
            btnRatings,
            btnTgChannel,
            btnUserAgreement,
            btnVkGroup,
            btnWebsite,
            toolbar,
            tvAppVersion
        )
        return binding
    }

    /**
     * The return type is nullable so that each elvis can write return missingView(...).
     * getResourceName throws Resources.NotFoundException if the id has no resource entry.
     */
    private fun missingView(root: View, id: Int): FragmentAboutBinding? {
        val name = root.resources.getResourceName(id)
        Logger.e("Missing required view with ID: $name")
        return null
    }

    companion object {
        /**
         * A single shared instance is built once. Callers use INFLATER instead of constructing new
         * ones.
         */
        val INFLATER = AboutBindingInflater(
            3,
            FragmentAboutBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/FragmentAboutBinding;",
            0,
        )
    }
}
