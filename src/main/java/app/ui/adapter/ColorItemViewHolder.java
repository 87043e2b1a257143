/*
 * Row holder for the color replacer list that keeps the owning adapter, the row's view binding and
 * a corner radius read from resources.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obtavia.databinding.ItemColorReplacerBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ru.obtavia.R;

public final class ColorItemViewHolder extends ViewHolder {
    public final ColorReplacerAdapter adapter;
    public final float cornerRadius;
    public final ItemColorReplacerBinding binding;

    public ColorItemViewHolder(ColorReplacerAdapter adapter, ItemColorReplacerBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        // Read once per holder so each bind can reuse it for a fresh GradientDrawable.
        cornerRadius = binding.root
                .getContext()
                .getResources()
                .getDimension(R.dimen.corner_radius_5);
    }
}
