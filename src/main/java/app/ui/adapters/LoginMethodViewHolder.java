/*
 * Holds one row's binding and the adapter that created it, so onBindViewHolder can reach the row's
 * views and the adapter's click function through the holder.
 */
package app.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import ru.evtatia.sdk.kassa.payments.databinding.ListItemBinding;

public final class LoginMethodViewHolder extends ViewHolder {
    public final LoginMethodAdapter adapter;
    public final ListItemBinding binding;

    public LoginMethodViewHolder(LoginMethodAdapter loginMethodAdapter, ListItemBinding listItemBinding) {
        // ViewHolder needs the row's root view; here it is the binding's secondaryText layout.
        super((ConstraintLayout) listItemBinding.secondaryText);
        this.adapter = loginMethodAdapter;
        this.binding = listItemBinding;
    }
}
