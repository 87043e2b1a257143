/*
 * Binds a list item layout: bind looks up five required children of an inflated ConstraintLayout
 * by resource ID and wraps them with the root, or logs the first missing ID and returns null. Two
 * constructors fill the same fields, one with kind fixed at 1 and one with kind supplied by the
 * caller.
 */
package ru.evtatia.sdk.kassa.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewLookup;

import app.log.LoggerRegistry;

import ru.obtavia.R;


import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
    // which layout this binding was created for
    public final int kind;
    public final ConstraintLayout root;
    public final View divider;
    public final Object options;
    public final View image;
    public final TextView primaryText;
    public final View secondaryText;

    /**
     * Kind is always 1 here, and each argument goes to the field of the same name.
     */
    public ListItemBinding(ConstraintLayout root, ImageView divider, ShapeableImageView options, ShapeableImageView image, MaterialTextView primaryText, ConstraintLayout secondaryText) {
        this.kind = 1;
        this.root = root;
        this.divider = divider;
        this.options = options;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    public final View getRoot() {
        ConstraintLayout constraintLayout;
        // Every branch returns the same root, so kind does not change the result.
        switch (this.kind) {
            case 0:
                constraintLayout = this.root;
                break;
            case 1:
                constraintLayout = this.root;
                break;
            default:
                constraintLayout = this.root;
                break;
        }
        return constraintLayout;
    }

    public ListItemBinding(ConstraintLayout constraintLayout, Object options, View divider, View image, TextView primaryText, TextView secondaryText, int i) {
        this.kind = i;
        this.root = constraintLayout;
        this.options = options;
        this.divider = divider;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Lookups run in a fixed order and stop at the first null, and i always holds the ID being
     * looked up, so the error names that view. For example, if divider and image are found but
     * options is not, i is R.id.options and the log names it.
     */
    public static ListItemBinding bind(View view) {
        int i = R.id.divider;
        View findChildViewById = ViewLookup.findChildById(view, R.id.divider);
        if (findChildViewById != null) {
            // The divider is wrapped in a ViewBinding whose getRoot returns it, and that wrapper
            // is what ends up in options.
            ViewBinding binding = () -> findChildViewById;
            i = R.id.image;
            ImageView image = (ImageView) ViewLookup.findChildById(view, R.id.image);
            if (image != null) {
                i = R.id.options;
                ImageView options = (ImageView) ViewLookup.findChildById(view, R.id.options);
                if (options != null) {
                    i = R.id.primaryText;
                    TextView primaryText = (TextView) ViewLookup.findChildById(view, R.id.primaryText);
                    if (primaryText != null) {
                        i = R.id.secondaryText;
                        TextView secondaryText = (TextView) ViewLookup.findChildById(view, R.id.secondaryText);
                        if (secondaryText != null) {
                            // Arguments match by position to (root, options, divider, image,
                            // primaryText, secondaryText), so the image view is stored in divider
                            // and the options view in image; the cast throws ClassCastException if
                            // view is not a ConstraintLayout.
                            return new ListItemBinding((ConstraintLayout) view, (Object) binding, image, options, primaryText, secondaryText, 0);
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; the caller receives null and must handle the missing
        // binding.
        LoggerRegistry.rootLogger.error("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
