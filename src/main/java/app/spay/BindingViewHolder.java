/*
 * Wraps any ViewBinding as a RecyclerView holder whose item view is the binding's root, keeping
 * the binding for later lookups.
 */
package app.spay;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
