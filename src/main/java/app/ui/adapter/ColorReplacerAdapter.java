/*
 * List adapter for color replacement rows, with list diffing done through ITEM_DIFF.
 * onCreateViewHolder inflates the row and builds its binding by hand. onBindViewHolder paints the
 * default swatch, the replacement swatch and the clear button from a ColorPair. Each clickable
 * view gets an ItemClickListener tagged 0, 1 or 2. Taps on either swatch go to onColorPick and
 * taps on the clear button go to onClearClick.
 */
package app.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.PaletteDialogHandler;
import ru.obtavia.databinding.ItemColorReplacerBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.palette.ColorPair;
import app.tracks.TrackDiffCallback;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.DottedRoundedRectView;

public final class ColorReplacerAdapter extends ListAdapter {
    public final PaletteDialogHandler onColorPick;
    public final PaletteDialogHandler onClearClick;

    public static final TrackDiffCallback ITEM_DIFF = new TrackDiffCallback(10);

    public ColorReplacerAdapter(
            PaletteDialogHandler onColorPick,
            PaletteDialogHandler onClearClick
    ) {
        super(ITEM_DIFF);
        this.onColorPick = onColorPick;
        this.onClearClick = onClearClick;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ColorItemViewHolder viewHolder = ((ColorItemViewHolder) holder);
        // The item is read through the holder's adapter, which onCreateViewHolder sets to this
        // same instance.
        final ColorReplacerAdapter adapter = viewHolder.adapter;
        final ColorPair item = (ColorPair) adapter.getItem(position);
        final ItemColorReplacerBinding binding = viewHolder.binding;
        // A new GradientDrawable is built on every bind, so rows never share one mutable
        // background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(viewHolder.cornerRadius);
        drawable.setColor(item.getDefaultColor());
        binding.defaultColor.setBackground(drawable);
        binding.defaultColor.setOnClickListener(new ItemClickListener(adapter, item, 0));
        ((DottedRoundedRectView) binding.replacementColor).setOnClickListener(new ItemClickListener(adapter, item, 1));
        MaterialButton withTransformation = binding.btnClearFilter;
        withTransformation.setOnClickListener(new ItemClickListener(adapter, item, 2));
        // A null replacement means no override is set. The swatch is filled with 0 and the clear
        // button is made INVISIBLE, which keeps its layout space so the row keeps its shape.
        Number replacementColor = item.getReplacementColor();
        if (replacementColor != null) {
            ((DottedRoundedRectView) binding.replacementColor).setFillColor(replacementColor.intValue());
            withTransformation.setVisibility(View.VISIBLE);
        } else {
            ((DottedRoundedRectView) binding.replacementColor).setFillColor(0);
            withTransformation.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_color_replacer, parent, false);

        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent. The views are checked in this order: arrow icon, clear button, default color,
        // replacement color.
        int missingId = R.id.arrow_icon;
        ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow_icon);
        if (arrowIcon != null) {
            missingId = R.id.btn_clear_filter;
            MaterialButton clearBtn = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btn_clear_filter);
            if (clearBtn != null) {
                missingId = R.id.default_color;
                View defaultColor = ViewBindings.findChildViewById(view, R.id.default_color);
                if (defaultColor != null) {
                    missingId = R.id.replacement_color;
                    DottedRoundedRectView replacement = (DottedRoundedRectView) ViewBindings.findChildViewById(view, R.id.replacement_color);
                    if (replacement != null) {
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // All four child views were found, and the binding wraps them with the
                        // root cast to ConstraintLayout.
                        ItemColorReplacerBinding binding = new ItemColorReplacerBinding(rootView, arrowIcon, clearBtn, defaultColor, replacement);
                        return new ColorItemViewHolder(this, binding);
                    }
                }
            }
        }

        // Reached only when a lookup returned null. getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
