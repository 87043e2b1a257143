/*
 * Routes the comment screen's button clicks to leaving, sending or rating, each tied to the
 * CommentFragment it was built with.
 */
package comments;

import app.ui.helpers.BottomSheetsKt;

import android.view.View;

import java.util.Objects;

import rating.RatingDialog;

import ru.obtavia.app.ui.fragments.comments.CommentFragment;

/**
 * classId 0 handles back with a check for unsaved changes, 1 sends the comment
 * (CommentViewModel.sendComment, in the view model's scope), and anything else shows the rating dialog.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int classId;
    public final CommentFragment fragment;

    public ClickHandler(CommentFragment commentFragment, int i) {
        this.classId = i;
        this.fragment = commentFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                {
                    // Action 4 navigates up. It runs at once when the view model reports no
                    // changes; otherwise the leave-comment bottom sheet is shown and is handed
                    // that action.
                    ActionInvoker actionInvoker = new ActionInvoker(this.fragment, 4);
                    if (!this.fragment.getViewModel().hasChanges()) {
                        actionInvoker.invoke();
                    } else {
                        BottomSheetsKt.showBottomSheet(this.fragment, new LeaveCommentDialog(this.fragment, actionInvoker));
                    }
                    break;
                }
            case 1:
                {
                    CommentViewModel viewModel = this.fragment.getViewModel();
                    viewModel.sendComment();
                    break;
                }
            default:
                // requireContext throws when the fragment is detached, so the dialog is only built
                // for an attached fragment.
                new RatingDialog(Objects.requireNonNull(this.fragment.requireContext())).show();
                break;
        }
    }
}
