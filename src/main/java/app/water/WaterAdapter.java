/*
 * Shows water entries in a RecyclerView, each row with a name, a pluralized scheme count and a
 * click handler. The ListAdapter diffs submitted lists with one shared TrackDiffCallback. Item ids
 * come from each entry's id hash and are enabled in the constructor. Rows are built by inflating
 * item_water and checking its required child views before wrapping them in a WaterViewHolder.
 */
package app.water;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.DispatchCallback;
import ru.obtavia.databinding.ItemWaterBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.models.Water;
import app.tracks.TrackDiffCallback;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import org.jetbrains.annotations.NotNull;

import ru.obtavia.R;

public final class WaterAdapter extends ListAdapter {

    @NotNull
    public final DispatchCallback listener;

    /**
     * Static, so every adapter instance shares this one diff callback.
     */
    @NotNull
    public static final TrackDiffCallback DIFF_CALLBACK = new TrackDiffCallback(1);
    public final boolean hasStableIds = true;

    public WaterAdapter(@NotNull DispatchCallback listener) {
        // Stable ids are switched on here, before any RecyclerView attaches, because RecyclerView
        // refuses to change this setting once the adapter has registered observers.
        super(DIFF_CALLBACK);
        this.listener = listener;
        initAdapter();
    }

    @Override
    public final void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        WaterViewHolder viewHolder = (WaterViewHolder) holder;
        Object item = this.getItem(position);
        Water water = (Water) item;
        DispatchCallback listener = this.listener;

        // schemesCount both picks the plural form and is the number printed, so a count of 3
        // selects the form for 3 and shows 3.
        ItemWaterBinding binding = viewHolder.binding;
        WaterAdapter adapter = viewHolder.adapter;

        ((MaterialTextView) binding.titleView).setText(water.name);
        ((MaterialTextView) binding.subtitleView).setText(((ConstraintLayout) binding.rootView).getContext().getResources().getQuantityString(R.plurals.plurals_schemes, water.schemesCount, water.schemesCount));
        ((ConstraintLayout) binding.containerView).setOnClickListener(new WaterClickListener(adapter, listener, water));
    }

    @Override
    public final long getItemId(int position) {
        // The id's hashCode, an int widened to long, serves as the stable id, so an item keeps the
        // same id across list updates as long as its id string is unchanged.
        return ((Water) getItem(position)).id.hashCode();
    }

    @NotNull
    @Override
    public final ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_water, parent, false);

        ConstraintLayout rootView = (ConstraintLayout) itemView;
        int missingId = R.id.count_text_view;
        // missingId tracks which lookup is in progress, count_text_view first and then
        // title_text_view, so the throw below names the absent view.
        MaterialTextView countTextView = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.count_text_view);
        if (countTextView != null) {
            missingId = R.id.title_text_view;
            MaterialTextView titleTextView = (MaterialTextView) ViewBindings.findChildViewById(itemView, R.id.title_text_view);
            if (titleTextView != null) {
                ItemWaterBinding binding = new ItemWaterBinding(rootView, rootView, countTextView, titleTextView);
                WaterAdapter adapter = this;

                return new WaterViewHolder(adapter, binding);
            }
        }
        // Reached only when a required child view is missing. It throws with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    /** Items keep stable ids (the hash of their id, see getItemId). */
    private void initAdapter() {
        setHasStableIds(hasStableIds);
    }
}
