package ru.obtavia.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/item_water, one waterway row: the name (title_text_view) and its count of
 * schemes (count_text_view). The whole row is the view that takes clicks.
 */
public final class ItemWaterBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout containerView;
    /** count_text_view: the number of schemes. */
    public final MaterialTextView subtitleView;
    /** title_text_view: the waterway's name. */
    public final MaterialTextView titleView;

    public ItemWaterBinding(ConstraintLayout rootView, ConstraintLayout containerView,
            MaterialTextView subtitleView, MaterialTextView titleView) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
