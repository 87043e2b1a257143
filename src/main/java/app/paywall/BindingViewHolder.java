/*
 * Row holder whose item view is the binding's c field cast to ConstraintLayout; it keeps the
 * adapter and binding so the row can be bound later.
 */
package app.paywall;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.evtatia.sdk.kassa.payments.databinding.f_2;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public final SubscriptionPlanAdapter viewModel;
    public final f_2 binding;

    public BindingViewHolder(SubscriptionPlanAdapter viewModel, f_2 binding) {
        super((ConstraintLayout) binding.c);
        this.viewModel = viewModel;
        this.binding = binding;
    }
}
