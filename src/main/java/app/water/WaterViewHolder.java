/*
 * Holds one water row's view binding and the adapter that created it; onBindViewHolder reads both
 * when wiring the row's click listener. The binding's root ConstraintLayout is the item view.
 */
package app.water;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.obtavia.databinding.ItemWaterBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import org.jetbrains.annotations.NotNull;

public final class WaterViewHolder extends ViewHolder {

    @NotNull
    public final ItemWaterBinding binding;

    @NotNull
    public final WaterAdapter adapter;

    public WaterViewHolder(@NotNull WaterAdapter adapter, @NotNull ItemWaterBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
