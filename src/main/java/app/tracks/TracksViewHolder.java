/*
 * RecyclerView holder that keeps a row's ListItemBinding, whose root it wraps, and the
 * TrackAdapter passed in with it.
 */
package app.tracks;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ru.evtatia.sdk.kassa.payments.databinding.ListItemBinding;

public final class TracksViewHolder extends ViewHolder {
    public final ListItemBinding binding;
    public final TrackAdapter handler;

    public TracksViewHolder(TrackAdapter trackAdapter, ListItemBinding binding) {
        // The base holder receives binding.root as its view.
        super(binding.root);
        this.handler = trackAdapter;
        this.binding = binding;
    }
}
