/*
 * Reacts to selection changes in one of two ways chosen by kind. With kind 0 the owner is a
 * PointsFragment, and updateActionMode keeps its action mode in step with the selection count.
 * With kind 1 the owner is a DispatchHolder, and clearSelection resets each selected item in its
 * first list. For any other kind both methods do nothing.
 */
package app.points;

import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.points.PointsFragment;

import app.bindings.PointsBinding;
import app.compose.util.ViewBindingHolder;
import app.misc.DispatchHolder;
import app.selection.SelectableItem;
import app.selection.SelectionList;
import app.selection.SelectionListener;
import app.selection.SelectionState;

public final class PointsSelectionListener extends SelectionListener {
    public final int kind;
    public final Object owner;

    public PointsSelectionListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public void updateActionMode() {
        switch (this.kind) {
            case 0:
                PointsFragment fragment = (PointsFragment) this.owner;
                // A mode is started only when none is active. The custom bar is inflated with no
                // parent and set only if startActionMode returned a mode.
                if (fragment.actionMode == null) {
                    ViewBindingHolder viewBindingHolder = fragment.binding;
                    fragment.actionMode = ((PointsBinding) viewBindingHolder).pointsList.startActionMode(fragment.actionModeCallback);
                    ActionMode actionMode = fragment.actionMode;
                    if (actionMode != null) {
                        actionMode.setCustomView(LayoutInflater.from(fragment.requireContext()).inflate(R.layout.action_mode_bar, null));
                    }
                }
                SelectionState selectionState = fragment.selectionTracker;
                SelectionList selectionList = selectionState != null ? selectionState.selection : null;
                // A missing tracker or selection counts as size 0. With size 2 the title is
                // points_action_mode_title formatted with 2. With size 0 the mode is finished, so
                // a mode started just above is ended at once.
                int size = selectionList != null ? selectionList.size() : 0;
                ActionMode actionMode2 = fragment.actionMode;
                if (size > 0) {
                    if (actionMode2 != null) {
                        View customView = actionMode2.getCustomView();
                        TextView textView;
                        if (!(customView == null || (textView = (TextView) customView.findViewById(R.id.action_mode_text)) == null)) {
                            textView.setText(fragment.getString(R.string.points_action_mode_title, Integer.valueOf(size)));
                            return;
                        }
                        return;
                    }
                    return;
                } else if (actionMode2 != null) {
                    actionMode2.finish();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void clearSelection() {
        switch (this.kind) {
            case 1:
                // The owner's first field is cast to a list of SelectableItem, and only items
                // reporting isSelected are reset.
                for (SelectableItem selectableItem : (ArrayList<SelectableItem>) ((DispatchHolder) this.owner).first) {
                    if (selectableItem.isSelected()) {
                        selectableItem.reset();
                    }
                }
                return;
            default:
                return;
        }
    }
}
