/*
 * One checked-change listener shared by five widgets. Kind picks how first and second are cast and
 * which callback runs, and only kinds 1 and 2 use the new checked state.
 */
package app.tracks;

import android.widget.CompoundButton;

import app.points.FolderListAdapter;
import functions.SuspendFunction2;
import app.models.Folder;
import app.models.PointWithFolderName;
import app.models.SchemeBase;
import app.models.Track;

import app.spay.ro_2;
import app.spay.si;
import app.spay.tr;
import app.spay.vb_2;
import app.spay.wd_2;

import app.points.ui.PointAdapter;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public CheckedChangeHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            // The checked flag is ignored here, and the callback receives only the track.
            case 0:
                ((TrackAdapter) this.first).onToggleVisibility.invoke((Track) this.second);
                return;
            // The flag is boxed and passed, together with the scheme item, to the suspend
            // function's invoke.
            case 1:
                ((SuspendFunction2) this.first).invoke((SchemeBase) this.second, Boolean.valueOf(z));
                return;
            case 2: {
                wd_2 binding = (wd_2) this.first;
                si fragment = (vb_2) this.second;
                // binding.e is enabled exactly when the switch is on, and the same flag is wrapped
                // in ro_2 for the call below.
                binding.e.setEnabled(z);
                ((tr) fragment.p()).f(new ro_2(z));
                return;
            }
            case 3:
                ((FolderListAdapter) this.first).onFolderClick.invoke((Folder) this.second);
                return;
            default:
                ((PointAdapter) this.first).onPointSelected.invoke(((PointWithFolderName) this.second).point);
                return;
        }
    }
}
