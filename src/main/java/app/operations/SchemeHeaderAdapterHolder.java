/*
 * Binds a scheme list header row, choosing its look from the header's id string. Each case sets
 * the title text, icon visibility, bottom padding and click handler. Only the
 * "header_not_installed_hide" row becomes clickable, and clicking it runs the stored action.
 */
package app.operations;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function0;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.obroro.ObroRoProvider;
import app.scheme.HeaderScheme;
import ru.obtavia.app.databinding.ItemHeaderSchemeBinding;
import kotlin.math.MathKt;
import app.ui.helpers.ViewUtils;

import com.google.android.material.textview.MaterialTextView;

import org.jetbrains.annotations.NotNull;

import ru.obtavia.R;

public final class SchemeHeaderAdapterHolder extends ViewHolder {

    @NotNull
    public final ItemHeaderSchemeBinding binding;

    /**
     * Runs with no arguments when the "header_not_installed_hide" row is clicked; the constructor
     * takes an ObroRoProvider and stores it as this Function0.
     */
    @NotNull
    public final Function0 action;

    public SchemeHeaderAdapterHolder(@NotNull ItemHeaderSchemeBinding binding, @NotNull ObroRoProvider action) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.action = action;
    }

    /**
     * Each case writes every view property it uses, because a recycled holder may still carry the
     * icon, padding or click listener of a previous row. An id that matches no case changes
     * nothing and leaves that earlier state in place.
     */
    public final void bindHeader(@NotNull HeaderScheme header) {
        switch (header.getId()) {
            // The shadow row shows neither title nor icon, so it appears as an empty, unpadded row
            // that cannot be clicked.
            case "header_shadow":
                ((MaterialTextView) binding.titleView).setVisibility(View.GONE);
                ((ImageView) binding.iconView).setVisibility(View.GONE);
                ((LinearLayout) binding.root).setPadding(0, 0, 0, 0);
                ((LinearLayout) binding.root).setOnClickListener(null);
                return;

            case "header_installed":
                ((MaterialTextView) binding.titleView).setText(((LinearLayout) binding.root).getContext().getString(R.string.schemes_header_installed));
                ((MaterialTextView) binding.titleView).setVisibility(View.VISIBLE);
                ((ImageView) binding.iconView).setVisibility(View.GONE);
                ((LinearLayout) binding.root).setPadding(0, 0, 0, 0);
                ((LinearLayout) binding.root).setOnClickListener(null);
                return;

            case "header_not_installed_show":
                ((MaterialTextView) binding.titleView).setText(((LinearLayout) binding.root).getContext().getString(R.string.schemes_header_not_installed_show));
                ((MaterialTextView) binding.titleView).setVisibility(View.VISIBLE);
                ((ImageView) binding.iconView).setVisibility(View.GONE);
                ((LinearLayout) binding.root).setPadding(0, 0, 0, 0);
                ((LinearLayout) binding.root).setOnClickListener(null);
                return;

            // As the last case it needs no return. The bottom padding is the value dipToPx gives
            // for 32, rounded to the nearest int by roundToInt.
            case "header_not_installed_hide":
                ((MaterialTextView) binding.titleView).setText(((LinearLayout) binding.root).getContext().getString(R.string.schemes_header_not_installed_hide));
                ((MaterialTextView) binding.titleView).setVisibility(View.VISIBLE);
                ((ImageView) binding.iconView).setVisibility(View.VISIBLE);
                ((LinearLayout) binding.root).setPadding(0, 0, 0, MathKt.roundToInt(ViewUtils.dipToPx(32)));
                ((LinearLayout) binding.root).setOnClickListener(view -> action.invoke());
        }
    }

}
