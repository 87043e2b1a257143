/*
 * Navigation action from the tracks screen to the operation log dialog. It carries an operation
 * type and a URI string and packs them into the argument Bundle under fixed keys, together with a
 * folderId that is always null. equals, hashCode and toString cover only the two fields, because
 * folderId never varies.
 */
package app.tracks;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.navigation.NavDirections;

import ru.obtavia.R;
import ru.obtavia.app.models.OperationType;

public final class ActionNavTracksFragmentToOperationLogDialog implements NavDirections {
    public final OperationType operationType;
    public final String uriString;

    public ActionNavTracksFragmentToOperationLogDialog(OperationType operationType, String str) {
        this.operationType = operationType;
        this.uriString = str;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Parcelable is checked before Serializable. If OperationType is neither, getArguments
        // throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(OperationType.class)) {
            bundle.putParcelable("operationType", (Parcelable) (Object) this.operationType);
        } else if (Serializable.class.isAssignableFrom(OperationType.class)) {
            bundle.putSerializable("operationType", this.operationType);
        } else {
            throw new UnsupportedOperationException(OperationType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        bundle.putString("uriString", this.uriString);
        // folderId is always written as null, so the receiver finds the key present but with no
        // value.
        bundle.putString("folderId", null);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_nav_tracks_fragment_to_operationLogDialog;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActionNavTracksFragmentToOperationLogDialog) {
                ActionNavTracksFragmentToOperationLogDialog actionNavTracksFragmentToOperationLogDialog = (ActionNavTracksFragmentToOperationLogDialog) obj;
                // operationType is compared by reference, and a null uriString here throws
                // NullPointerException.
                if (this.operationType == actionNavTracksFragmentToOperationLogDialog.operationType && this.uriString.equals(actionNavTracksFragmentToOperationLogDialog.uriString)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The outer multiply by 31 is where folderId's zero hash would be added. For example, a
        // type hash of 2 and a URI hash of 5 give (2*31+5)*31 = 2077.
        return (this.operationType.hashCode() * 31 + this.uriString.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "ActionNavTracksFragmentToOperationLogDialog(operationType=" + this.operationType + ", uriString=" + this.uriString + ", folderId=null)";
    }
}
