package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.obtavia.R;

/** View binding of layout/item_store_scheme.xml (a row of the schemes store). */
public final class ItemStoreSchemeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /** The root view (id container). */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView previewView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView versionView;

    @NonNull
    public final TextView sizeView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView ratingView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView updateLabel;

    @NonNull
    public final MaterialButton buyButton;

    @NonNull
    public final MaterialButton openButton;

    @NonNull
    public final MaterialButton updateButton;

    @NonNull
    public final MaterialButton downloadingView;

    /** The included layout/view_scheme_downloading. */
    @NonNull
    public final ViewSchemeDownloadingBinding downloadingGroup;

    private ItemStoreSchemeBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout layout,
            @NonNull ImageView previewView,
            @NonNull TextView nameView,
            @NonNull TextView versionView,
            @NonNull TextView sizeView,
            @NonNull View topDivider,
            @NonNull TextView ratingView,
            @NonNull View bottomDivider,
            @NonNull TextView updateLabel,
            @NonNull MaterialButton buyButton,
            @NonNull MaterialButton openButton,
            @NonNull MaterialButton updateButton,
            @NonNull MaterialButton downloadingView,
            @NonNull ViewSchemeDownloadingBinding downloadingGroup) {
        this.rootView = rootView;
        this.container = rootView;
        this.layout = layout;
        this.previewView = previewView;
        this.nameView = nameView;
        this.versionView = versionView;
        this.sizeView = sizeView;
        this.topDivider = topDivider;
        this.ratingView = ratingView;
        this.bottomDivider = bottomDivider;
        this.updateLabel = updateLabel;
        this.buyButton = buyButton;
        this.openButton = openButton;
        this.updateButton = updateButton;
        this.downloadingView = downloadingView;
        this.downloadingGroup = downloadingGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreSchemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreSchemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_store_scheme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreSchemeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.preview_view;
            ImageView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }
            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            id = R.id.version_view;
            TextView versionView = ViewBindings.findChildViewById(rootView, id);
            if (versionView == null) {
                break missingId;
            }
            id = R.id.size_view;
            TextView sizeView = ViewBindings.findChildViewById(rootView, id);
            if (sizeView == null) {
                break missingId;
            }
            id = R.id.top_divider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = R.id.rating_view;
            TextView ratingView = ViewBindings.findChildViewById(rootView, id);
            if (ratingView == null) {
                break missingId;
            }
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = R.id.update_label;
            TextView updateLabel = ViewBindings.findChildViewById(rootView, id);
            if (updateLabel == null) {
                break missingId;
            }
            id = R.id.buy_button;
            MaterialButton buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }
            id = R.id.open_button;
            MaterialButton openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }
            id = R.id.update_button;
            MaterialButton updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }
            id = R.id.downloading_view;
            MaterialButton downloadingView = ViewBindings.findChildViewById(rootView, id);
            if (downloadingView == null) {
                break missingId;
            }
            id = R.id.downloading_group;
            View downloadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (downloadingGroup == null) {
                break missingId;
            }
            return new ItemStoreSchemeBinding((FrameLayout) rootView, layout, previewView, nameView, versionView, sizeView, topDivider, ratingView, bottomDivider, updateLabel, buyButton, openButton, updateButton, downloadingView, ViewSchemeDownloadingBinding.bind(downloadingGroup));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
