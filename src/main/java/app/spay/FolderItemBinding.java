/*
 * Wraps four small layouts in one holder: a folder row, a download-progress row, a filter row and
 * a text field. Each static bind method looks up two required child views by id. On success it
 * stores the root, the two views and a type code, and getRoot later casts the root by that code.
 * If a lookup fails, the method logs the resource name of the missing id and returns null, so
 * callers must check for null before use.
 */
package app.spay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import ru.obtavia.R;
import app.log.Logger;
import androidx.viewbinding.ViewBindings;

public final class FolderItemBinding implements ViewBinding {
    /**
     * The layout root; the class it really has depends on type.
     */
    public final ViewGroup root;

    /**
     * The two bound views are stored as Object, so callers must cast each one back to the class
     * its bind method found (for example ImageView and MaterialTextView for code 6).
     */
    public final Object firstView;
    public final Object secondView;
    // Selects the root layout type returned by getRoot()
    public final int type;

    /**
     * Nothing here checks that rootView matches the class that getRoot casts to for this type
     * code.
     */
    public FolderItemBinding(ViewGroup rootView, Object firstView, Object secondView, int type) {
        this.type = type;
        this.root = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final View getRoot() {
        // Codes 0 to 8 each cast to a fixed layout class, and any other code casts to
        // TextInputLayout. The bind methods below use codes 6, 7, 8 and 9, and 9 falls to the
        // default. A root of the wrong class throws ClassCastException here.
        switch (this.type) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (FrameLayout) this.root;
            case 3:
                return (ConstraintLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (LinearLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            case 7:
                return (ConstraintLayout) this.root;
            case 8:
                return (LinearLayout) this.root;
            default:
                return (TextInputLayout) this.root;
        }
    }

    public static FolderItemBinding bindFolderItem(View view) {
        // i is updated before each lookup so that the error message names whichever view was
        // missing.
        int i = R.id.iv_folder_icon;
        ImageView ivFolderIcon = (ImageView) ViewBindings.findChildViewById(view, i);
        if (ivFolderIcon != null) {
            i = R.id.tv_folder_title;
            MaterialTextView tvFolderTitle = (MaterialTextView) ViewBindings.findChildViewById(view, i);
            if (tvFolderTitle != null) {
                return new FolderItemBinding((ConstraintLayout) view, ivFolderIcon, tvFolderTitle, 6);
            }
        }
        // Reached when either view is absent. For example, an icon that is present with a missing
        // title logs the title's resource name.
        Logger.e("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static FolderItemBinding bindUndoDownload(View view) {
        int i = R.id.btn_undo_download;
        MaterialButton btnUndoDownload = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (btnUndoDownload != null) {
            i = R.id.download_progress_indicator;
            LinearProgressIndicator downloadProgressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(view, i);
            if (downloadProgressIndicator != null) {
                return new FolderItemBinding((ConstraintLayout) view, btnUndoDownload, downloadProgressIndicator, 7);
            }
        }
        Logger.e("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static FolderItemBinding bindFilter(View view) {
        int i = R.id.btn_clear_filter;
        MaterialButton btnClearFilter = (MaterialButton) ViewBindings.findChildViewById(view, i);
        if (btnClearFilter != null) {
            i = R.id.tv_filter_name;
            MaterialTextView tvFilterName = (MaterialTextView) ViewBindings.findChildViewById(view, i);
            if (tvFilterName != null) {
                return new FolderItemBinding((LinearLayout) view, btnClearFilter, tvFilterName, 8);
            }
        }
        Logger.e("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static FolderItemBinding bindTextField(View view) {
        int i = R.id.field;
        TextInputEditText field = (TextInputEditText) ViewBindings.findChildViewById(view, i);
        if (field != null) {
            // The root is cast once the field is found, so a root that is not a TextInputLayout
            // throws ClassCastException before the spacer is checked.
            TextInputLayout rootView = (TextInputLayout) view;
            i = R.id.spacer;
            Space spacer = (Space) ViewBindings.findChildViewById(view, i);
            if (spacer != null) {
                // The spacer is required but not kept. The root fills secondView, and code 9 makes
                // getRoot return it through the default TextInputLayout branch.
                return new FolderItemBinding(rootView, field, rootView, 9);
            }
        }
        Logger.e("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }
}
