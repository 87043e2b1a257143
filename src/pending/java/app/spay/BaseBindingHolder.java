package app.spay;

import app.holder.ItemHolder;
import app.viewbinding.ViewBindingHolder;

/**
 * Passes the binding's root view to ItemHolder; subclasses fill it in bind.
 */
public abstract class BaseBindingHolder extends ItemHolder {
    public final ViewBindingHolder binding;

    public BaseBindingHolder(ViewBindingHolder viewBindingHolder) {
        super(viewBindingHolder.getRoot());
        this.binding = viewBindingHolder;
    }

    public abstract void bind(Object obj);
}
