/*
 * Holds typed references to the notifications-permission screen's root LinearLayout and its two
 * buttons, one to grant the permission and one to skip it. inflate reads the layout and passes its
 * root to bind. bind looks up the grant button first, then the skip button, and builds the binding
 * only when both exist.
 */
package ru.obtavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obtavia.R;

/** View binding of layout/fragment_notifications_permission.xml. */
public final class FragmentNotificationsPermissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton notificationsPermissionExplanationButtonGrantPermission;

    @NonNull
    public final MaterialButton notificationsPermissionExplanationButtonSkipPermission;

    private FragmentNotificationsPermissionBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton notificationsPermissionExplanationButtonGrantPermission,
            @NonNull MaterialButton notificationsPermissionExplanationButtonSkipPermission) {
        this.rootView = rootView;
        this.notificationsPermissionExplanationButtonGrantPermission = notificationsPermissionExplanationButtonGrantPermission;
        this.notificationsPermissionExplanationButtonSkipPermission = notificationsPermissionExplanationButtonSkipPermission;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout parameters. The root is added
        // afterwards when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsPermissionBinding bind(@NonNull View rootView) {
        // The grant button is looked up first, so when both buttons are missing the exception
        // names the grant id. id is reassigned before each lookup so the message always matches
        // the view that failed.
        int id = R.id.notifications_permission_explanation_button_grant_permission;
        MaterialButton grant = ViewBindings.findChildViewById(rootView, id);
        if (grant != null) {
            id = R.id.notifications_permission_explanation_button_skip_permission;
            MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
            if (skip != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new FragmentNotificationsPermissionBinding((LinearLayout) rootView, grant, skip);
            }
        }
        // getResourceName turns the numeric id into its full resource name (package, type and
        // entry), so the message is readable. The missing view is reported by throwing, never by
        // returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
