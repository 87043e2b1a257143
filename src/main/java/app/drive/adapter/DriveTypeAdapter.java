/*
 * Shows the available cloud drive types as a selectable list. onCreateViewHolder inflates
 * item_drive_type and checks that four child views exist before wrapping them in a binding and
 * holder. onBindViewHolder sets the icon, name and selection styling from a DriveTypeUi item, then
 * attaches a click listener that receives the adapter and that item. The adapter-wide enabled flag
 * affects only row transparency, applied each time a row is bound.
 */
package app.drive.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.backup2.BackupResultHandler;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.core.content.ContextCompat;

import app.tracks.TrackDiffCallback;

import app.ui.helpers.ViewUtils;

import app.model.DriveTypeUi;


import app.log.Logger;

import recycler.ListAdapterBase;
import recycler.ViewHolderBase;

import ru.obtavia.R;
import ru.obtavia.domain.models.DriveType;
import ru.evtatia.sdk.kassa.payments.databinding.f_2;

import androidx.viewbinding.ViewBindings;

public final class DriveTypeAdapter extends ListAdapterBase {
    /**
     * One shared diff callback for all instances, handed to the base list adapter.
     */
    public static final TrackDiffCallback DIFF_CALLBACK = new TrackDiffCallback(7);

    public final BackupResultHandler listener;
    /**
     * Read only while binding, so a change shows on rows only as they are bound again.
     */
    public boolean enabled;

    public DriveTypeAdapter(BackupResultHandler listener) {
        super(DIFF_CALLBACK);
        this.listener = listener;
        this.enabled = true;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holderBase, int position) {
        DriveTypeViewHolder holder = (DriveTypeViewHolder) holderBase;
        Object model = getItem(position);
        DriveTypeUi item = (DriveTypeUi) model;
        boolean selected = item.isSelected;

        FrameLayout root = (FrameLayout) holder.binding.c;
        ImageView icon = (ImageView) holder.binding.b;
        ShapeableImageView image = (ShapeableImageView) holder.binding.d;
        ImageView label = (ImageView) holder.binding.e;
        View divider = holder.binding.f;

        // Disabled rows are drawn at half opacity but still get a click listener below.
        root.setAlpha(holder.adapter.enabled ? 1f : 0.5f);

        // Stays null for EMPTY_DRIVE, so the icon is cleared.
        Integer driveIcon = null;
        switch (item.driveType) {
            case YANDEX_DRIVE:
                driveIcon = R.drawable.ic_drive_yandex;
                break;

            case GOOGLE_DRIVE:
                driveIcon = R.drawable.ic_drive_google;
                break;

            case EMPTY_DRIVE:
                break;
            // Any other drive type logs and returns before anything except the alpha is set, so a
            // recycled row keeps whatever it showed before.
            default:
                Logger.d();
                return;
        }

        if (driveIcon != null) {
            icon.setImageResource(driveIcon);
        } else {
            icon.setImageDrawable(null);
        }
        // The drive's name under its placeholder icon.
        ((TextView) root.findViewById(R.id.driveTypeName)).setText(item.driveType == DriveType.GOOGLE_DRIVE
                ? R.string.drive_type_google : item.driveType == DriveType.YANDEX_DRIVE ? R.string.drive_type_yandex : R.string.drive_type_none);

        // Selected rows inset the icon by 4 dp on each side; unselected rows get no padding.
        int padding = selected ? ViewUtils.dipToPxInt(root.getContext(), 4) : 0;
        icon.setPadding(padding, padding, padding, padding);

        // The stroke color marks selection: primary when selected, surface variant otherwise.
        int iconBkgColor = selected ? R.color.colorPrimary : R.color.colorSurfaceVariant;
        image.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(root.getContext(), iconBkgColor)));
        label.setVisibility(selected ? View.VISIBLE : View.GONE);
        divider.setVisibility(selected ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind, so it always refers to the item currently shown in
        // this row.
        holder.itemView.setOnClickListener(new DriveTypeClickListener(holder.adapter, item));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drive_type, parent, false);

        // id is updated before each lookup, so if a view is missing, id holds that view's id and
        // the log names it; a missing driveTypeSelected, for example, stops the chain with id set
        // to it.
        int id = R.id.driveTypeBackground;
        ShapeableImageView background = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = R.id.driveTypeIcon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = R.id.driveTypeSelected;
                ImageView selected = (ImageView) ViewBindings.findChildViewById(view, id);
                if (selected != null) {
                    id = R.id.driveTypeSelectedBackground;
                    View selectedBackground = ViewBindings.findChildViewById(view, id);
                    if (selectedBackground != null) {
                        FrameLayout root = (FrameLayout) view;
                        f_2 binding = new f_2(root, background, selected, selectedBackground, icon, 1);
                        return new DriveTypeViewHolder(this, binding);
                    }
                }
            }
        }
        String resName = view.getResources().getResourceName(id);
        Logger.e("Missing required view with ID: ".concat(resName));
        // Returns null instead of a holder when the layout lacks a required view.
        return null;
    }
}
