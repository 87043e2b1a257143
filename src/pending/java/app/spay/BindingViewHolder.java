package app.spay;

/**
 * Uses the binding's root view as the item view.
 */
public final class BindingViewHolder extends s6.m1_2 {
    public final o7.a_2 binding;

    public BindingViewHolder(o7.a_2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
