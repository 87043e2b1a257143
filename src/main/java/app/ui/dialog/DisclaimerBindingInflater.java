package app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import databinding.DialogDisclaimerBinding;

import rating.RatingDialog;

import ru.obtavia.R;

/**
 * Inflates layout/dialog_disclaimer for the rating dialog without details; expand_line must be
 * present, but the binding keeps only the root.
 */
public final class DisclaimerBindingInflater implements kotlin.jvm.functions.Function0 {
    public final RatingDialog dialog;

    public DisclaimerBindingInflater(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_disclaimer, null, false);
        if (ViewBindings.findChildViewById(view, R.id.expand_line) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.expand_line)));
        }
        return new DialogDisclaimerBinding((LinearLayout) view);
    }
}
