/*
 * Binds one row of the schemes list. inflate creates item_local_scheme, and bind resolves
 * twenty-one views beneath the ConstraintLayout root before building the binding. Twenty of them
 * are used directly as fields. progressLayout is bound again through
 * ItemSchemeProgressBinding.bind, so the row carries a nested binding whose views come from the
 * included progress block. Callers read the checkbox, switch, slider, texts and buttons straight
 * from the fields.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.CheckBox
import android.widget.FrameLayout
import com.google.android.material.button.MaterialButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import ru.obtavia.app.databinding.ItemSchemeProgressBinding

/** View binding of layout/item_local_scheme. */
class ItemLocalSchemeBinding(
    private val rootView: ConstraintLayout,
    @JvmField val checkbox: CheckBox,
    @JvmField val iconView: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val downloadIcon: ImageView,
    @JvmField val infoText: TextView,
    @JvmField val detailsText: TextView,
    @JvmField val optionsButton: MaterialButton,
    @JvmField val transparencyText: TextView,
    @JvmField val transparencySlider: SeekBar,
    @JvmField val visibleSwitch: SwitchCompat,
    @JvmField val downloadButton: MaterialButton,
    @JvmField val trackedView: ImageView,
    @JvmField val progressLayout: ItemSchemeProgressBinding,
    @JvmField val downloadsButton: MaterialButton,
    @JvmField val optionsGroup: LinearLayout,
    @JvmField val savedContainer: FrameLayout,
    @JvmField val ivUpdateIndicator: ImageView,
    @JvmField val expandButton: CheckBox,
    @JvmField val commentButton: TextView,
    @JvmField val updateButton: MaterialButton,
    @JvmField val deleteButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Detached inflation without a parent, so the row gets no layout params from a container
         * until something adds it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLocalSchemeBinding = inflate(inflater, null, false)

        /**
         * parent only lends layout params, because inflation never attaches. When attachToParent
         * is true the root is added afterwards, and a null parent then throws at the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemLocalSchemeBinding {
            val root = inflater.inflate(R.layout.item_local_scheme, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Lookups run in field order and stop at the first absent id. For example, a layout
         * lacking both nameText and deleteButton throws naming nameText. Nothing is cached, so
         * each call searches the tree again.
         */
        @JvmStatic
        fun bind(rootView: View): ItemLocalSchemeBinding {
            val checkbox = ViewBindings.findChildViewById<CheckBox>(rootView, R.id.checkbox) ?: throw missing(rootView, R.id.checkbox)
            val iconView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iconView) ?: throw missing(rootView, R.id.iconView)
            val nameText = ViewBindings.findChildViewById<TextView>(rootView, R.id.nameText) ?: throw missing(rootView, R.id.nameText)
            val downloadIcon = ViewBindings.findChildViewById<ImageView>(rootView, R.id.downloadIcon) ?: throw missing(rootView, R.id.downloadIcon)
            val infoText = ViewBindings.findChildViewById<TextView>(rootView, R.id.infoText) ?: throw missing(rootView, R.id.infoText)
            val detailsText = ViewBindings.findChildViewById<TextView>(rootView, R.id.detailsText) ?: throw missing(rootView, R.id.detailsText)
            val optionsButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.optionsButton) ?: throw missing(rootView, R.id.optionsButton)
            val transparencyText = ViewBindings.findChildViewById<TextView>(rootView, R.id.transparencyText) ?: throw missing(rootView, R.id.transparencyText)
            val transparencySlider = ViewBindings.findChildViewById<SeekBar>(rootView, R.id.transparencySlider) ?: throw missing(rootView, R.id.transparencySlider)
            val visibleSwitch = ViewBindings.findChildViewById<SwitchCompat>(rootView, R.id.visibleSwitch) ?: throw missing(rootView, R.id.visibleSwitch)
            val downloadButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.downloadButton) ?: throw missing(rootView, R.id.downloadButton)
            val trackedView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.trackedView) ?: throw missing(rootView, R.id.trackedView)
            // This takes two steps. The included block's root must carry the id progressLayout to
            // be found here, and ItemSchemeProgressBinding.bind then searches inside it and casts
            // it to ConstraintLayout. A missing inner view therefore throws naming the inner id,
            // not progressLayout.
            val progressLayout = ItemSchemeProgressBinding.bind(ViewBindings.findChildViewById<View>(rootView, R.id.progressLayout) ?: throw missing(rootView, R.id.progressLayout))
            val downloadsButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.downloadsButton) ?: throw missing(rootView, R.id.downloadsButton)
            val optionsGroup = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.optionsGroup) ?: throw missing(rootView, R.id.optionsGroup)
            val savedContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.savedContainer) ?: throw missing(rootView, R.id.savedContainer)
            val ivUpdateIndicator = ViewBindings.findChildViewById<ImageView>(rootView, R.id.ivUpdateIndicator) ?: throw missing(rootView, R.id.ivUpdateIndicator)
            val expandButton = ViewBindings.findChildViewById<CheckBox>(rootView, R.id.expandButton) ?: throw missing(rootView, R.id.expandButton)
            val commentButton = ViewBindings.findChildViewById<TextView>(rootView, R.id.commentButton) ?: throw missing(rootView, R.id.commentButton)
            val updateButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.updateButton) ?: throw missing(rootView, R.id.updateButton)
            val deleteButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.deleteButton) ?: throw missing(rootView, R.id.deleteButton)
            // The root cast runs last, after all twenty-one lookups and the nested bind have
            // succeeded. The constructor arguments follow the field order exactly.
            return ItemLocalSchemeBinding(rootView as ConstraintLayout, checkbox, iconView, nameText, downloadIcon, infoText, detailsText, optionsButton, transparencyText, transparencySlider, visibleSwitch, downloadButton, trackedView, progressLayout, downloadsButton, optionsGroup, savedContainer, ivUpdateIndicator, expandButton, commentButton, updateButton, deleteButton)
        }

        /**
         * Shared by every lookup above except the two inside ItemSchemeProgressBinding, which
         * build their own message.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
