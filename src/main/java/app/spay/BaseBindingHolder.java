/*
 * RecyclerView view holder built from a view binding: the binding's root becomes the item view,
 * and each subclass fills it in bind.
 */
package app.spay;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingHolder extends RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public BaseBindingHolder(ViewBinding viewBindingHolder) {
        super(viewBindingHolder.getRoot());
        this.binding = viewBindingHolder;
    }

    public abstract void bind(Object obj);
}
