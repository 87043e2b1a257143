/*
 * Spinner adapter for palettes that carry replacement colors. getView draws the closed spinner
 * with the name and a color strip. getDropDownView draws each open-list row and adds a pro label
 * and an edit button. Both reuse convertView when one is given, inflate their own layout
 * otherwise, and turn a null item into a zero-size view. Tapping the edit button of a non-system
 * palette hands that palette to paletteSource through a CallbackClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.helpers.CallbackClickListener;
import app.callbacks.DispatchCallback;
import androidx.compose.runtime.Composer;
import app.palette.Palette;
import app.palette.PaletteWithReplacements;
import app.palette.ReplacementColor;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.PaletteView;

public final class PaletteSpinnerAdapter extends ArrayAdapter {

    /**
     * Receives the palette whose change button was tapped in the dropdown.
     */
    public final DispatchCallback paletteSource;

    public PaletteSpinnerAdapter(final Context ctx, final DispatchCallback paletteSource) {
        // The list starts empty, and items arrive through ArrayAdapter methods such as add.
        super(ctx, R.layout.spinner_options_palette_item, new ArrayList());
        this.paletteSource = paletteSource;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        TextView tvName;
        PaletteView paletteView;
        ImageView proImageView;
        MaterialButton paletteChangeButton;
        final PaletteWithReplacements paletteListItem = (PaletteWithReplacements) this.getItem(position);
        if (paletteListItem != null) {
            final Palette palette = paletteListItem.palette;
            if (itemView == null) {
                final LayoutInflater inflater = LayoutInflater.from(this.getContext());
                // Inflated only when there is no convertView to reuse. A reused view has its name,
                // colors and visibilities set again below.
                itemView = inflater.inflate(R.layout.spinner_options_palette_item, parent, false);
            }
            tvName = itemView.findViewById(R.id.tv_name_options_item);
            if (tvName != null) {
                tvName.setText(palette.getName());
            }
            paletteView = itemView.findViewById(R.id.paletteView);
            if (paletteView != null) {
                final Iterable replColors = paletteListItem.replacements;
                // The list is pre-sized to the size of the replacements when they form a
                // collection, and to 10 otherwise. It is then filled with each replacement's RGB
                // value in order.
                final ArrayList<Integer> colorList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(replColors, 10));
                for (Object replacementColor : replColors) {
                    final Integer color = ((ReplacementColor) replacementColor).getRgb();
                    colorList.add(color);
                }
                paletteView.setColors(colorList);
            }
            // Both branches set the visibility because a reused row may carry the value from
            // another palette. INVISIBLE keeps the label's space for free palettes.
            if (palette.isFree()) {
                proImageView = itemView.findViewById(R.id.proLabel);
                if (proImageView != null) {
                    proImageView.setVisibility(View.INVISIBLE);
                }
            } else {
                proImageView = itemView.findViewById(R.id.proLabel);
                if (proImageView != null) {
                    proImageView.setVisibility(View.VISIBLE);
                }
            }
            // System palettes get no edit button, and GONE removes its space. Other palettes get a
            // new listener on each bind, bound to this row's palette.
            if (palette.isSystem()) {
                paletteChangeButton = itemView.findViewById(R.id.paletteChangeButton);
                if (paletteChangeButton != null) {
                    paletteChangeButton.setVisibility(View.GONE);
                }
            } else {
                paletteChangeButton = itemView.findViewById(R.id.paletteChangeButton);
                if (paletteChangeButton != null) {
                    paletteChangeButton.setVisibility(View.VISIBLE);
                    paletteChangeButton.setOnClickListener(new CallbackClickListener(this.paletteSource, paletteListItem.palette));
                }
            }
            return itemView;
        } else {
            // A null item still needs a view, so an empty one with 0 by 0 layout params takes no
            // room in the list.
            final View emptyView = new View(this.getContext());
            emptyView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            return emptyView;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View selectedView = convertView;
        TextView selectedName;
        PaletteView selectedPalette;
        final PaletteWithReplacements paletteListItem = (PaletteWithReplacements) this.getItem(position);
        if (paletteListItem != null) {
            if (selectedView == null) {
                final LayoutInflater inflater = LayoutInflater.from(this.getContext());
                // The closed spinner uses its own layout, which has no pro label or edit button.
                selectedView = inflater.inflate(R.layout.spinner_options_palette_selected_item, parent, false);
            }
            selectedName = selectedView.findViewById(R.id.paletteSelectedItemTitle);
            if (selectedName != null) {
                selectedName.setText(paletteListItem.palette.getName());
            }
            selectedPalette = selectedView.findViewById(R.id.paletteSelectedItemPalette);
            if (selectedPalette != null) {
                final Iterable colorsList = paletteListItem.replacements;
                final ArrayList<Integer> ints = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(colorsList, 10));
                for (Object replColor : colorsList) {
                    final Integer color = ((ReplacementColor) replColor).getRgb();
                    ints.add(color);
                }
                selectedPalette.setColors(ints);
            }
            return selectedView;
        } else {
            // As in the dropdown, a null item yields a zero-size placeholder.
            final View emptySelectedView = new View(this.getContext());
            emptySelectedView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
            return emptySelectedView;
        }
    }
}
