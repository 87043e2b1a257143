/*
 * Click handler for a folder's popup menu entries. It always closes the popup first, then passes
 * the folder to the adapter callback picked by type: 0 to onPointChecked, 1 to onFolderSelected
 * with only the folder id, and any other type to onVisibilityToggle.
 */
package app.points;

import android.view.View;
import android.widget.PopupWindow;

import app.models.Folder;

public final class PopupItemClickListener implements View.OnClickListener {
    public final int type;
    public final PopupWindow popupWindow;
    public final FolderListAdapter owner;
    public final Folder item;

    public PopupItemClickListener(PopupWindow popupWindow, FolderListAdapter owner, Folder item, int type) {
        this.type = type;
        this.popupWindow = popupWindow;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
    	FolderListAdapter adapter = this.owner;
    	Folder folder = this.item;
    	PopupWindow popup = this.popupWindow;
        switch (this.type) {
            case 0:
                // The popup closes before the callback runs any dialog or navigation it starts.
                popup.dismiss();
                adapter.onPointChecked.invoke(folder);
                return;
            case 1:
                popup.dismiss();
                adapter.onFolderSelected.invoke(folder.getId());
                return;
            default:
                popup.dismiss();
                adapter.onVisibilityToggle.invoke(folder);
                return;
        }

    }

}
