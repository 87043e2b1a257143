package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.app.ui.view.CommentRatingBar;

/**
 * View binding of layout/dialog_rating_details (the rating sheet with details); DialogBinding kind 3
 * builds it: the average as text and as stars, and one row per star level (stars1 to stars5).
 */
public final class DialogRatingDetailsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView ratingAverage;
    public final CommentRatingBar ratingBar;
    public final LastNewsBinding stars1;
    public final LastNewsBinding stars2;
    public final LastNewsBinding stars3;
    public final LastNewsBinding stars4;
    public final LastNewsBinding stars5;

    public DialogRatingDetailsBinding(ConstraintLayout root, MaterialTextView ratingAverage, CommentRatingBar ratingBar,
            LastNewsBinding stars1, LastNewsBinding stars2, LastNewsBinding stars3, LastNewsBinding stars4, LastNewsBinding stars5) {
        this.root = root;
        this.ratingAverage = ratingAverage;
        this.ratingBar = ratingBar;
        this.stars1 = stars1;
        this.stars2 = stars2;
        this.stars3 = stars3;
        this.stars4 = stars4;
        this.stars5 = stars5;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
