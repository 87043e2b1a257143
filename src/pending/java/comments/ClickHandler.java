package comments;

import app.tasks.AppDispatchers;
import app.tasks.CoroutineLauncher;
import app.tasks.CoroutineScope;

import app.tasks2.BackgroundJob;

import app.ui.helpers.ViewUtils;

import hj.CoroutineDispatcher;
import hj.Dispatchers;

import android.view.View;

import java.util.Objects;

import rating.RatingDialog;

import ru.obtavia.app.ui.fragments.comments.CommentFragment;

/**
 * classId 0 handles back with a check for unsaved changes, 1 starts a background job on
 * Dispatchers.IO in the view model's scope, and anything else shows the rating dialog.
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
                    ActionInvoker actionInvoker = new ActionInvoker(this.fragment, 4);
                    // Without changes the fragment navigates up at once; otherwise a bottom sheet
                    // is shown and given the same navigate-up action.
                    if (!this.fragment.getViewModel().hasChanges()) {
                        actionInvoker.invoke();
                    } else {
                        ViewUtils.showBottomSheet(this.fragment, new ru.evtatia.sdk.kassa.payments.contract.l_2(17, this.fragment, actionInvoker));
                    }
                    break;
                }
            case 1:
                {
                    CommentViewModel viewModel = this.fragment.getViewModel();
                    CoroutineScope scope = viewModel.scope;
                    CoroutineDispatcher defaultDispatcher = AppDispatchers.defaultDispatcher;
                    CoroutineLauncher.launch(scope, Dispatchers.IO, null, new BackgroundJob(viewModel, null, 6), 2);
                    break;
                }
            default:
                new RatingDialog(Objects.requireNonNull(this.fragment.requireContext())).show();
                break;
        }
    }
}
