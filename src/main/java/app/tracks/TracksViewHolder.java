package app.tracks;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ru.evtatia.sdk.kassa.payments.databinding.d_2;

public final class TracksViewHolder extends ViewHolder {
    public final d_2 binding;
    public final TrackAdapter handler;

    public TracksViewHolder(TrackAdapter trackAdapter, d_2 binding) {
        // The base holder receives binding.b as its view.
        super(binding.b);
        this.handler = trackAdapter;
        this.binding = binding;
    }
}
