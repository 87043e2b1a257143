/*
 * Bottom-sheet dialog built in one of two ways. Given RatingDetails, it inflates a rating layout
 * and fills in the average and one row per star level, from 5 down to 1. Given only a Context, it
 * inflates a simple layout and fills in nothing. Both constructors store a Lazy inflater in
 * bindingLazy, read it once to populate views, then read it again for the root passed to
 * setContentView, so both reads must yield the same binding.
 */
package rating;

import android.content.Context;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.R;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.LazyKt;

import binding.LastNewsBinding;
import binding.RatingDialogBinding;
import binding.SimpleDialogBinding;

import app.comments.RatingDetails;
import app.ui.adapter.MarkerResources;
import app.ui.dialog.DisclaimerBindingInflater;
import app.ui.dialog.RatingDetailsBindingInflater;

public final class RatingDialog extends BottomSheetDialog {
    /**
     * Holds a kotlin Lazy typed as Object. Each use casts it back to Lazy and then to the binding
     * type its inflater produces, so pairing an inflater with the other cast throws
     * ClassCastException.
     */
    public final Object bindingLazy;

    public RatingDialog(Context context, RatingDetails details) {
        super(context);
        // NONE mode does no locking; the first getValue just below, on the constructing thread,
        // triggers inflation.
        this.bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RatingDetailsBindingInflater(this));
        RatingDialogBinding get = (RatingDialogBinding) ((Lazy) bindingLazy).getValue();
        get.ratingBar.setRating(details.ratingAverage);
        get.averageText.setText(String.valueOf(details.ratingAverage));
        // For each row, the quantity and the format argument are both the star count, so 5 picks
        // the plural form for five and also prints 5 in the label.
        LastNewsBinding row5 = get.row5;
        ((MaterialTextView) row5.label).setText(context.getResources().getQuantityString(R.plurals.plurals_starts_count, 5, 5));
        ((MaterialTextView) row5.count).setText(String.valueOf(details.stars5count));
        ((LinearProgressIndicator) row5.progressBar).setProgressCompat(MarkerResources.percentFor(details, 5), true);
        LastNewsBinding row4 = get.row4;
        ((MaterialTextView) row4.label).setText(context.getResources().getQuantityString(R.plurals.plurals_starts_count, 4, 4));
        ((MaterialTextView) row4.count).setText(String.valueOf(details.stars4count));
        ((LinearProgressIndicator) row4.progressBar).setProgressCompat(MarkerResources.percentFor(details, 4), true);
        LastNewsBinding row3 = get.row3;
        ((MaterialTextView) row3.label).setText(context.getResources().getQuantityString(R.plurals.plurals_starts_count, 3, 3));
        ((MaterialTextView) row3.count).setText(String.valueOf(details.stars3count));
        ((LinearProgressIndicator) row3.progressBar).setProgressCompat(MarkerResources.percentFor(details, 3), true);
        LastNewsBinding row2 = get.row2;
        ((MaterialTextView) row2.label).setText(context.getResources().getQuantityString(R.plurals.plurals_starts_count, 2, 2));
        ((MaterialTextView) row2.count).setText(String.valueOf(details.stars2count));
        ((LinearProgressIndicator) row2.progressBar).setProgressCompat(MarkerResources.percentFor(details, 2), true);
        LastNewsBinding row1 = get.row1;
        ((MaterialTextView) row1.label).setText(context.getResources().getQuantityString(R.plurals.plurals_starts_count, 1, 1));
        ((MaterialTextView) row1.count).setText(String.valueOf(details.stars1count));
        ((LinearProgressIndicator) row1.progressBar).setProgressCompat(MarkerResources.percentFor(details, 1), true);
        // getWindow can return null, so flag 2 is cleared only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(2);
        }
        // The second getValue returns the already inflated binding, so the views filled in above
        // are the ones shown.
        setContentView(((RatingDialogBinding) ((Lazy) bindingLazy).getValue()).root);
    }

    /**
     * Variant without rating data: it uses DisclaimerBindingInflater and shows the
     * SimpleDialogBinding root unchanged.
     */
    public RatingDialog(Context context) {
        super(context);
        this.bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DisclaimerBindingInflater(this));
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(2);
        }
        setContentView(((SimpleDialogBinding) ((Lazy) bindingLazy).getValue()).root);
    }
}
