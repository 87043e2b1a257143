package app.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.obtavia.app.ui.view.CommentRatingBar;

/**
 * index is zero-based and the rating one-based: the star at index 2 sets rating 3.
 */
public final class RatingClickListener implements View.OnClickListener {
    public final CommentRatingBar bar;
    public final int index;

    public RatingClickListener(CommentRatingBar commentRatingBar, int index) {
        this.bar = commentRatingBar;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentRatingBar commentRatingBar = this.bar;
        // In defaultRatingMode the stars and rating listener are left alone, but clickListener
        // still runs.
        if (!commentRatingBar.defaultRatingMode) {
            commentRatingBar.updateStars(this.index + 1);
            Function1 function1 = commentRatingBar.onRatingChangeListener;
            if (function1 != null) {
                function1.invoke(Integer.valueOf(this.index + 1));
            }
        }
        Function0 function0 = commentRatingBar.onClickListener;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
