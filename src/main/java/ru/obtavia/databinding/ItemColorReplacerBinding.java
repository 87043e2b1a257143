/*
 * Bundles references to one colour-replacer row's root and four of its views, handed in through
 * the public constructor. It does no lookup itself, so the caller decides which views it holds.
 */
package ru.obtavia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.obtavia.app.ui.view.DottedRoundedRectView;

/** View binding of layout/item_color_replacer: a palette colour, its replacement swatch and the clear button. */
public final class ItemColorReplacerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView arrowIcon;
    public final MaterialButton btnClearFilter;
    public final View defaultColor;
    public final DottedRoundedRectView replacementColor;

    /**
     * Every reference is stored as passed, with no null checks.
     */
    public ItemColorReplacerBinding(ConstraintLayout root, ImageView arrowIcon, MaterialButton btnClearFilter,
            View defaultColor, DottedRoundedRectView replacementColor) {
        this.root = root;
        this.arrowIcon = arrowIcon;
        this.btnClearFilter = btnClearFilter;
        this.defaultColor = defaultColor;
        this.replacementColor = replacementColor;
    }

    /**
     * Returns the same object as the public root field.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
