package app.points

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.models.Folder
import ru.obtavia.R

/**
 * The "more" button of a folders-list row (ActionClickListener kind 13): opens the folder's actions
 * popup under the button, a new one on each tap. Its rows tell [PopupItemClickListener] which was
 * tapped: 0 edit, 1 export, 2 delete; a tap outside closes it.
 */
class FolderActionsClickListener(
    private val adapter: FolderListAdapter,
    private val folder: Folder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val root = LayoutInflater.from(view.context).inflate(R.layout.dialog_folder_item_actions, null, false)
        val popupWindow = PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isOutsideTouchable = true
        root.findViewById<View>(R.id.tv_folder_edit)?.setOnClickListener(PopupItemClickListener(popupWindow, adapter, folder, 0))
        root.findViewById<View>(R.id.tv_folder_export)?.setOnClickListener(PopupItemClickListener(popupWindow, adapter, folder, 1))
        root.findViewById<View>(R.id.tv_folder_delete)?.setOnClickListener(PopupItemClickListener(popupWindow, adapter, folder, 2))
        popupWindow.showAsDropDown(view)
    }
}
