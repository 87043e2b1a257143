/*
 * Builds the rating-details dialog's view binding by inflating the layout without a parent and
 * resolving the required views in a fixed nested order: expand_line, ratingAverage, ratingBar,
 * stars1 to stars5, then titleText. Each stars view is wrapped as soon as it is found, before the
 * next lookup runs. errorId always holds the view currently being sought, so the single throw at
 * the end reports the first absent one. Only when every lookup succeeds is a
 * DialogRatingDetailsBinding returned.
 */
package app.ui.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import binding.LastNewsBinding;

import databinding.DialogRatingDetailsBinding;

import rating.RatingDialog;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.CommentRatingBar;

/**
 * Inflates layout/dialog_rating_details for the rating dialog with details; each stars row is bound
 * as its own LastNewsBinding. A missing required view fails with a NullPointerException naming it.
 */
public final class RatingDetailsBindingInflater implements kotlin.jvm.functions.Function0 {
    /**
     * The rating dialog whose layout inflater is used; set once by the constructor.
     */
    public final RatingDialog dialog;

    public RatingDetailsBindingInflater(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Inflated with a null root and attachToRoot false, so the view is not attached to a
        // parent here.
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_rating_details, null, false);
        // Advanced before each lookup; for example, if stars3 is missing, errorId holds
        // R.id.stars3 when the chain stops, after stars1 and stars2 have already been bound.
        int errorId = R.id.expand_line;
        // expand_line is only checked for presence and is not passed to the binding.
        if (ViewBindings.findChildViewById(view, R.id.expand_line) != null) {
            errorId = R.id.ratingAverage;
            MaterialTextView ratingAverage = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.ratingAverage);
            if (ratingAverage != null) {
                errorId = R.id.ratingBar;
                CommentRatingBar bar = (CommentRatingBar) ViewBindings.findChildViewById(view, R.id.ratingBar);
                if (bar != null) {
                    errorId = R.id.stars1;
                    View stars1View = ViewBindings.findChildViewById(view, R.id.stars1);
                    if (stars1View != null) {
                        // The stars row is bound right away, before stars2 is looked up, so a
                        // later missing view discards this binding along with the rest.
                        LastNewsBinding stars1 = LastNewsBinding.bind(stars1View);
                        errorId = R.id.stars2;
                        View stars2View = ViewBindings.findChildViewById(view, R.id.stars2);
                        if (stars2View != null) {
                            LastNewsBinding stars2 = LastNewsBinding.bind(stars2View);
                            errorId = R.id.stars3;
                            View stars3View = ViewBindings.findChildViewById(view, R.id.stars3);
                            if (stars3View != null) {
                                LastNewsBinding stars3 = LastNewsBinding.bind(stars3View);
                                errorId = R.id.stars4;
                                View stars4View = ViewBindings.findChildViewById(view, R.id.stars4);
                                if (stars4View != null) {
                                    LastNewsBinding stars4 = LastNewsBinding.bind(stars4View);
                                    errorId = R.id.stars5;
                                    View stars5View = ViewBindings.findChildViewById(view, R.id.stars5);
                                    if (stars5View != null) {
                                        LastNewsBinding stars5 = LastNewsBinding.bind(stars5View);
                                        errorId = R.id.titleText;
                                        // titleText must exist, but it is not passed to the binding.
                                        if ((MaterialTextView) ViewBindings.findChildViewById(view, R.id.titleText) != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's root must be one; the binding gets
                                            // ratingAverage, the rating bar and the five stars
                                            // bindings.
                                            return new DialogRatingDetailsBinding((ConstraintLayout) view, ratingAverage, bar, stars1, stars2, stars3, stars4, stars5);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns errorId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(errorId)));
    }
}
