/*
 * One click handler class for the comments screen, with the action chosen by the type given at
 * construction. 0 navigates up; 1 and 2 both open the comment editor with null; 3 and any other
 * value both show the rating dialog.
 */
package comments;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment;

public final class SchemeCommentsClickListener
        implements View.OnClickListener {
    public final int type;
    public final SchemeCommentsFragment fragment;

    public SchemeCommentsClickListener(SchemeCommentsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SchemeCommentsFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                // findNavController throws IllegalStateException if the fragment is not hosted in
                // a navigation graph.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 1: {
                fragment.editComment(null);
                return;
            }
            case 2: {
                fragment.editComment(null);
                return;
            }
            case 3: {
                fragment.showRatingDialog();
                return;
            }
            default: {
                fragment.showRatingDialog();
                return;
            }
        }
    }
}
