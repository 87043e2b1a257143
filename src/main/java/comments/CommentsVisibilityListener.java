/*
 * Forwards app bar offset changes to a check that asks the comments fragment to update visibility.
 * The call happens only when the offset is 0 and the comments view is currently visible.
 */
package comments;

import android.view.View;

import databinding.FragmentSchemeCommentsBinding;

import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment;

public final class CommentsVisibilityListener
        implements com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener {
    public final FragmentSchemeCommentsBinding sheet;

    public CommentsVisibilityListener(FragmentSchemeCommentsBinding sheet, SchemeCommentsFragment fragment) {
        this.sheet = sheet;
        this.fragment = fragment;
    }

    public final void onStateChanged(int newState) {
        // Both conditions must hold. Any nonzero offset, or a comments view that is INVISIBLE or
        // GONE, skips the fragment call.
        if (newState == 0
                && sheet.commentsView.getVisibility() ==
                View.VISIBLE) {
            fragment.updateVisibility();
        }
    }

    public final SchemeCommentsFragment fragment;

    /** The app bar's offset is the state: 0, fully expanded, refreshes the selected comment's block. */
    @Override
    public final void onOffsetChanged(com.google.android.material.appbar.AppBarLayout appBarLayout, int verticalOffset) {
        onStateChanged(verticalOffset);
    }
}
