package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import binding.LastNewsBinding;
import binding.RatingDialogBinding;

import ru.obtavia.app.ui.view.CommentRatingBar;

/**
 * View binding of layout/dialog_rating_details (the rating sheet with details); DialogBinding kind 3
 * builds it: the average as text (ratingAverage) and as stars, and the star rows stars1 to stars5.
 */
public final class DialogRatingDetailsBinding extends RatingDialogBinding {
    public final MaterialTextView ratingAverage;
    public final LastNewsBinding stars1;
    public final LastNewsBinding stars2;
    public final LastNewsBinding stars3;
    public final LastNewsBinding stars4;
    public final LastNewsBinding stars5;

    public DialogRatingDetailsBinding(ConstraintLayout root, MaterialTextView ratingAverage, CommentRatingBar ratingBar,
            LastNewsBinding stars1, LastNewsBinding stars2, LastNewsBinding stars3, LastNewsBinding stars4, LastNewsBinding stars5) {
        super(root, ratingAverage, ratingBar, stars1, stars2, stars3, stars4, stars5);
        this.ratingAverage = ratingAverage;
        this.stars1 = stars1;
        this.stars2 = stars2;
        this.stars3 = stars3;
        this.stars4 = stars4;
        this.stars5 = stars5;
    }
}
