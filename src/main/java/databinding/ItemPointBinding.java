/*
 * A plain Java holder for a points-list row. The constructor copies eleven views into public final
 * fields, and getRoot returns the root. There is no lookup, cast or null check here, so whoever
 * calls the constructor decides which view goes in each slot.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding of layout/item_point, a row of the points list (PointAdapter builds it).
 * pointContainer is the root itself, so the selection background colours the whole row.
 */
public final class ItemPointBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton btnEditPoint;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, such
     * as the folder name.
     */
    public final Group folderInfo;
    public final ImageView ivChevron;
    public final ImageView ivPointIcon;
    /**
     * Stored as passed; nothing here forces it to be the same object as root.
     */
    public final ConstraintLayout pointContainer;
    public final View textDivider;
    public final MaterialTextView tvPointDate;
    public final MaterialTextView tvPointFolder;
    public final MaterialTextView tvPointName;
    public final CheckBox visibilityToggle;

    /**
     * Arguments are stored exactly as given. A null is kept and only fails later, when that field
     * is used.
     */
    public ItemPointBinding(ConstraintLayout root, MaterialButton btnEditPoint, Group folderInfo, ImageView ivChevron,
            ImageView ivPointIcon, ConstraintLayout pointContainer, View textDivider, MaterialTextView tvPointDate,
            MaterialTextView tvPointFolder, MaterialTextView tvPointName, CheckBox visibilityToggle) {
        this.root = root;
        this.btnEditPoint = btnEditPoint;
        this.folderInfo = folderInfo;
        this.ivChevron = ivChevron;
        this.ivPointIcon = ivPointIcon;
        this.pointContainer = pointContainer;
        this.textDivider = textDivider;
        this.tvPointDate = tvPointDate;
        this.tvPointFolder = tvPointFolder;
        this.tvPointName = tvPointName;
        this.visibilityToggle = visibilityToggle;
    }

    /**
     * Returns the root field typed as View, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
