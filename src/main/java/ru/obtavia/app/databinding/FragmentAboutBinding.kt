/*
 * Turns the about screen's layout into typed fields. Either inflate form creates the view tree and
 * hands its root to bind. bind finds eight views that it keeps and nine that it only checks,
 * throws at the first one that is absent, and then casts the root to ConstraintLayout. Callers
 * inflate or bind once and afterwards read fields instead of calling findViewById.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import android.view.View

/** View binding of layout/fragment_about. */
class FragmentAboutBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnPrivacyPolicy: MaterialButton,
    @JvmField val btnRatings: MaterialButton,
    @JvmField val btnTgChannel: MaterialButton,
    @JvmField val btnUserAgreement: MaterialButton,
    @JvmField val btnVkGroup: MaterialButton,
    @JvmField val btnWebsite: MaterialButton,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val tvAppVersion: MaterialTextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * With no parent, the root comes back detached and gets no layout params from a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAboutBinding = inflate(inflater, null, false)

        /**
         * Inflation always passes attachToRoot false, so parent only supplies layout params and
         * bind receives the layout's own root rather than the parent that LayoutInflater returns
         * when it attaches. The root is then added to parent by hand when asked, and
         * attachToParent true with a null parent throws at the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAboutBinding {
            val root = inflater.inflate(R.layout.fragment_about, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Looks up each id among rootView's children and their descendants in the order below and
         * throws at the first one absent, so the message names only that first id. A root that is
         * not a ViewGroup has no children to search and fails at btn_privacy_policy.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAboutBinding {
            val btnPrivacyPolicy = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_privacy_policy) ?: throw missing(rootView, R.id.btn_privacy_policy)
            val btnRatings = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_ratings) ?: throw missing(rootView, R.id.btn_ratings)
            val btnTgChannel = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_tg_channel) ?: throw missing(rootView, R.id.btn_tg_channel)
            val btnUserAgreement = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_user_agreement) ?: throw missing(rootView, R.id.btn_user_agreement)
            val btnVkGroup = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_vk_group) ?: throw missing(rootView, R.id.btn_vk_group)
            val btnWebsite = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_website) ?: throw missing(rootView, R.id.btn_website)
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar) ?: throw missing(rootView, R.id.toolbar)
            val tvAppVersion = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_app_version) ?: throw missing(rootView, R.id.tv_app_version)
            // These nine lookups store nothing; they make bind fail if any of these views is gone
            // from the layout, even though no field exposes them.
            ViewBindings.findChildViewById<View>(rootView, R.id.btn_privacy_policy_view) ?: throw missing(rootView, R.id.btn_privacy_policy_view)
            ViewBindings.findChildViewById<View>(rootView, R.id.btn_ratings_view) ?: throw missing(rootView, R.id.btn_ratings_view)
            ViewBindings.findChildViewById<View>(rootView, R.id.btn_tg_channel_view) ?: throw missing(rootView, R.id.btn_tg_channel_view)
            ViewBindings.findChildViewById<View>(rootView, R.id.btn_vk_group_view) ?: throw missing(rootView, R.id.btn_vk_group_view)
            ViewBindings.findChildViewById<View>(rootView, R.id.btn_website_view) ?: throw missing(rootView, R.id.btn_website_view)
            ViewBindings.findChildViewById<View>(rootView, R.id.iv_app_icon) ?: throw missing(rootView, R.id.iv_app_icon)
            ViewBindings.findChildViewById<View>(rootView, R.id.iv_dap_drift) ?: throw missing(rootView, R.id.iv_dap_drift)
            ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_layout) ?: throw missing(rootView, R.id.toolbar_layout)
            ViewBindings.findChildViewById<View>(rootView, R.id.tv_app_description) ?: throw missing(rootView, R.id.tv_app_description)
            // The root cast runs after every lookup, so a ViewGroup root of another type throws
            // ClassCastException only once all ids were found.
            return FragmentAboutBinding(rootView as ConstraintLayout, btnPrivacyPolicy, btnRatings, btnTgChannel, btnUserAgreement, btnVkGroup, btnWebsite, toolbar, tvAppVersion)
        }

        /**
         * Builds the exception without throwing it, so each call site writes throw;
         * getResourceName puts the id's resource name in the message instead of the raw integer.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
