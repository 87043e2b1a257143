/*
 * Holds the views of one scheme action row together with a no-argument action; the binding's root
 * ConstraintLayout becomes the holder's item view.
 */
package app.operations;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.obroro.ObroRoProvider;
import ru.obtavia.app.databinding.ItemActionSchemeBinding;

import org.jetbrains.annotations.NotNull;

public final class SchemeHeaderHolder extends ViewHolder {

    @NotNull
    public final ItemActionSchemeBinding binding;

    /**
     * Set once from the ObroRoProvider constructor argument and typed here as a Function0 that
     * takes no arguments.
     */
    @NotNull
    public final Function0 action;

    public SchemeHeaderHolder(@NotNull ItemActionSchemeBinding binding, @NotNull ObroRoProvider action) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        this.action = action;
    }
}
