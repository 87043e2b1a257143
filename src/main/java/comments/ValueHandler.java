/*
 * Callback that handles a value coming from the comment screen. classId 0 takes an Integer rating,
 * stores it in the view model and recomputes whether sending is possible. Any other classId takes
 * a String and opens the image preview with it as the "preview" argument.
 */
package comments;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.comments.CommentFragment;

public final class ValueHandler implements Function1 {
    public final int classId;
    public final CommentFragment fragment;

    public ValueHandler(CommentFragment commentFragment, int i) {
        this.classId = i;
        this.fragment = commentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                {
                    // Unboxing fails with a NullPointerException if obj is null.
                    int intValue = (Integer) obj;
                    CommentViewModel viewModel = this.fragment.getViewModel();
                    viewModel.rating = intValue;
                    viewModel.updateCanSend();
                    return Unit.INSTANCE;
                }
            default:
                {
                    String it = (String) obj;
                    NavController navController = NavHostFragment.findNavController(this.fragment);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    // Open the image preview only when the current destination offers that action
                    if (currentDestination != null && currentDestination.getAction(R.id.action_newCommentFragment_to_image_dialog2) != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("preview", it);
                        navController.navigate(R.id.action_newCommentFragment_to_image_dialog2, bundle, null);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
