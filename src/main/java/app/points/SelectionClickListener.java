/*
 * Click handler for a folder row that keeps the adapter's single selectedPosition in step with
 * clicks and reports each change through onFolderMore, passing the folder on select and null on
 * deselect.
 */
package app.points;

import android.view.View;

import app.models.FolderWithPointsCount;

public final class SelectionClickListener implements View.OnClickListener {

    public final FolderListAdapter owner;
    public final int position;
    public final FolderWithPointsCount item;

    public SelectionClickListener(FolderListAdapter owner, int position, FolderWithPointsCount item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
    	FolderListAdapter adapter = this.owner;
        int previous = adapter.selectedPosition;
        PointsCallback onFolderMore = adapter.onFolderMore;
		int clickedPoint = this.position;
		// a second click on the selected item clears the selection
		if (previous == clickedPoint) {
			adapter.selectedPosition = -1;
			adapter.notifyItemChanged(clickedPoint);
			onFolderMore.invoke(null);
			return;
		}
		// Redraws the old row before moving the selection. For example, with row 2 selected, a
		// click on row 5 redraws rows 2 and 5 and sets selectedPosition to 5; with nothing
		// selected, previous is -1.
		adapter.notifyItemChanged(previous);
		adapter.selectedPosition = clickedPoint;
		adapter.notifyItemChanged(clickedPoint);
		onFolderMore.invoke(this.item.folder);
    }
}
