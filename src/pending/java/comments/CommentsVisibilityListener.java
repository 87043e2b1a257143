package comments;

import android.view.View;

import databinding.FragmentSchemeCommentsBinding;
import sheet.StateChangeCallback;

import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment;

public final class CommentsVisibilityListener
        implements StateChangeCallback {
    public final FragmentSchemeCommentsBinding sheet;

    public CommentsVisibilityListener(FragmentSchemeCommentsBinding sheet, SchemeCommentsFragment fragment) {
        this.sheet = sheet;
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(int newState) {
        // The visibility refresh runs only for state 0 while the comments panel is visible. All
        // other states are ignored.
        if (newState == 0
                && sheet.commentsPanel.getVisibility() ==
                View.VISIBLE) {
            fragment.updateVisibility();
        }
    }

    public final SchemeCommentsFragment fragment;
}
