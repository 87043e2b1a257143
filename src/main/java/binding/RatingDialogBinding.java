package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.obtavia.app.ui.view.CommentRatingBar;

/**
 * The rating sheet with details (layout/dialog_rating_details) as RatingDialog reads it: the average
 * as text and as stars, and the rows for one to five stars. databinding.DialogRatingDetailsBinding,
 * which DialogBinding builds, is this binding.
 */
public class RatingDialogBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialTextView averageText;
    public final CommentRatingBar ratingBar;
    public final LastNewsBinding row1;
    public final LastNewsBinding row2;
    public final LastNewsBinding row3;
    public final LastNewsBinding row4;
    public final LastNewsBinding row5;

    public RatingDialogBinding(ConstraintLayout root, MaterialTextView averageText, CommentRatingBar ratingBar,
            LastNewsBinding row1, LastNewsBinding row2, LastNewsBinding row3, LastNewsBinding row4, LastNewsBinding row5) {
        this.root = root;
        this.averageText = averageText;
        this.ratingBar = ratingBar;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
