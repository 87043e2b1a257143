package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.obtavia.R;

/** View binding of layout/view_scheme_downloading.xml. */
public final class ViewSchemeDownloadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final LinearProgressIndicator progressIndicator;

    private ViewSchemeDownloadingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton cancelButton,
            @NonNull LinearProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSchemeDownloadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_scheme_downloading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSchemeDownloadingBinding bind(@NonNull View rootView) {
        int id = R.id.cancel_button;
        MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.progress_indicator;
            LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator != null) {
                return new ViewSchemeDownloadingBinding((ConstraintLayout) rootView, cancelButton, progressIndicator);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
