/*
 * Deferred lookup bound to a CommentRatingBar. Kind 0 returns the result of
 * CommentRatingBar.stars_delegate$lambda$0, and any other kind finds the R.id.container
 * ConstraintLayout.
 */
package app.widget;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kotlin.ranges.IntRange;

import ru.obtavia.R;
import ru.obtavia.app.ui.view.CommentRatingBar;

public final class CommentBarLookup implements Function0 {
    public final int kind;
    public final CommentRatingBar view;

    public CommentBarLookup(CommentRatingBar commentRatingBar, int kind) {
        this.kind = kind;
        this.view = commentRatingBar;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CommentRatingBar.stars_delegate$lambda$0(this.view);
            default:
                IntRange range = CommentRatingBar.ratingRange;
                // findViewById runs on each invoke, so the result is null if the bar has no view
                // with that id yet.
                return (ConstraintLayout) this.view.findViewById(R.id.container);
        }
    }
}
